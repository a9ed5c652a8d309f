/*
 * Shows one order's details to the merchant and runs the next step for that order. initView reads
 * sn and delivery from the intent, then asks OrderPresenter for the order and its payment details.
 * Replies come back through the ISendOrderDetailsRequestListener callbacks: the order reply fills
 * the views, picks which sections are visible, and can start further requests for delivery info,
 * the self-pickup address and the buyer's phone. The text of the action button is state shared
 * between initOrderView, onClick and onRequestSecondSuccess, and it decides among shipping, pickup
 * scanning, progress and calling customer service. EventBus events either close the screen or pass
 * in a scanned pickup code, and phone calls go through a CALL_PHONE permission check.
 */
package com.braveno.merchantterminal.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.constant.ConstantUtil;
import com.braveno.merchantterminal.event.StartBrotherEvent3;
import com.braveno.merchantterminal.event.StartBrotherEvent7;
import com.braveno.merchantterminal.listener.ISendOrderDetailsRequestListener;
import com.braveno.merchantterminal.model.DeliverInfoBean;
import com.braveno.merchantterminal.model.ExpressBean;
import com.braveno.merchantterminal.model.ExpressResponse;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.OrderDetailsResponse;
import com.braveno.merchantterminal.model.PayDetailsResponse;
import com.braveno.merchantterminal.model.SelfMentionBean;
import com.braveno.merchantterminal.model.UserInfo2;
import com.braveno.merchantterminal.presenter.OrderPresenter;
import com.braveno.merchantterminal.ui.dialog.ChoiceMailTypePop;
import com.braveno.merchantterminal.ui.dialog.DeliverGoodsPop;
import com.braveno.merchantterminal.utils.BigDecimalUtils;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.MyImageLoader;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;
import com.braveno.merchantterminal.view.SquareImageView;

import flyn.Eyes;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

import razerdp.basepopup.BasePopupWindow;

/**
 * 订单详情界面
 */
