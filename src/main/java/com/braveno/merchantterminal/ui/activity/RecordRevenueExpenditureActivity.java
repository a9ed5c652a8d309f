/*
 * Shows a merchant's revenue and expenditure records in a list under a header whose right button
 * starts a withdrawal. initView sets the header texts, guards the withdrawal button by weekday
 * before opening DrawingActivity, and attaches a linear layout manager and an adapter to the list.
 * The adapter is built over skuRequestList, which starts empty.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.AddCommodityListener;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.GoodsSkuBean;
import com.braveno.merchantterminal.presenter.AddCommodityPresenter;
import com.braveno.merchantterminal.ui.adapter.RecordRevenueExpenditureAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecordRevenueExpenditureActivity extends BaseActivity<AddCommodityPresenter> implements AddCommodityListener<GoodsSkuBean> {

    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.right_btn)
    TextView right_btn;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    /**
     * The list object handed to each adapter that initRecordList builds; it is empty when the
     * screen opens.
     */
    private List<GoodsSkuBean.AppBean> skuRequestList = new ArrayList<>();
    private RecordRevenueExpenditureAdapter recordRevenueExpenditureAdapter;


    public static void startActivity(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, RecordRevenueExpenditureActivity.class));
    }

    @Override
    public void initView() {
        mTvAuthor.setText("收支记录");
        right_btn.setText("提现");
        // The weekday is read at each tap from Calendar.getInstance(), so it follows the device's
        // default time zone. A tap at 23:30 on a Monday local time is refused.
        right_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawals open on Tuesdays only; on any other day the dialog says so.
                if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY) {
                    // The return below keeps DrawingActivity from opening after the error dialog
                    // has been shown.
                    new SweetAlertDialog(RecordRevenueExpenditureActivity.this, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("错误")
                            .setContentText("当前时间段无法提现，提现时间段为每周周二哦")
                            .show();
                    return;
                }
                DrawingActivity.startActivity(RecordRevenueExpenditureActivity.this);
            }
        });
        // Each call replaces the list's layout manager and adapter, so once the loop ends the list
        // shows the adapter made by the last call.
        for (int i = 0; i < 5; i++) {
            initRecordList();
        }

    }

    /**
     * Sets up the record list with its layout manager and adapter.
     */
    private void initRecordList() {
        // A default LinearLayoutManager lays the records out in one vertical column.
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        recordRevenueExpenditureAdapter = new RecordRevenueExpenditureAdapter(this, R.layout.item_record_revenue_expenditure, skuRequestList);
        mRvComment.setAdapter(recordRevenueExpenditureAdapter);
    }

    @Override
    protected AddCommodityPresenter createPresenter() {
        // The activity serves both as the presenter's context and as the listener for its results.
        return new AddCommodityPresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_record_revenue_expenditure;
    }


    @Override
    public void onRequestFirstSuccess(GoodsSkuBean goodsSkuBean) {

    }

    @Override
    public void onRequestTemplateSuccess(FreightTemplateRequest bean) {

    }

    @Override
    public void onRequestUpLoadFileSuccess(List<String> filsUrl) {

    }

    @Override
    public void onError() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
