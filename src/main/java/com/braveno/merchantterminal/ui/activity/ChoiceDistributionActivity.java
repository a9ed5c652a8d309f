/*
 * Screen for choosing between two delivery modes and saving the choice through the presenter: mode
 * 0 shows the freight-template row, and mode 1 shows the pickup-place row. The mode in the start
 * intent picks the first radio button, and for mode 1 it also starts storePickup, whose
 * DistributionBean result fills the shared DistributionRequest in onRequestFirstSuccess. A
 * StartBrotherEvent6 from the EventBus can replace that request while the activity is registered.
 * Submit validates the request and sends it with storeDelivery, and the NullBean success callback
 * records the mode on the app object once the dialog is confirmed.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.event.StartBrotherEvent6;
import com.braveno.merchantterminal.listener.ISendRequestListener;
import com.braveno.merchantterminal.model.DistributionBean;
import com.braveno.merchantterminal.model.DistributionRequest;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.DistributionPresenter;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import org.greenrobot.eventbus.Subscribe;

/**
 * As the listener for presenter results, onRequestFirstSuccess receives pickup data and
 * onRequestSecondSuccess receives the empty save result.
 */
public class ChoiceDistributionActivity extends BaseActivity<DistributionPresenter> implements ISendRequestListener<DistributionBean> {


    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.submit_btn)
    TextView submit_btn;
    @Bind(R.id.freight_template_text)
    TextView freight_template_text;
    @Bind(R.id.self_mention_linearLayout)
    LinearLayout self_mention_linearLayout;
    @Bind(R.id.freight_template_linearLayout)
    LinearLayout freight_template_linearLayout;
    @Bind(R.id.location_details_text)
    TextView location_details_text;
    @Bind(R.id.RadioGroup_LinearLayout)
    RadioGroup RadioGroup_LinearLayout;
    /**
     * Tracks the checked button, 0 or 1, and is the value stored on MyApp after a successful save.
     * The request object keeps its own delivery value, and that is the one sent.
     */
    private int delivery;
    /**
     * Created empty, so a mode-0 submit can be sent without any fetch having run.
     */
    private DistributionRequest distributionRequest = new DistributionRequest();

    @Override
    protected DistributionPresenter createPresenter() {
        return new DistributionPresenter(this, this);
    }

    /**
     * Any delivery value other than 0 opens in pickup mode, since initView tests only for 0. For
     * example, 2 takes the else branch.
     */
    public static void startActivity(FragmentActivity activity, int delivery) {
        Intent intent = new Intent(activity, ChoiceDistributionActivity.class);
        intent.putExtra("delivery", delivery);
        activity.startActivity(intent);
    }


    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("设置配送方式");

        // A missing extra reads as 0, so a start without it opens in mode 0.
        delivery = getIntent().getIntExtra("delivery", 0);
        if (delivery == 0) {
            // check() runs before the listener is attached, so this initial selection never calls
            // distributionRequest.setDelivery; the request's delivery starts at 0 already.
            RadioGroup_LinearLayout.check(R.id.check_box);
            self_mention_linearLayout.setVisibility(View.GONE);
            freight_template_linearLayout.setVisibility(View.VISIBLE);

        } else {
            RadioGroup_LinearLayout.check(R.id.check_box2);
            // Set here, as the listener is not attached yet, so a submit checks the pickup place
            // even when its fetch fails.
            distributionRequest.setDelivery(1);
            self_mention_linearLayout.setVisibility(View.VISIBLE);
            location_details_text.setText("仅支持自提");
            freight_template_linearLayout.setVisibility(View.GONE);
            // The pickup fetch runs only when the screen opens in mode 1. Switching to mode 1
            // later with the radio buttons fetches nothing and leaves the row text as it was.
            mPresenter.storePickup();

        }


        // Attached after the initial check, so it reacts only to later changes. Each branch keeps
        // the delivery field, the request's delivery and the two rows in step, and any other id is
        // ignored.
        RadioGroup_LinearLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.check_box == checkedId) {
                    delivery = 0;
                    distributionRequest.setDelivery(0);
                    self_mention_linearLayout.setVisibility(View.GONE);
                    freight_template_linearLayout.setVisibility(View.VISIBLE);

                } else if (R.id.check_box2 == checkedId) {
                    delivery = 1;
                    distributionRequest.setDelivery(1);
                    self_mention_linearLayout.setVisibility(View.VISIBLE);
                    freight_template_linearLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choice_distribution;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void initListener() {
        super.initListener();
        self_mention_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder text set in initView is the only sign that no pickup place is
                // shown yet. While it is there, the search screen opens with 0; once any address
                // has replaced it, the details screen opens with the current request.
                if ("仅支持自提".equals(location_details_text.getText().toString())) {
                    SearchLocationActivity.startActivity(ChoiceDistributionActivity.this, 0);
                } else {
                    LocationDetailsActivity.startActivity(ChoiceDistributionActivity.this, distributionRequest);
                }
            }
        });


        freight_template_linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In mode 1 the four address parts must all be non-empty and both coordinates
                // non-zero. For example, a filled address with latitude 0.0 still gives the toast.
                // Mode 0 is sent with no checks.
                if (distributionRequest.getDelivery() == 1) {
                    if (!TextUtils.isEmpty(distributionRequest.getCity()) &&
                            !TextUtils.isEmpty(distributionRequest.getDistrict()) &&
                            !TextUtils.isEmpty(distributionRequest.getAddress()) &&
                            !TextUtils.isEmpty(distributionRequest.getDetail()) &&
                            distributionRequest.getLatitude() != 0 &&
                            distributionRequest.getLongitude() != 0

                            ) {
                        mPresenter.storeDelivery(distributionRequest);
                    } else {
                        ToastUtils.showShortToast("请设置自提点地址");
                    }
                } else {
                    mPresenter.storeDelivery(distributionRequest);
                }
            }
        });
        freight_template_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DistributionListActivity.startActivity(ChoiceDistributionActivity.this);
            }
        });
    }

    /**
     * Replaces the whole request with the event's object, so anything set before, delivery
     * included, now comes from that object.
     */
    @Subscribe
    public void startBrother6(StartBrotherEvent6 startBrotherEvent) {  //设置自提点
        distributionRequest = startBrotherEvent.distributionRequest;

        // The address parts are joined with no separators. For example, city "A", district "B",
        // address "C" and detail "D" show as "ABCD".
        location_details_text.setText(distributionRequest.getCity() + distributionRequest.getDistrict() + distributionRequest.getAddress() + distributionRequest.getDetail());
    }


    @Override
    public void onRequestFirstSuccess(DistributionBean data) {   //查询自提点成功设置到界面
        // Forces mode 1 and copies the pickup fields. Province is stored but neither shown nor
        // checked on submit.
        distributionRequest.setDelivery(1);
        distributionRequest.setProvince(data.getPickup().getProvince());
        distributionRequest.setCity(data.getPickup().getCity());
        distributionRequest.setDistrict(data.getPickup().getDistrict());
        distributionRequest.setAddress(data.getPickup().getAddress());
        distributionRequest.setDetail(data.getPickup().getDetail());
        // Double.parseDouble throws NumberFormatException on non-numeric text and
        // NullPointerException on null, so the coordinates must come back as numeric strings.
        distributionRequest.setLatitude(Double.parseDouble(data.getPickup().getLatitude()));
        distributionRequest.setLongitude(Double.parseDouble(data.getPickup().getLongitude()));
        location_details_text.setText(distributionRequest.getCity() + distributionRequest.getDistrict() + distributionRequest.getAddress() + distributionRequest.getDetail());


    }

    @Override
    public void onRequestSecondSuccess(NullBean data) {
        // The app-wide mode is updated and the screen closed only from the confirm button, after
        // the dialog is dismissed.
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("设置成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        MyApp.getInstances().setDelivery(delivery);
                        finish();
                    }
                }).show();

    }

    @Override
    public void onError() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus(this);
    }
}
