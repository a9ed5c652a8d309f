/*
 * Shows one after-sales request and lets the merchant act on it. initView reads the rsn extra and
 * asks the presenter for its details. The first success callback fills the header fields, one
 * inflated row per item, the attachment photos and a status label chosen from rsn_state and two
 * handle flags. That label and the text left on btn_text decide the actions: onClick compares
 * btn_text's text to choose between Acceptance and a support call, while btn_text1 and btn_text2
 * open the reject and confirm popups. The other success callbacks post StartBrotherEvent8 and
 * change the label and buttons in place, with no reload.
 */
package com.braveno.merchantterminal.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.constant.ConstantUtil;
import com.braveno.merchantterminal.event.StartBrotherEvent8;
import com.braveno.merchantterminal.listener.ISendThirdRequestListener;
import com.braveno.merchantterminal.model.CustomerDetailsResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.CustomerOrderPresenter;
import com.braveno.merchantterminal.ui.dialog.ConfirmPop;
import com.braveno.merchantterminal.ui.dialog.RejectCustomerPop;
import com.braveno.merchantterminal.utils.BigDecimalUtils;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.MyImageLoader;
import com.braveno.merchantterminal.utils.UIUtils;
import com.braveno.merchantterminal.view.SquareImageView;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import razerdp.basepopup.BasePopupWindow;

/**
 * The presenter reports back through the ISendThirdRequestListener methods below; the first one
 * carries the details and the others carry an empty NullBean.
 */
