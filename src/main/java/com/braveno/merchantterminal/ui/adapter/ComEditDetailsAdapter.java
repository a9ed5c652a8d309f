package com.braveno.merchantterminal.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.CommodityTypeBean;
import com.braveno.merchantterminal.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Editable detail rows. Typed text is stored in contentTextList by adapter position, and delete
 * taps go to the listener as type 1 (text row) or type 2 (image row, with its value).
 */
public class ComEditDetailsAdapter extends BaseQuickAdapter <CommodityTypeBean, BaseViewHolder> {
    /**
     * Replaced by the constructor argument, so edits land in the caller's list, which the text
     * rows show.
     */
    private List <String> contentTextList = new ArrayList <String> ();
    public HashMap <Integer, String> contentPrices = new HashMap <Integer, String> ();


 /**
  * Called on every delete tap without a null check, so it must be set.
  */
 private ComEditDetailsListener comEditDetailsListener;

    //单图显示

    private Context mContext;

    public interface  ComEditDetailsListener{
        void onclick(int position,int  type,String url);
    }
    // 1 是文字  2 是图片
    public ComEditDetailsAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List <CommodityTypeBean> data,List<String>contentTextList,ComEditDetailsListener comEditDetailsListener) {
        super (layoutResId, data);
        this.mContext = mContext;
        this.contentTextList=contentTextList;
        this.comEditDetailsListener=comEditDetailsListener;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final CommodityTypeBean item) {


        // Type 1 shows the text block and hides the image block; every other type does the
        // reverse. A text row shows its typed text, which the bean gets only on a refresh or save.
        if (item.getInfo_type () == 1) {
            helper.setText (R.id.editText, contentTextList.get (helper.getAdapterPosition ()));
        } else {
            MyImageLoader.getInstance ().displayImage (mContext, item.getInfo_value (), helper.getView (R.id.imageView));
        }


        // 1 是文字  2 是图片
        helper.setGone (R.id.imageView_relativeLayout, !(item.getInfo_type () == 1));
        helper.setGone (R.id.editText_LinearLayout, item.getInfo_type () == 1);



        EditText editText = helper.getView (R.id.editText);
        // Only this bind's watcher stays on a reused EditText.
        editText.removeTextChangedListener ((TextWatcher) editText.getTag ());
        editText.setTag (new MyTextChangedListener (helper));
        editText.addTextChangedListener ((TextWatcher) editText.getTag ());

        helper.setOnClickListener (R.id.delete_btn, new View.OnClickListener () {
            @Override
            public void onClick(View view) {

                // The position is read at tap time, so it reflects moves since binding. It can be
                // RecyclerView.NO_POSITION while a removal is pending.
                comEditDetailsListener.onclick (helper.getAdapterPosition (),1,null);


            }
        });

        helper.setOnClickListener (R.id.image_delete, new View.OnClickListener () {
            @Override
            public void onClick(View view) {

                comEditDetailsListener.onclick (helper.getAdapterPosition (),2,item.getInfo_value ());


            }
        });




    }

    public class MyTextChangedListener implements TextWatcher {
        public BaseViewHolder holder;

        public MyTextChangedListener(BaseViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }


        /**
         * With size 2, pos 1 overwrites and pos 2 appends; pos 4 first fills the gap with empty
         * entries.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (holder != null) {
                if (contentTextList != null) {
                    int pos = holder.getAdapterPosition ();

                    while (contentTextList.size () < pos + 1)
                        contentTextList.add ("");
                    contentTextList.set (pos, s.toString ());

                }
            }
        }
    }

}
