/*
 * Resets a password in two presenter calls: first a code request for the phone number, then the
 * reset with the phone, new password and code. Both replies come back through this activity's
 * ISendRequestListener methods. onRequestFirstSuccess reports the code as sent and starts a
 * countdown on the code button. onRequestSecondSuccess reports the change and closes the screen.
 * Each request is made only after its fields pass the empty checks.
 */
package com.braveno.merchantterminal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.ISendRequestListener;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.ForgetPasswordPresenter;
import com.braveno.merchantterminal.utils.CountdownControl;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

/**
 * 忘记密码：手机号收验证码，凭验证码设置新密码
 */
public class ForgetPasswordActivity extends BaseActivity<ForgetPasswordPresenter> implements View.OnClickListener, ISendRequestListener<NullBean> {

    private EditText phoneEdt;
    private EditText codeEdt;
    private EditText passwordEdt;
    private TextView codeBtn;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ForgetPasswordActivity.class));
    }

    @Override
    protected ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        ((TextView) findViewById(R.id.tv_author)).setText("忘记密码");
        phoneEdt = findViewById(R.id.phone_num);
        codeEdt = findViewById(R.id.code_edt);
        passwordEdt = findViewById(R.id.password);
        codeBtn = findViewById(R.id.code_btn);
        codeBtn.setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, back included. Trimming means a phone of only spaces counts as
        // empty.
        String phone = phoneEdt.getText().toString().trim();
        switch (v.getId()) {
            case R.id.code_btn:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                } else {
                    mPresenter.verificationRequest(phone, this);
                }
                break;
            case R.id.submit_btn:
                // The checks run in the order phone, code, password and stop at the first empty
                // field, so with all three empty only the phone toast shows.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast("请输入手机号");
                } else if (TextUtils.isEmpty(codeEdt.getText().toString().trim())) {
                    ToastUtils.showShortToast("请输入验证码");
                } else if (TextUtils.isEmpty(passwordEdt.getText().toString())) {
                    ToastUtils.showShortToast("请输入新密码");
                } else {
                    // Arguments go as phone, password, code: the password comes before the code,
                    // unlike the order on screen.
                    mPresenter.ForgetPasswordRequest(phone, passwordEdt.getText().toString(), codeEdt.getText().toString().trim(), this);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestFirstSuccess(NullBean object) {
        ToastUtils.showShortToast("验证码已发送");
        // The countdown starts only on success. A failed request goes to the empty onError and
        // leaves the button as it was, so it can be pressed again.
        CountdownControl.changeBtnGetCode(codeBtn, this);
    }

    @Override
    public void onRequestSecondSuccess(NullBean object) {
        ToastUtils.showShortToast("密码修改成功");
        finish();
    }

    @Override
    public void onError() {
    }
}