public class CustomerOrderDetailsActivity extends BaseActivity<CustomerOrderPresenter>
        implements View.OnClickListener, ISendThirdRequestListener<CustomerDetailsResponse>, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.customer_money)
    TextView customer_money;
    @Bind(R.id.customer_money_text)
    TextView customer_money_text;
    @Bind(R.id.btn_text)
    TextView btn_text;
    @Bind(R.id.btn_text1)
    TextView btn_text1;
    @Bind(R.id.btn_text2)
    TextView btn_text2;
    @Bind(R.id.leaving_message_text)
    TextView leaving_message_text;
    @Bind(R.id.order_id)
    TextView order_id;
    @Bind(R.id.customer_order_id)
    TextView customer_order_id;
    @Bind(R.id.receiving_name)
    TextView receiving_name;
    @Bind(R.id.receiving_phone)
    TextView receiving_phone;
    @Bind(R.id.receiving_address)
    TextView receiving_address;
    @Bind(R.id.create_time)
    TextView create_time;
    @Bind(R.id.customer_name)
    TextView customer_name;
    @Bind(R.id.order_goods_linearLayout)
    LinearLayout order_goods_linearLayout;
    @Bind(R.id.snpl2_moment_add_photos2)
    BGANinePhotoLayout snpl2_moment_add_photos2;
    @Bind(R.id.customer_order_type)
    TextView customer_order_type;
    @Bind(R.id.consult_linearLayout)
    LinearLayout consult_linearLayout;
    @Bind(R.id.customer_LinearLayout)
    LinearLayout customer_LinearLayout;
    @Bind(R.id.LinearLayout_bottom)
    LinearLayout LinearLayout_bottom;

    /**
     * Kept in a field because the popup's own click listener has to reach it: the listener is
     * created before the constructor returns, so it cannot use a local.
     */
    private RejectCustomerPop rejectCustomerPop;
    private ConfirmPop confirmPop;

    /**
     * Request code for the CALL_PHONE permission. callPhone and onPermissionsDenied both
     * match on it.
     */
    private static final int PRC_CALL_PHONE = 1;

    /**
     * Null until onRequestFirstSuccess delivers the details; the consult click checks it before
     * opening the history.
     */
    private CustomerDetailsResponse customerDetailsResponse;
    /**
     * Read once from the intent in initView and sent with every presenter request on this screen.
     */
    private String rsn;
    /**
     * Set by initOrderView; a tap on customer_LinearLayout before the details arrive passes
     * whatever it holds, null at first, to OrderDetailsActivity.
     */
    private String sn;

    /**
     * Stores rsn under the "rsn" extra, the same key initView reads back.
     */
    public static void startActivity(FragmentActivity context, String rsn) {
        Intent intent = new Intent(context, CustomerOrderDetailsActivity.class);
        intent.putExtra("rsn", rsn);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_customer_order_details;
    }

    /**
     * Routes these five views to onClick; the back image is not here because the view binder wires
     * it to onViewClicked instead.
     */
    private void inListener() {
        btn_text.setOnClickListener(this);
        btn_text1.setOnClickListener(this);
        btn_text2.setOnClickListener(this);
        consult_linearLayout.setOnClickListener(this);
        customer_LinearLayout.setOnClickListener(this);
    }

    /**
     * rsn has to be read before the details request, which uses it; a missing extra sends null.
     */
    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        inListener();
        mTvAuthor.setText("售后单详情");
        rsn = getIntent().getStringExtra("rsn");
        mPresenter.CustomerServiceDetails(rsn);
    }


    /**
     * removeAllViews runs first so a second load replaces the item rows instead of adding to them;
     * when ListUtils reports the list empty, the container is left with no rows.
     */
    private void DynamicLayoutView(List<CustomerDetailsResponse.InfoBean> data) {
        order_goods_linearLayout.removeAllViews();
        if (!ListUtils.isEmpty(data)) {
            for (CustomerDetailsResponse.InfoBean item : data) {
                order_goods_linearLayout.addView(addView(item));
            }
        }
    }

    /**
     * The row is inflated with no parent, so its layout parameters (full width, height of its
     * content) are set by hand before it is returned to DynamicLayoutView.
     */
    private View addView(CustomerDetailsResponse.InfoBean item) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.item_customer_order_child, null);
        SquareImageView product_picture = view.findViewById(R.id.product_picture);
        TextView tv_product_desc = view.findViewById(R.id.tv_product_desc);
        TextView goods_attributeStr = view.findViewById(R.id.goods_attributeStr);
        TextView product_price = view.findViewById(R.id.product_price);
        TextView product_quantity = view.findViewById(R.id.product_quantity);
        MyImageLoader.getInstance().displayImage(this, item.getPro_pic(), product_picture);
        tv_product_desc.setText(item.getPro_name());
        goods_attributeStr.setText(item.getPro_spu_value());
        // TextUtils.isEmpty is true for null or "", so an item with no act_id shows pro_price and
        // any other item shows act_price.
        if (TextUtils.isEmpty(item.getAct_id())) {
            product_price.setText("单价：" + BigDecimalUtils.wipeBigDecimalZero(item.getPro_price()));
        } else {
            product_price.setText("单价：" + BigDecimalUtils.wipeBigDecimalZero(item.getAct_price()));
        }
        product_quantity.setText("申请数量：" + item.getPro_num());
        view.setLayoutParams(layoutParams);
        return view;
    }


    /**
     * Stores the response for the consult click, rebuilds the item rows, then picks the label and
     * buttons. State 0 hides both actions. State 1 depends on the pair (rsn_store_handle,
     * rsn_handle): for example (0, 0) shows btn_text as the start-processing button, and (1, 0)
     * shows the bottom bar with reject and confirm. States 2, 3 and any other value show btn_text
     * as the support-call button.
     */
    private void initOrderView(CustomerDetailsResponse data) {
        customerDetailsResponse = data;
        DynamicLayoutView(customerDetailsResponse.getInfo());
        // Stays empty for a state-1 pair that no branch matches, such as (0, 1), and the buttons
        // then keep whatever visibility they already had.
        String rsn_state = "";
        switch (data.getRefund().getRsn_state()) {
            case 0://取消
                // btn_text is hidden here without any text set; onClick cannot be reached through
                // it while it is gone.
                LinearLayout_bottom.setVisibility(View.GONE);
                btn_text.setVisibility(View.GONE);
                rsn_state = "取消售后";
                break;
            case 1://申请中
                if (data.getRefund().getRsn_store_handle() == 0 && data.getRefund().getRsn_handle() == 0) {
                    rsn_state = "待受理";
                    btn_text.setVisibility(View.VISIBLE);
                    LinearLayout_bottom.setVisibility(View.GONE);
                    btn_text.setText("开始处理");
                    // The consult row is hidden only in this branch, and no other branch of
                    // initOrderView sets it visible again.
                    consult_linearLayout.setVisibility(View.GONE);
                } else if ((data.getRefund().getRsn_store_handle() == 2 && data.getRefund().getRsn_handle() == 0) || (data.getRefund().getRsn_store_handle() == 2 && data.getRefund().getRsn_handle() == 1)) {
                    rsn_state = "等待平台退款";
                    btn_text.setVisibility(View.VISIBLE);
                    btn_text.setText("联系客服");
                    LinearLayout_bottom.setVisibility(View.GONE);
                } else if (data.getRefund().getRsn_store_handle() == 1 && data.getRefund().getRsn_handle() == 0) {
                    rsn_state = "等待商家处理";
                    btn_text.setVisibility(View.GONE);
                    LinearLayout_bottom.setVisibility(View.VISIBLE);
                } else if (data.getRefund().getRsn_store_handle() == 2 && data.getRefund().getRsn_handle() == 0) {
                    rsn_state = "等待平台受理";
                    btn_text.setVisibility(View.VISIBLE);
                    btn_text.setText("联系客服");
                    LinearLayout_bottom.setVisibility(View.GONE);
                } else if (data.getRefund().getRsn_store_handle() == 2 && data.getRefund().getRsn_handle() == 2) {
                    rsn_state = "平台同意退款";
                    btn_text.setVisibility(View.VISIBLE);
                    btn_text.setText("联系客服");
                    LinearLayout_bottom.setVisibility(View.GONE);
                }
                break;
            case 2://申请完成   退款成功
                btn_text.setVisibility(View.VISIBLE);
                btn_text.setText("联系客服");
                LinearLayout_bottom.setVisibility(View.GONE);
                rsn_state = "退款成功";
                break;
            case 3://退款失败
                rsn_state = "已驳回";
                btn_text.setText("联系客服");
                btn_text.setVisibility(View.VISIBLE);
                LinearLayout_bottom.setVisibility(View.GONE);
                break;
            default:
                rsn_state = "没有状态";
                btn_text.setText("联系客服");
                btn_text.setVisibility(View.VISIBLE);
                LinearLayout_bottom.setVisibility(View.GONE);
                break;
        }

        // Everything from here on runs for every state, after the switch has picked the label.
        customer_order_type.setText(rsn_state);
        leaving_message_text.setText(data.getRefund().getRsn_desc());
        customer_money.setText("退款总金额：￥" + data.getRefund().getRsn_money());
        // The refund cap repeats the same rsn_money value, and the shipping part of the text is a
        // constant zero.
        customer_money_text.setText("最多退款￥" + data.getRefund().getRsn_money() + "，含发货邮费￥0.00");
        // Saved for the customer_LinearLayout click, which opens the order under this sn.
        sn = data.getRefund().getSn();
        order_id.setText("订单编号：" + sn);
        customer_order_id.setText(data.getRefund().getRsn());
        // Shows rsn_gs in the phone view and rsn_cause in the address view, as the code assigns
        // them.
        receiving_phone.setText(data.getRefund().getRsn_gs());
        receiving_address.setText(data.getRefund().getRsn_cause());
        create_time.setText(data.getRefund().getCreate_time());
        // String concatenation turns a null person or phone into the text "null".
        customer_name.setText(data.getRefund().getCon_person() + " " + data.getRefund().getCon_phone());
    }

    /**
     * Called through the view binder's debouncing listener on iv_back.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Builds a new popup on every call, centred over group_view, and dims the window to 0.6 while
     * it is open. The dismiss listener sets the alpha back to 1, so the dim lasts exactly as long
     * as the popup.
     */
    private void showRejectPop() {
        rejectCustomerPop = new RejectCustomerPop(this, new RejectCustomerPop.ClickListener() {
            @Override
            public void onListener(String desc) {
                // Dismissing first also fires the dismiss listener, which restores the window
                // before the reject request goes out with the entered reason.
                rejectCustomerPop.dismiss();
                mPresenter.rejectCustomer(rsn, desc);
            }
        });
        rejectCustomerPop.showAtLocation((View) findViewById(R.id.group_view), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f);
        rejectCustomerPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Same pattern as showRejectPop; confirming in the popup sends agreeCustomer for this rsn.
     */
    private void showConfirmPopPop() {
        confirmPop = new ConfirmPop(this, new ConfirmPop.ClickListener() {
            @Override
            public void onFirstListener() {
                mPresenter.agreeCustomer(rsn);
            }
        });
        confirmPop.showAtLocation((View) findViewById(R.id.group_view), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f);
        confirmPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * Only an exact 1 clears FLAG_DIM_BEHIND; any other value, such as 0.6, sets the flag together
     * with that alpha. setAttributes then applies the changed parameters to the window.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // The btn_text case acts on the label text that initOrderView or a success callback last
        // set on it; any other text does nothing.
        switch (v.getId()) {
            case R.id.btn_text:
                if ("开始处理".equals(btn_text.getText().toString())) {
                    //开始处理
                    mPresenter.Acceptance(rsn);
                } else if ("联系客服".equals(btn_text.getText().toString())) {
                    callPhone();
                }
                break;
            case R.id.btn_text1:
                showRejectPop();
                break;
            case R.id.btn_text2:
                showConfirmPopPop();
                break;
            case R.id.consult_linearLayout:
                // The history comes with the details; until they are in there is none to show.
                if (customerDetailsResponse != null) {
                    ConsultHistoryActivity.startActivity(this, customerDetailsResponse.getProcess());
                }
                break;
            case R.id.customer_LinearLayout:
                // Opens the originating order with 0 as the third argument; sn comes from
                // initOrderView.
                OrderDetailsActivity.startActivity(this, sn, 0);
                break;
        }
    }

    @Override
    protected CustomerOrderPresenter createPresenter() {
        // This activity serves as both the presenter's context and its result listener.
        return new CustomerOrderPresenter(this, this);
    }

    /**
     * Fills the view from the details first, then prepares the photo grid.
     */
    @Override
    public void onRequestFirstSuccess(CustomerDetailsResponse data) {
        initOrderView(data);
        // A tap on a thumbnail opens the full-size pager with the whole URL list, starting at the
        // tapped position.
        snpl2_moment_add_photos2.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                BigImagePagerActivity.startImagePagerActivity(CustomerOrderDetailsActivity.this, models, position);
            }
        });
        // The grid gets data only when there are attachments, one URL per enclosure item.
        if (!ListUtils.isEmpty(data.getEnclosure())) {
            ArrayList<String> models = new ArrayList<>();
            for (CustomerDetailsResponse.EnclosureBean item : data.getEnclosure()) {
                models.add(item.getUrl());
            }
            snpl2_moment_add_photos2.setData(models);
        }
    }

    /**
     * Shows a success dialog, and only when it is confirmed does the screen switch to the
     * waiting-for-merchant state, the same state initOrderView gives to (1, 0). That state shows
     * the reject and confirm buttons without reloading the details.
     */
    @Override
    public void onRequestSecondSuccess(NullBean data) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("开始受理")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // The event is posted so other parts of the app that subscribe to it can
                        // react to the status change.
                        EventBus.getDefault().post(new StartBrotherEvent8());
                        customer_order_type.setText("等待商家处理");
                        btn_text.setVisibility(View.GONE);
                        LinearLayout_bottom.setVisibility(View.VISIBLE);
                    }
                })
                .show();
    }

    /**
     * Switches straight to the waiting-for-refund state with no dialog; btn_text now reads as the
     * support call, so its next tap dials.
     */
    @Override
    public void onRequestThirdSuccess(NullBean data) {
        EventBus.getDefault().post(new StartBrotherEvent8());
        customer_order_type.setText("等待平台退款");
        btn_text.setText("联系客服");
        btn_text.setVisibility(View.VISIBLE);
        LinearLayout_bottom.setVisibility(View.GONE);
    }

    /**
     * Like onRequestSecondSuccess, the change waits for the dialog's confirm, then shows the
     * rejected state that initOrderView uses for state 3.
     */
    @Override
    public void onRequestFourthSuccess(NullBean data) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("售后单驳回成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        EventBus.getDefault().post(new StartBrotherEvent8());
                        customer_order_type.setText("已驳回");
                        btn_text.setText("联系客服");
                        btn_text.setVisibility(View.VISIBLE);
                        LinearLayout_bottom.setVisibility(View.GONE);
                    }
                })
                .show();
    }

    @Override
    public void onError() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions lets it invoke the granted/denied callbacks and re-run the
        // method annotated for this request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(
                requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions calls this method again once PRC_CALL_PHONE is granted, so the call starts
     * without a second tap.
     */
    @AfterPermissionGranted(value = PRC_CALL_PHONE)
    private void callPhone() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // With the permission, ACTION_CALL dials the number in ConstantUtil at once; without it,
        // the request shows the rationale text and leaves the retry to the annotation.
        if (EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + ConstantUtil.phoneNumber));
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, "拨打电话需要以下权限:\n\n1.拨打电话", PRC_CALL_PHONE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the call-phone request code leads to the denial toast.
        if (requestCode == PRC_CALL_PHONE) {
            Toast.makeText(this, "您拒绝了「拨打电话」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