public class OrderDetailsActivity extends BaseActivity<OrderPresenter> implements View.OnClickListener, ISendOrderDetailsRequestListener<OrderDetailsResponse>, EasyPermissions.PermissionCallbacks {

    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.receiving_name)
    TextView address_name;
    @Bind(R.id.single_person_name)
    TextView single_person_name;
    @Bind(R.id.receiving_phone)
    TextView address_phone;
    @Bind(R.id.receiving_address)
    TextView address_details;
    @Bind(R.id.order_actual_price)
    TextView order_total_pay;
    @Bind(R.id.order_pay_time)
    TextView order_pay_time;
    @Bind(R.id.order_price)
    TextView order_price;
    @Bind(R.id.order_name)
    TextView order_number;
    @Bind(R.id.order_num)
    TextView order_num;
    /**
     * Besides showing a label, btn_text acts as the screen's mode: onClick and
     * onRequestSecondSuccess compare its text with the exact strings that initOrderView writes.
     */
    @Bind(R.id.btn_text)
    TextView btn_text;
    @Bind(R.id.delivery_time)
    TextView delivery_time;
    @Bind(R.id.receiving_time)
    TextView receiving_time;
    @Bind(R.id.express_name)
    TextView express_name;
    @Bind(R.id.express_num)
    TextView express_num;
    @Bind(R.id.leaving_message_text)
    TextView leaving_message_text;
    @Bind(R.id.self_mention_address)
    TextView self_mention_address;
    @Bind(R.id.order_goods_linearLayout)
    LinearLayout order_goods_linearLayout;
    @Bind(R.id.send_goods_linearLayout)
    LinearLayout send_goods_linearLayout;
    @Bind(R.id.receiving_LinearLayout)
    LinearLayout receiving_LinearLayout;
    @Bind(R.id.ordinary_LinearLayout)
    LinearLayout ordinary_LinearLayout;
    @Bind(R.id.self_mention_LinearLayout)
    LinearLayout self_mention_LinearLayout;
    @Bind(R.id.delivery_person_phone)
    TextView delivery_person_phone;
    @Bind(R.id.delivery_LinearLayout)
    LinearLayout delivery_LinearLayout;
    @Bind(R.id.express_LinearLayout)
    LinearLayout express_LinearLayout;
    @Bind(R.id.delivery_goods_LinearLayout)
    LinearLayout delivery_goods_LinearLayout;
    @Bind(R.id.delivery_goods_time)
    TextView delivery_goods_time;

    private List<ExpressBean> expressBeanList;
    private DeliverGoodsPop deliverGoodsPop;
    private ChoiceMailTypePop choiceMailTypePop;
    /**
     * The order number read from the intent. Every presenter request on this screen is keyed by
     * it.
     */
    private String sn;
    private String expressNumStr = "";
    /**
     * Only the "SHSM" branch of the delivery-info reply fills this field. When it is non-empty,
     * the progress action offers to call the delivery person instead of copying the tracking
     * number.
     */
    private String delivery_phone = "";
    private BigDecimal moneyAmount;
    /**
     * Set in onRequestFirstSuccess. showAddSkuPop reads the order number from it, so the order
     * reply has to arrive before a shipment can be submitted.
     */
    private OrderDetailsResponse.OrderBean orderBean;
    /**
     * A value of 1 means self-pickup and any other value means normal shipping. It starts from the
     * intent extra and is replaced by the order's own value once the order reply arrives.
     */
    private int delivery = 0;
    /**
     * addView sets this to false when any item's after-sales state is "1". Nothing here sets it
     * back to true, and while it is false the ship and scan actions show a dialog instead of going
     * ahead.
     */
    private Boolean canDeliverGoods = true;

    /**
     * The extras "sn" and "delivery" are the keys that initView reads back.
     */
    public static void startActivity(FragmentActivity content, String sn, int delivery) {
        Intent intent = new Intent(content, OrderDetailsActivity.class);
        intent.putExtra("sn", sn);
        intent.putExtra("delivery", delivery);
        content.startActivity(intent);
    }

    /**
     * Both views send their clicks to onClick. The back button is not included because it is wired
     * separately by the ViewBinder.
     */
    private void inListener() {
        btn_text.setOnClickListener(this);
        single_person_name.setOnClickListener(this);
    }

    /**
     * sn has to be read before the requests are sent. Calling setVisibilityView with the delivery
     * value from the intent shows the right section before the order reply replaces that value.
     */
    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        inListener();
        mTvAuthor.setText("订单详情");
        sn = getIntent().getStringExtra("sn");
        delivery = getIntent().getIntExtra("delivery", 0);
        mPresenter.OrderDetails(sn);
        mPresenter.payDetails(sn);
        setVisibilityView();
    }

    /**
     * The container is cleared first, so drawing the order again does not stack a second copy of
     * the item rows.
     */
    private void DynamicLayoutView(List<OrderDetailsResponse.OrderBean.InfosBean> infosBeans) {
        // 清空布局
        order_goods_linearLayout.removeAllViews();
        for (OrderDetailsResponse.OrderBean.InfosBean mOrderDetailBean : infosBeans) {
            order_goods_linearLayout.addView(addView(mOrderDetailBean));
        }

    }

    /**
     * The row is inflated with no parent, so its width and height come from the layoutParams
     * assigned just before it is returned.
     */
    private View addView(OrderDetailsResponse.OrderBean.InfosBean mOrderDetailBean) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.order_good_item, null);

        SquareImageView product_picture = view.findViewById(R.id.product_picture);
        TextView tv_product_desc = view.findViewById(R.id.tv_product_desc);
        TextView customer_goods_type = view.findViewById(R.id.customer_goods_type);
        TextView goods_attributeStr = view.findViewById(R.id.goods_attributeStr);
        TextView product_price = view.findViewById(R.id.product_price);
        TextView product_quantity = view.findViewById(R.id.product_quantity);
        TextView product_mark_price = view.findViewById(R.id.product_mark_price);
        product_mark_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        MyImageLoader.getInstance().displayImage(this, mOrderDetailBean.getPro_pic(), product_picture);
        tv_product_desc.setText(mOrderDetailBean.getPro_name());
        goods_attributeStr.setText(mOrderDetailBean.getPro_spu_value());
        // The after-sales state sets the row badge. For example, "1" shows the processing label
        // and blocks shipping for the whole order. A non-empty state that matches no case shows
        // the badge with empty text, and an empty state hides the badge.
        if (!TextUtils.isEmpty(mOrderDetailBean.getRsn_state())) {
            // 退货状态 0 取消，1 处理中 2 同意 3 拒绝
            String stateText = "";
            switch (mOrderDetailBean.getRsn_state()) {
                case "0":
                    stateText = "取消售后";
                    break;
                case "1":
                    stateText = "售后处理中";
                    canDeliverGoods = false;
                    break;
                case "2":
                    stateText = "退款成功";
                    break;
                case "3":
                    stateText = "售后驳回";
                    break;
            }
            customer_goods_type.setVisibility(View.VISIBLE);
            customer_goods_type.setText(stateText);
        } else {
            customer_goods_type.setVisibility(View.GONE);
        }
        // An item with no act_id shows pro_price. An item with an act_id shows act_price instead.
        if (TextUtils.isEmpty(mOrderDetailBean.getAct_id())) {
            product_price.setText(BigDecimalUtils.wipeBigDecimalZero(mOrderDetailBean.getPro_price()));
        } else {
            product_price.setText(BigDecimalUtils.wipeBigDecimalZero(mOrderDetailBean.getAct_price()));
        }
        // An item with pro_num 2 shows "x 2".
        product_quantity.setText("x " + mOrderDetailBean.getPro_num());
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * When delivery is 1, this requests the self-pickup address and shows the self-pickup section;
     * any other value shows the ordinary section. It runs from both initView and initOrderView, so
     * for a pickup order the address can be requested twice.
     */
    private void setVisibilityView() {
        if (1 == delivery) {
            // 自提
            mPresenter.OrderSelfMentionDetails(sn);
            ordinary_LinearLayout.setVisibility(View.GONE);
            self_mention_LinearLayout.setVisibility(View.VISIBLE);
        } else {
            // 普通发货
            ordinary_LinearLayout.setVisibility(View.VISIBLE);
            self_mention_LinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * delivery is overwritten first, so every later delivery check in this method matches the
     * order's own value rather than the intent extra.
     */
    private void initOrderView(OrderDetailsResponse.OrderBean orderBean) {
        delivery = orderBean.getDelivery();
        setVisibilityView();
        DynamicLayoutView(orderBean.getInfos());
        String btn = "";
        // Only states 2 through 6 are handled. Any other state leaves btn empty, so the button
        // keeps the text it already had and no section visibility changes here.
        switch (orderBean.getSn_state()) {
            // In state 2 the label is "发货" for shipping or "扫描提货码" for pickup, and the
            // pickup-time, shipping and receiving sections are hidden.
            case 2:
                // 2 待发货 商家 发货
                if (orderBean.getDelivery() == 0) {
                    // 普通发货
                    btn = "发货";
                } else {
                    // 自提订单
                    btn = "扫描提货码";
                }
                delivery_goods_LinearLayout.setVisibility(View.GONE);
                send_goods_linearLayout.setVisibility(View.GONE);
                receiving_LinearLayout.setVisibility(View.GONE);
                break;
            // In state 3 the shipping section is shown, delivery info is requested, and the label
            // becomes "查看进度", which onClick treats as the progress action.
            case 3:
                // 3 配货中 用户 等待 送货
                send_goods_linearLayout.setVisibility(View.VISIBLE);
                receiving_LinearLayout.setVisibility(View.GONE);
                btn = "查看进度";
                mPresenter.DeliverInfo(sn);
                break;
            // Cases 4, 5 and 6 run the same steps: the button calls customer service, and the
            // order either shows its shipping and receiving sections and fetches delivery info, or
            // shows the pickup time for a self-pickup order.
            case 4:
                // 4 配送中 商家 配送信息
                // 5 已完成 用户 确认好评
                // 6 已评价 客服 联系客服
                btn = "联系客服";
                if (orderBean.getDelivery() == 0) {
                    send_goods_linearLayout.setVisibility(View.VISIBLE);
                    receiving_LinearLayout.setVisibility(View.VISIBLE);
                } else {
                    // 自提 提货时间
                    delivery_goods_LinearLayout.setVisibility(View.VISIBLE);
                    send_goods_linearLayout.setVisibility(View.GONE);
                    delivery_goods_time.setText(orderBean.getReceive_time());
                }
                if (delivery == 0) {
                    // 非自提商品 才获取物流单号
                    mPresenter.DeliverInfo(sn);
                }
                break;
            case 5:
                // 4 配送中 商家 配送信息
                // 5 已完成 用户 确认好评
                // 6 已评价 客服 联系客服
                btn = "联系客服";
                if (orderBean.getDelivery() == 0) {
                    send_goods_linearLayout.setVisibility(View.VISIBLE);
                    receiving_LinearLayout.setVisibility(View.VISIBLE);
                } else {
                    // 自提 提货时间
                    delivery_goods_LinearLayout.setVisibility(View.VISIBLE);
                    send_goods_linearLayout.setVisibility(View.GONE);
                    delivery_goods_time.setText(orderBean.getReceive_time());
                }
                if (delivery == 0) {
                    // 非自提商品 才获取物流单号
                    mPresenter.DeliverInfo(sn);
                }
                break;
            case 6:
                // 4 配送中 商家 配送信息
                // 5 已完成 用户 确认好评
                // 6 已评价 客服 联系客服
                btn = "联系客服";
                if (orderBean.getDelivery() == 0) {
                    send_goods_linearLayout.setVisibility(View.VISIBLE);
                    receiving_LinearLayout.setVisibility(View.VISIBLE);
                } else {
                    // 自提 提货时间
                    delivery_goods_LinearLayout.setVisibility(View.VISIBLE);
                    send_goods_linearLayout.setVisibility(View.GONE);
                    delivery_goods_time.setText(orderBean.getReceive_time());
                }
                if (delivery == 0) {
                    // 非自提商品 才获取物流单号
                    mPresenter.DeliverInfo(sn);
                }
                break;
        }
        // An empty btn does not overwrite the label, which keeps the fall-through case described
        // above.
        if (!TextUtils.isEmpty(btn)) {
            btn_text.setText(btn);
        }
        // Both the order-price field and the amount-paid field show the same sn_money value.
        moneyAmount = orderBean.getSn_money();
        address_name.setText(orderBean.getReceive().getRec_name());
        address_phone.setText(orderBean.getReceive().getRec_phone());
        // The address is the plain concatenation of rec_address and rec_info, with no separator
        // between them.
        address_details.setText(orderBean.getReceive().getRec_address() + orderBean.getReceive().getRec_info());
        receiving_time.setText(orderBean.getReceive_time());
        order_pay_time.setText(orderBean.getPay_time());
        leaving_message_text.setText(TextUtils.isEmpty(orderBean.getMsg()) ? "暂无留言" : orderBean.getMsg());
        order_price.setText(BigDecimalUtils.wipeBigDecimalZero(moneyAmount));
        order_total_pay.setText(BigDecimalUtils.wipeBigDecimalZero(moneyAmount));
        order_number.setText(orderBean.getSn());
        // An order with 3 items shows "x 3". A null or empty item list shows "x 0 ", which
        // includes a trailing space.
        order_num.setText(ListUtils.isEmpty(orderBean.getInfos()) ? "x 0 " : "x " + orderBean.getInfos().size());
        // The buyer's phone comes back through onRequestNextSinglePersonPhone.
        mPresenter.getUserInfoByUserId(orderBean.getCtm_id(), this);
    }

    /**
     * The popup lists the express companies from the reply. On confirm it dismisses itself, then
     * submits the order's sn, the entered tracking number, and the chosen company's key and name
     * through deliverGoods.
     */
    private void showAddSkuPop(ExpressResponse expressResponse) {
        expressBeanList = expressResponse.getExpress();
        deliverGoodsPop = new DeliverGoodsPop(OrderDetailsActivity.this, new DeliverGoodsPop.ClickListener() {
            @Override
            public void onListener(ExpressBean expressBean, String num) {
                deliverGoodsPop.dismiss();
                // 发货接口
                mPresenter.deliverGoods(orderBean.getSn(), num, expressBean.getKey(), expressBean.getName());
            }
        }, expressBeanList);
        // The popup is centered on group_view and the window is dimmed to 0.6. The dismiss
        // listener restores full opacity.
        deliverGoodsPop.showAtLocation((View) findViewById(R.id.group_view), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f);
        deliverGoodsPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * The first option opens MailTypeActivity with 0 and the second with 1, both for this order's
     * sn. The popup itself is not dismissed here.
     */
    private void showChoiceDeliverPop() {
        choiceMailTypePop = new ChoiceMailTypePop(OrderDetailsActivity.this, new ChoiceMailTypePop.ClickListener() {
            @Override
            public void onFirstListener() {
                MailTypeActivity.startActivity(OrderDetailsActivity.this, sn, 0);
            }

            @Override
            public void onSecondListener() {
                MailTypeActivity.startActivity(OrderDetailsActivity.this, sn, 1);
            }
        });
        choiceMailTypePop.showAtLocation((View) findViewById(R.id.group_view), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
        choiceMailTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // For example, 0.6 sets the window alpha to 0.6 and adds FLAG_DIM_BEHIND, while exactly 1
        // restores alpha 1 and clears the flag.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Dispatch depends on the button's current text, so these literals must stay identical to the
     * ones set in initOrderView.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_text:
                // A non-empty delivery_phone means the delivery reply was a delivery-person type,
                // so the user is offered a call to that number. Otherwise the tracking number is
                // copied.
                if ("查看进度".equals(btn_text.getText().toString())) {
                    // 自提订单不允许查看物流
                    if (!TextUtils.isEmpty(delivery_phone)) {
                        // 自提商品 -》联系送货人
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("该订单为自提订单，拨打送货人电话？")
                                .setCancelText("取消")
                                .setConfirmText("确定")
                                .showCancelButton(true)
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                })
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // 去拨打电话
                                        callPhone(delivery_phone);
                                    }
                                })
                                .show();
                    } else {
                        // expressNumStr holds whatever the latest delivery-info reply set, so the
                        // copied text is that tracking number.
                        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        clip.setPrimaryClip(ClipData.newPlainText("copy", expressNumStr));
                        ToastUtils.showShortToast("已经复制到系统剪贴板");
                    }
                } else if ("发货".equals(btn_text.getText().toString())) {
                    // The after-sales check runs before the shipping method can be chosen. "前往处理"
                    // opens CustomerServiceOrderActivity with 0.
                    if(!canDeliverGoods){
                        // true 可以发货 false 有正在售后的商品
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("订单中存在正在售后的商品，暂时无法发货，请在“售后管理”中处理结束后发货")
                                .setCancelText("取消")
                                .setConfirmText("前往处理")
                                .showCancelButton(true)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // 去售后页面
                                        CustomerServiceOrderActivity.startActivity(OrderDetailsActivity.this, 0);
                                    }
                                })
                                .show();
                    }else{
                        // 挑选配送方式
                        showChoiceDeliverPop();
                    }
                } else if ("扫描提货码".equals(btn_text.getText().toString())) {
                    // Scanning a pickup code is blocked by the same after-sales check as shipping.
                    if(!canDeliverGoods){
                        // true 可以发货 false 有正在售后的商品
                        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("提示")
                                .setContentText("订单中存在正在售后的商品，暂时无法发货，请在“售后管理”中处理结束后发货")
                                .setCancelText("取消")
                                .setConfirmText("前往处理")
                                .showCancelButton(true)
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // 去售后页面
                                        CustomerServiceOrderActivity.startActivity(OrderDetailsActivity.this, 0);
                                    }
                                })
                                .show();
                    }else{
                        SweepYardsActivity.startActivity(this,1);
                    }
                } else if ("联系客服".equals(btn_text.getText().toString())) {
                    // Customer service is called through the same permission path as any other
                    // call.
                    callPhone(ConstantUtil.phoneNumber);
                }
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this, this);
    }


    /**
     * This runs from the ViewBinder's debounced listener on iv_back.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The order is stored before rendering because shipping later reads the sn from orderBean.
     */
    @Override
    public void onRequestFirstSuccess(OrderDetailsResponse orderDetailsResponse) {
        orderBean = orderDetailsResponse.getOrder();
        initOrderView(orderBean);
    }

    /**
     * The success text depends on the button label: the scan label reports a completed pickup, and
     * any other label reports a completed shipment. Confirming posts StartBrotherEvent3, which
     * this activity's own startBrother also receives, and then finishes.
     */
    @Override
    public void onRequestSecondSuccess(NullBean success) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("扫描提货码".equals(btn_text.getText().toString()) ? "提货成功" : "发货成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        EventBus.getDefault().post(new StartBrotherEvent3());
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onRequestThirdSuccess(PayDetailsResponse success) {

    }

    /**
     * The express-company list opens the shipping popup.
     */
    @Override
    public void onRequestFourthSuccess(ExpressResponse expressResponse) {
        // 普通快递发货
        showAddSkuPop(expressResponse);
    }

    /**
     * A null user leaves the buyer field unchanged.
     */
    @Override
    public void onRequestNextSinglePersonPhone(UserInfo2 userInfo) {
        if (userInfo != null) {
            single_person_name.setText(userInfo.getPhoneNumber());
        }
    }

    /**
     * Both branches fill the time, company and tracking number. The "SHSM" branch also stores and
     * shows the delivery phone and switches to the delivery section; every other key shows the
     * express section.
     */
    @Override
    public void onRequestFourthSuccess(DeliverInfoBean deliverInfoBean) {
        if("SHSM".equals(deliverInfoBean.getInfo().getKey())){
            // 普通同城配送不显示 预计送货时间 本人配送
            delivery_time.setText(deliverInfoBean.getInfo().getDelivery_time());
            express_name.setText(deliverInfoBean.getInfo().getName());
            expressNumStr = deliverInfoBean.getInfo().getDelivery_sn();
            delivery_phone = deliverInfoBean.getInfo().getDelivery_phone();
            express_num.setText(expressNumStr);
            delivery_LinearLayout.setVisibility(View.VISIBLE);
            express_LinearLayout.setVisibility(View.GONE);
            delivery_person_phone.setText(deliverInfoBean.getInfo().getDelivery_phone());
        }else{
            // 快递
            delivery_time.setText(deliverInfoBean.getInfo().getDelivery_time());
            express_name.setText(deliverInfoBean.getInfo().getName());
            expressNumStr = deliverInfoBean.getInfo().getDelivery_sn();
            express_num.setText(expressNumStr);
            delivery_LinearLayout.setVisibility(View.GONE);
            express_LinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * City, district, address and detail are concatenated with no separators between them.
     */
    @Override
    public void onRequestSelfMentionSuccess(SelfMentionBean selfMentionBean) {
        // 自提
        self_mention_address.setText(selfMentionBean.getInfo().getCity() + selfMentionBean.getInfo().getDistrict() + selfMentionBean.getInfo().getAddress() + selfMentionBean.getInfo().getDetail());
    }

    @Subscribe
    public void startBrother(StartBrotherEvent3 event) {
        // 关闭页面
        finish();
    }

    /**
     * Only a type-1 event on a self-pickup order submits the scanned code through pickUpGoods. All
     * other events are ignored.
     */
    @Subscribe
    public void startBrother7(StartBrotherEvent7 event) {
        if (delivery == 1 && event.getType() == 1) {
            // 扫描自提订单跳转
            mPresenter.pickUpGoods(sn, event.getCode());
        }
    }

    /**
     * The subscription lasts from onStart until onDestroy.
     */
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

    /**
     * Passing the result to EasyPermissions is what triggers onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * The request code 1 is checked in onPermissionsDenied.
     */
    private static final int PRC_CALL_PHONE = 0x01;

    /**
     * The number of the call waiting for the permission.
     */
    private String tel;

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE. Without that permission, the
     * request goes out under PRC_CALL_PHONE; a grant places the call in onPermissionsGranted, and a
     * denial shows a toast in onPermissionsDenied.
     */
    private void callPhone(String tel) {
            // The number is stored first so that onPermissionsGranted can call this method again
            // with the same number.
            this.tel = tel;
            String[] perms = {Manifest.permission.CALL_PHONE};
            if (EasyPermissions.hasPermissions(this, perms)) {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + tel));
                startActivity(intent);
            } else {
                EasyPermissions.requestPermissions(this, "拨打电话需要以下权限:\n\n1.拨打电话", PRC_CALL_PHONE, perms);
            }
    }

    @Override
    public void onError() {

    }

    /**
     * Calling callPhone again finds the permission granted this time and places the call to the
     * stored number.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        callPhone(tel);
    }

    /**
     * The denial toast is shown only for the call request code.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PRC_CALL_PHONE) {
            Toast.makeText(this, "您拒绝了「拨打电话」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
