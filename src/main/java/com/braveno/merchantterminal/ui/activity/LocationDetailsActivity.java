/*
 * Edits the address held in a DistributionRequest passed in the intent. initView shows the
 * request's address and detail text. The location row opens SearchLocationActivity, and its result
 * replaces the request in onActivityResult. Submit writes the typed detail back and checks that
 * city, district, address, detail and both coordinates are set. It then posts the request on the
 * default EventBus as a StartBrotherEvent6 and closes. No presenter method is called here, and its
 * callbacks are all empty.
 */
package com.braveno.merchantterminal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.socks.library.KLog;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.event.StartBrotherEvent6;
import com.braveno.merchantterminal.listener.ISendFourthRequestListener;
import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.DistributionRequest;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.OrderDetailsResponse;
import com.braveno.merchantterminal.model.PayDetailsResponse;
import com.braveno.merchantterminal.presenter.OrderListPresenter;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import org.greenrobot.eventbus.EventBus;

public class LocationDetailsActivity extends BaseActivity<OrderListPresenter> implements ISendFourthRequestListener<OrderDetailsResponse> {
    @Bind(R.id.tv_author)
    TextView mTvAuthor;

    @Bind(R.id.edit_details)
    EditText edit_details;
    @Bind(R.id.submit_btn)
    TextView submit_btn;
    @Bind(R.id.location_name)
    TextView location_name;
    @Bind(R.id.location_LinearLayout)
    LinearLayout location_LinearLayout;

    /**
     * Read from the intent in initView, replaced wholesale by a search result, and changed by
     * submit before being posted.
     */
    private DistributionRequest distributionRequest;

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter(this, this);
    }

    /**
     * The request travels as a Serializable extra under the key initView reads, and edits reach
     * the caller only through the posted event.
     */
    public static void startActivity(FragmentActivity ctx, DistributionRequest distributionRequest) {
        Intent intent = new Intent(ctx, LocationDetailsActivity.class);
        intent.putExtra("distributionRequest", distributionRequest);
        ctx.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_location_details;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("填写详细地址");
        distributionRequest = (DistributionRequest) getIntent().getSerializableExtra("distributionRequest");
        KLog.e("mettre-----", "*****" + new Gson().toJson(distributionRequest));
        location_name.setText(distributionRequest.getAddress());
        edit_details.setText(distributionRequest.getDetail());
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initListener() {
        super.initListener();
        location_LinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 200 is the value onActivityResult checks before it accepts a
                // returned request.
                SearchLocationActivity.startActivityForResult(LocationDetailsActivity.this, distributionRequest, 200, 1);
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty detail stops here with a prompt, before anything is written to the
                // request.
                if (TextUtils.isEmpty(edit_details.getText().toString())) {
                    ToastUtils.showShortToast("请输入详细地址");
                    return;
                } else {
                    distributionRequest.setDetail(edit_details.getText().toString());
                    KLog.e("mettre-----222222", new Gson().toJson(distributionRequest));
                    // A coordinate of exactly 0.0 counts as unset. For example, latitude 0.0 with
                    // every other field filled still shows the prompt and keeps the screen open,
                    // although the typed detail has already been stored in the request.
                    if (TextUtils.isEmpty(distributionRequest.getCity()) ||
                            TextUtils.isEmpty(distributionRequest.getDistrict()) ||
                            TextUtils.isEmpty(distributionRequest.getAddress()) ||
                            TextUtils.isEmpty(distributionRequest.getDetail()) ||
                            distributionRequest.getLatitude() == 0.0 ||
                            distributionRequest.getLongitude() == 0.0) {
                        ToastUtils.showShortToast("请设置自提点地址");
                        return;
                    } else {
                        // The edited request is handed on through the bus and the screen then
                        // closes; no activity result is set.
                        EventBus.getDefault()
                                .post(new StartBrotherEvent6(distributionRequest));
                        finish();
                    }
                }
            }
        });
        // Title clicks are taken by a listener that does nothing.
        mTvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 200 replaces the request, so cancelling the search
        // keeps the current one. The returned request's detail overwrites any text typed here.
        if (resultCode == Activity.RESULT_OK && 200 == requestCode) {
            distributionRequest = (DistributionRequest) data.getSerializableExtra("distributionRequest");
            location_name.setText(distributionRequest.getAddress());
            edit_details.setText(distributionRequest.getDetail());
        }
    }

    /**
     * Callbacks required by ISendFourthRequestListener. This screen's code triggers none of them,
     * so each one is left empty.
     */
    @Override
    public void onRequestFourthSuccess(DeliverInfoBean data) {

    }

    @Override
    public void onRequestFourthSuccess(ExpressResponse data) {

    }

    @Override
    public void onRequestSecondSuccess(NullBean data) {

    }

    @Override
    public void onRequestThirdSuccess(PayDetailsResponse data) {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onRequestFirstSuccess(OrderDetailsResponse data) {

    }
}
