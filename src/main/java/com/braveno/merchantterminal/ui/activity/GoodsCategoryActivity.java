/*
 * Lets the user pick a category and returns it to the caller. initView builds a grid over the
 * categories list and then calls findCategory. onRequestFirstSuccess replaces that list's contents
 * and refreshes the grid. A tap sets RESULT_OK with the chosen id and name, then closes. Back
 * closes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.braveno.merchantterminal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.ISendListListener;
import com.braveno.merchantterminal.model.CategoryBean;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.CategoryPresenter;
import com.braveno.merchantterminal.ui.adapter.HomeItemAdapter;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods categories; a tap answers the category's "id" and "name".
 */
public class GoodsCategoryActivity extends BaseActivity<CategoryPresenter> implements ISendListListener<CategoryBean> {

    /**
     * Final and filled in place by onRequestFirstSuccess; this is the list handed to the adapter.
     */
    private final List<CategoryBean> categories = new ArrayList<>();
    private HomeItemAdapter adapter;

    public static void startActivity(Activity activity, int requestCode) {
        // The caller's onActivityResult gets this requestCode back, with extras "id" and "name" on
        // success.
        activity.startActivityForResult(new Intent(activity, GoodsCategoryActivity.class), requestCode);
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goods_category;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        ((TextView) findViewById(R.id.tv_author)).setText("商品分类");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView grid = (GridView) findViewById(R.id.category_grid);
        adapter = new HomeItemAdapter(this, categories);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition asks the adapter, and the cast fails if its items are not
                // CategoryBean.
                CategoryBean category = (CategoryBean) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra("id", category.getId());
                intent.putExtra("name", category.getCategoryName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Requested only after the adapter is set, so the reply always has an adapter to notify.
        mPresenter.findCategory();
    }

    @Override
    public void onRequestFirstSuccess(List<CategoryBean> list) {
        // Clearing before adding replaces the old contents. A null list leaves the grid empty
        // instead of failing.
        categories.clear();
        if (list != null) {
            categories.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestSecondSuccess(NullBean object) {
    }

    @Override
    public void onError() {
    }
}
