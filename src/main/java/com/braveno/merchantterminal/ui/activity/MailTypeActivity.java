/*
 * Ships one order, identified by the "sn" intent extra, in one of two modes picked by the "type"
 * extra. Mode 0 asks the user to choose a courier from a list and enter a tracking number; any
 * other value asks for a delivery person's phone. initView shows the rows for the active mode,
 * builds the courier list adapter and asks the presenter for the list, which arrives in
 * onRequestFourthSuccess(ExpressResponse). The submit button checks the active mode's input before
 * calling deliverGoods. onRequestSecondSuccess shows a success dialog, and all other listener
 * callbacks are empty.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.event.StartBrotherEvent3;
import com.braveno.merchantterminal.listener.ISendFourthRequestListener;
import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.ExpressBean;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.OrderDetailsResponse;
import com.braveno.merchantterminal.model.PayDetailsResponse;
import com.braveno.merchantterminal.presenter.OrderListPresenter;
import com.braveno.merchantterminal.ui.adapter.ExpressAdapter;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MailTypeActivity extends BaseActivity<OrderListPresenter> implements ISendFourthRequestListener<OrderDetailsResponse> {

    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;

    @Bind(R.id.submit_btn)
    TextView submit_btn;
    @Bind(R.id.choice_deliver)
    TextView choice_deliver;
    @Bind(R.id.main_pay)
    TextView main_pay;
    @Bind(R.id.editText)
    TextView editText;

    @Bind(R.id.deliver_title_LinearLayout)
    LinearLayout deliver_title_LinearLayout;
    @Bind(R.id.editText_LinearLayout)
    LinearLayout editText_LinearLayout;

    @Bind(R.id.send_people__LinearLayout)
    LinearLayout send_people__LinearLayout;
    @Bind(R.id.send_people_editText)
    EditText send_people_editText;

    /**
     * Tracking number read from editText on each submit tap.
     */
    private String Courier_number;
    /**
     * Delivery mode from the intent: 0 selects courier shipping and any other value selects home
     * delivery. It is read once in initView and checked again on every submit.
     */
    private int type;

    private ExpressAdapter expressAdapter;
    /**
     * Stays null until a list row is tapped, and mode 0 refuses to submit while it is null.
     */
    private ExpressBean expressBean;//快递对象
    /**
     * Starts null and is replaced by the response list in onRequestFourthSuccess; the item click
     * listener indexes into this same list by position.
     */
    private List<ExpressBean> expressBeanList;//快递列表
    /**
     * Order serial number, passed unchanged to deliverGoods.
     */
    private String sn;

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mail_type;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(MailTypeActivity.this, UIUtils.getColor(R.color.color_3333));

        mTvAuthor.setText("邮寄/送货上门");

        sn = getIntent().getStringExtra("sn");

        // A missing extra reads as 0, so without it the screen opens in courier mode.
        type = getIntent().getIntExtra("type", 0);

        if (type == 0) {
            deliver_title_LinearLayout.setVisibility(View.VISIBLE);
            editText_LinearLayout.setVisibility(View.VISIBLE);
            send_people__LinearLayout.setVisibility(View.GONE);
        } else {
            deliver_title_LinearLayout.setVisibility(View.GONE);
            editText_LinearLayout.setVisibility(View.GONE);
            send_people__LinearLayout.setVisibility(View.VISIBLE);
        }

        mRvComment.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is built while expressBeanList is still null; its rows come only from
        // setNewData once the response arrives.
        expressAdapter = new ExpressAdapter(this, R.layout.item_express, expressBeanList);
        mRvComment.setAdapter(expressAdapter);
        expressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list last given to setNewData, so the tapped row maps
                // to that courier. Choosing one hides the list and shows the courier's name on the
                // chooser.
                expressBean = expressBeanList.get(position);//记录选中的快递

                mRvComment.setVisibility(View.GONE);

                choice_deliver.setText(expressBean.getName());

            }
        });

        // initView does not wait for this request; the list fills in when the response callback
        // runs.
        mPresenter.expressList();

    }


    @Override
    public void onRequestFourthSuccess(ExpressResponse response) {
        //快递列表

        expressBeanList = response.getExpress();

        // setNewData replaces the adapter's rows rather than appending, so a repeated response
        // does not duplicate couriers.
        expressAdapter.setNewData(expressBeanList);


    }

    /**
     * The caller passes the order serial and the mode, and initView reads both back.
     */
    public static void startActivity(FragmentActivity fragmentActivity, String sn, int type) {
        Intent intent = new Intent(fragmentActivity, MailTypeActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("type", type);

        fragmentActivity.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {
        //上架回调
        SweetAlertDialog dialog = new SweetAlertDialog(MailTypeActivity.this, SweetAlertDialog.SUCCESS_TYPE);

        // Confirming dismisses the dialog, posts StartBrotherEvent3 on the default EventBus, and
        // only then closes this screen.
        dialog.setTitleText("成功").setContentText("发货成功").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();

                EventBus.getDefault().post(new StartBrotherEvent3());


                finish();

            }
        }).show();


    }


    @Override
    public void initListener() {
        // Keeps whatever set-up the base class does before adding this screen's click listeners.
        super.initListener();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Read on every tap whatever the mode; a nonzero mode ignores it.
                Courier_number = editText.getText().toString();

                if (type == 0) {
                    // Needs both a non-empty tracking number and a chosen courier. For example, a
                    // typed number with no row picked still only shows the toast.
                    if (!TextUtils.isEmpty(Courier_number) && expressBean != null) {
                        //调用发货逻辑
                        mPresenter.deliverGoods(sn, Courier_number, expressBean.getKey(), expressBean.getName(), "");
                    } else {
                        ToastUtils.showShortToast("请填写物流信息");

                    }
                } else {
                    if (!TextUtils.isEmpty(send_people_editText.getText().toString())) {
                        // Home delivery passes fixed strings for the tracking number, courier key
                        // and name, and passes the typed phone as the last argument, where mode 0
                        // passes an empty string.
                        mPresenter.deliverGoods(sn, "SHSM", "SHSM", "送货上门", send_people_editText.getText().toString());
                    } else {
                        ToastUtils.showShortToast("请填写送货人电话");
                    }
                }

            }
        });

        choice_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chooser only reveals the list; it is hidden again by picking a courier or
                // tapping main_pay.
                mRvComment.setVisibility(View.VISIBLE);
            }
        });

        //隐藏列表
        main_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mRvComment.setVisibility(View.GONE);
            }
        });

    }


    /**
     * A failed request shows nothing on this screen.
     */
    @Override
    public void onError() {

    }

    @Override
    public void onRequestFirstSuccess(OrderDetailsResponse response) {

    }

    @Override
    public void onRequestFourthSuccess(DeliverInfoBean bean) {

    }

    @Override
    public void onRequestThirdSuccess(PayDetailsResponse response) {

    }

}
