/*
 * Shows a read-only list of negotiation steps handed in by another screen. startActivity puts the
 * list into the intent. initView reads it back, sets the title and status bar color, and hands the
 * list to ModularAdapter, which draws each step's time and remarks with timeline connectors. The
 * back arrow closes the screen. The presenter is created, but the request callbacks take no action
 * here.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.ISendThirdRequestListener;
import com.braveno.merchantterminal.model.CustomerDetailsResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.OrderDetailsResponse;
import com.braveno.merchantterminal.presenter.CustomerOrderPresenter;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 协商历史
 */
public class ConsultHistoryActivity extends BaseActivity<CustomerOrderPresenter> implements ISendThirdRequestListener<OrderDetailsResponse> {

    @Bind(R.id.iv_back)
    ImageView iv_back; //返回
    @Bind(R.id.tv_author)
    TextView mTvAuthor;//标题
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    private ModularAdapter modularAdapter;
    /**
     * Replaced in initView by the list taken from the intent, and ModularAdapter reads its size to
     * find the last row.
     */
    private List<CustomerDetailsResponse.ProcessBean> processBeans = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_consult_history;
    }

    @Override
    protected CustomerOrderPresenter createPresenter() {
        return new CustomerOrderPresenter(this, this);
    }

    /**
     * 启动当前类
     */
    public static void startActivity(BaseActivity activity, List<CustomerDetailsResponse.ProcessBean> processBeans) {
        // The list travels as a Serializable extra, so the caller's list must be Serializable
        // (ArrayList is), or this cast throws ClassCastException.
        Intent intent = new Intent(activity, ConsultHistoryActivity.class);
        intent.putExtra("modularBeans", (Serializable) processBeans);
        activity.startActivity(intent);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }


    @Override
    public void initView() {
        super.initView();
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("协商历史");
        // Assumes the screen was started through startActivity: without extras, getExtras returns
        // null and this line throws.
        processBeans = (List<CustomerDetailsResponse.ProcessBean>) getIntent().getExtras().get("modularBeans");
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        modularAdapter = new ModularAdapter(R.layout.item_consult_history, processBeans);
        mRvComment.setAdapter(modularAdapter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * No action is taken on request failure or success, so the screen shows only the list passed
     * in.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onRequestFirstSuccess(OrderDetailsResponse response) {
    }

    public class ModularAdapter extends BaseQuickAdapter<CustomerDetailsResponse.ProcessBean, BaseViewHolder> {

        public ModularAdapter(@LayoutRes int layoutResId, @Nullable List<CustomerDetailsResponse.ProcessBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomerDetailsResponse.ProcessBean item) {
            helper.setText(R.id.time, item.getCreate_time());
            helper.setText(R.id.remarks, item.getRsn_desc());
            // Connector lines are hidden at the ends of the timeline. With three steps, row 0
            // hides src_top, row 2 hides src_bottom and row 1 shows both; a single row hides both.
            helper.setVisible(R.id.src_top, helper.getPosition() != 0);
            helper.setVisible(R.id.src_bottom, helper.getPosition() != processBeans.size() - 1);
        }
    }

    /**
     * The remaining request callbacks, required by the listener interface, are likewise left
     * empty.
     */
    @Override
    public void onRequestSecondSuccess(NullBean nullBean) {

    }

    @Override
    public void onRequestThirdSuccess(NullBean nullBean) {

    }

    @Override
    public void onRequestFourthSuccess(NullBean nullBean) {

    }
}
