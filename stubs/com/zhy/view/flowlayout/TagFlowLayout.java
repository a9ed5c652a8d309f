// Stand-in for TagFlowLayout of hongyang's flowlayout library (com.zhy.view.flowlayout), which no registry serves: tags in a flow layout, any number selected; a tap toggles one.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A tap here only toggles the tag and calls the adapter, and any number of tags can stay
     * checked. The library's TagFlowLayout honours a max_select attribute and reports taps and
     * selections to its own listeners.
     */
    public void setAdapter(final TagAdapter adapter) {
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setDuplicateParentStateEnabled(true);
            final TagView tagView = new TagView(getContext());
            tagView.setLayoutParams(tag.getLayoutParams() != null ? new LayoutParams(tag.getLayoutParams()) : generateDefaultLayoutParams());
            tagView.addView(tag, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(tagView);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagView.toggle();
                    if (tagView.isChecked()) {
                        adapter.onSelected(position, tag);
                    } else {
                        adapter.unSelected(position, tag);
                    }
                }
            });
            if (adapter.preselected.contains(i)) {
                tagView.setChecked(true);
                adapter.onSelected(i, tag);
            }
        }
    }

    /** A tag's frame; its checked state shows on the tag through the duplicated state. */
    static class TagView extends FrameLayout implements Checkable {

        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, new int[]{android.R.attr.state_checked}) : state;
        }
    }
}
