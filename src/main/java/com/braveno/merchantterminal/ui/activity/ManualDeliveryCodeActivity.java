/*
 * Lets the user type a pickup code by hand and passes it on through an event instead of sending a
 * request itself. A code is accepted only when it has exactly 8 characters. It is then posted,
 * together with the caller's type, in a StartBrotherEvent7 on the default EventBus, and this
 * screen closes. The presenter is created, but this screen makes no request, and every listener
 * callback is empty.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.event.StartBrotherEvent7;
import com.braveno.merchantterminal.listener.ISendFourthRequestListener;
import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.OrderDetailsResponse;
import com.braveno.merchantterminal.model.PayDetailsResponse;
import com.braveno.merchantterminal.presenter.OrderListPresenter;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;
import com.braveno.merchantterminal.view.PayPsdInputView;

import flyn.Eyes;

import org.greenrobot.eventbus.EventBus;

public class ManualDeliveryCodeActivity extends BaseActivity<OrderListPresenter> implements ISendFourthRequestListener<OrderDetailsResponse> {

    @Bind(R.id.tv_author)
    TextView mTvAuthor;

    @Bind(R.id.submit_btn)
    TextView submit_btn;

    @Bind(R.id.pay_password)
    PayPsdInputView passwordInputView;

    /**
     * Copied from the intent into the posted event, unchanged; it is 0 when the extra is absent.
     */
    private int type = 0;

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_manual_delivery_code;
    }

    @Override
    public void initView() {

        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));

        mTvAuthor.setText("手动输入提货码");

        type = getIntent().getIntExtra("type", 0);


        // The compare value is empty and all three callbacks do nothing, so the field only
        // collects characters; its text is read when submit is tapped.
        passwordInputView.setComparePassword("", new PayPsdInputView.onPasswordListener() {

            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void inputFinished(String inputPsd) {


            }
        });

    }

    /**
     * The caller's type travels as the "type" extra and ends up in StartBrotherEvent7.
     */
    public static void startActivity(FragmentActivity fragmentActivity, int type) {
        Intent intent = new Intent(fragmentActivity, ManualDeliveryCodeActivity.class);
        intent.putExtra("type", type);

        fragmentActivity.startActivity(intent);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {


    }


    @Override
    public void initListener() {
        super.initListener();


        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order: empty text first, then a length other than 8. For example,
                // a 6-character code shows the incomplete-code toast and nothing is posted.
                if (TextUtils.isEmpty(passwordInputView.getText().toString())) {
                    ToastUtils.showShortToast("提货码不能为空，请重新输入");
                } else if (passwordInputView.getText().toString().length() != 8) {
                    ToastUtils.showShortToast("提货码不完整，请重新输入");
                } else {
                    // The event is posted before finish is called; the code is read again from the
                    // field for the event.
                    EventBus.getDefault().post(new StartBrotherEvent7(passwordInputView.getText().toString(), type));

                    finish();
                }


            }
        });

    }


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
    public void onRequestFourthSuccess(ExpressResponse response) {

    }

    @Override
    public void onRequestThirdSuccess(PayDetailsResponse response) {

    }
}
