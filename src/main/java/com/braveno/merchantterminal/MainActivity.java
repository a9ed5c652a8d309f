/*
 * Hosts two tab fragments in R.id.main_content. initView binds both tab views to this activity as
 * click listener and opens tab 0, and each later click goes through showTab. A tab's fragment is
 * created the first time it is shown and is afterwards only hidden and shown, so each tab's state
 * survives switching.
 */
package com.braveno.merchantterminal;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.ui.fragment.MainShopFragment;
import com.braveno.merchantterminal.ui.fragment.MineFragment;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

/**
 * The app's home: the shop tab and the Mine tab, switched by show and hide so that each tab's
 * view is built once.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Slot 0 holds the shop tab and slot 1 the Mine tab; a null slot means that tab has not been
     * shown yet.
     */
    private final Fragment[] fragments = new Fragment[2];
    private TextView[] tabs;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected com.braveno.merchantterminal.base.BasePresenter createPresenter() {
        // No presenter, so BaseActivity's onDestroy skips detachView.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        // The order must match the fragments array: index 0 is shop, 1 is Mine.
        tabs = new TextView[]{findViewById(R.id.tab_shop), findViewById(R.id.tab_mine)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    /**
     * Any index other than 0 yields a MineFragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new MainShopFragment();
            default:
                return new MineFragment();
        }
    }

    /**
     * The index must be 0 or 1, the length of both arrays. All the hides, the add or show, and the
     * selected flags go into one transaction, committed at the end.
     */
    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setSelected(i == index);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than tab_mine maps to tab 0.
        showTab(v.getId() == R.id.tab_mine ? 1 : 0);
    }
}
