/*
 * Login screen: it fills in the phone number kept under ConstantUtil.USER_PHONE, checks the typed
 * phone and password with LoginUtils, and sends them through the presenter. Results come back
 * through two callbacks in order. onRequestFirstSuccess saves the token and asks for the
 * merchant's store, then onRequestSecondSuccess either opens the main screen or refuses the login.
 * Every onError call shows the same wrong-account-or-password toast, whichever request failed.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.braveno.merchantterminal.MainActivity;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.constant.ConstantUtil;
import com.braveno.merchantterminal.listener.IRequestListener;
import com.braveno.merchantterminal.model.BusinessBean;
import com.braveno.merchantterminal.model.LoginBean;
import com.braveno.merchantterminal.presenter.LoginPresenter;
import com.braveno.merchantterminal.utils.LoginUtils;
import com.braveno.merchantterminal.utils.SharedPrefsUtil;
import com.braveno.merchantterminal.utils.SoftUtils;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;
import com.braveno.merchantterminal.view.ClearEditText;

import flyn.Eyes;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements View.OnClickListener, IRequestListener<LoginBean> {
    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.login_btn)
    TextView login_btn;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.register_btn)
    TextView register_btn;
    @Bind(R.id.forgot_password_btn)
    TextView forgot_password_btn;
    @Bind(R.id.phone_num)
    ClearEditText phoneEdt;
    @Bind(R.id.password)
    EditText passwordEdt;
    /**
     * Phone number taken when a valid login is submitted and read later by onRequestFirstSuccess,
     * so it holds the latest submitted value, not the live field text.
     */
    private String phoneNum;

    @Bind(R.id.iv_back)
    ImageView iv_back;

    /**
     * The generated binder wires this to the back image, but initView hides that image, so it only
     * fires if the image is shown again.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, this);
    }

    public static void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        inListener();

        mTvAuthor.setText("登录");

        iv_back.setVisibility(View.GONE);

        // Fills the phone field with the stored number, or with an empty string when nothing is
        // saved under USER_PHONE.
        phoneEdt.setText(SharedPrefsUtil.getValue(this, ConstantUtil.USER_PHONE, ""));
    }

    /**
     * Makes this activity the listener for the three text buttons, so their taps all go through
     * onClick's switch on the view id.
     */
    private void inListener() {
        login_btn.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        forgot_password_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_btn:
                // Hides the keyboard on every tap of the login button, even when the check below
                // then fails.
                SoftUtils.hideSoftKeyboard(this);
                //执行登录逻辑
                if (LoginUtils.loginCheck(phoneEdt, passwordEdt)) {
                    // Reached only when loginCheck accepts both fields; a failed check sends
                    // nothing. The number is kept before the request so the first success callback
                    // can pair it with the returned token.
                    phoneNum = phoneEdt.getText().toString();
                    mPresenter.LoginRequest(phoneNum, passwordEdt.getText().toString());
                }
                break;

            case R.id.forgot_password_btn:
                // Opens the password-reset screen without finishing this one, so back returns
                // here.
                ForgetPasswordActivity.startActivity(LoginActivity.this);
                break;


            default:
                break;
        }
    }

    @Override
    public void onRequestFirstSuccess(LoginBean bean) {
        // The token is stored before the store lookup, which sends it. Only the second reply
        // decides whether the main screen opens; a refused login removes it again.
        LoginUtils.loginSaveToken(phoneNum, bean.getRequestInfo());

        mPresenter.FindBusiness();
    }

    @Override
    public void onRequestSecondSuccess(BusinessBean bean) {
        // A login without a store is refused: its token is removed, an error dialog is shown and
        // this screen stays open.
        if (bean.getStore() == null) {
            LoginUtils.getInstance().signOutRemoveToken();
            SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            dialog.setTitleText("错误").setContentText("没有权限登录商户，请联系管理员").show();
        } else {
            // The store's delivery value is put on the application object before the main screen
            // is started.
            MyApp.getInstances().setDelivery(bean.getStore().getDelivery());

            MainActivity.startActivity(this);

            // Finishing removes the login screen from the back stack, so pressing back on the main
            // screen does not return here.
            finish();
        }
    }

    @Override
    public void onError() {
        ToastUtils.showShortToastSafe("账号或者密码不正确！");
    }


}
