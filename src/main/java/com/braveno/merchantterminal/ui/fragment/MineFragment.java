/*
 * Shows the user's profile and account screen. The UserInfoPresenter fetches user info and account
 * data, and its callbacks fill the avatar, nickname and profit views and stop the refresh spinner.
 * Data is requested in initData when logged in, on every onResume, and on each swipe refresh
 * through onRefresh. onClick routes the bound text views to other activities, a sign-out, an
 * upgrade check, a cache clear reported through handler, or a customer-service call gated by the
 * CALL_PHONE permission via EasyPermissions.
 */
package com.braveno.merchantterminal.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.socks.library.KLog;
import com.tencent.bugly.beta.Beta;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.app.MyApp;
import com.braveno.merchantterminal.base.BaseFragment;
import com.braveno.merchantterminal.listener.UserInfoListener;
import com.braveno.merchantterminal.model.AccountBean;
import com.braveno.merchantterminal.model.UserInfo;
import com.braveno.merchantterminal.presenter.UserInfoPresenter;
import com.braveno.merchantterminal.ui.activity.ChoiceDistributionActivity;
import com.braveno.merchantterminal.ui.activity.DrawingActivity;
import com.braveno.merchantterminal.ui.activity.ForgetPasswordActivity;
import com.braveno.merchantterminal.ui.activity.LoginActivity;
import com.braveno.merchantterminal.ui.activity.RecordRevenueExpenditureActivity;
import com.braveno.merchantterminal.utils.GlideCacheUtil;
import com.braveno.merchantterminal.utils.LoginUtils;
import com.braveno.merchantterminal.utils.MyImageLoader;
import com.braveno.merchantterminal.utils.TimeUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The fragment is its own click, presenter-result, refresh and permission callback target, so each
 * of these interfaces is served by methods below.
 */
public class MineFragment extends BaseFragment<UserInfoPresenter> implements View.OnClickListener, UserInfoListener<UserInfo>,
        SwipeRefreshLayout.OnRefreshListener, EasyPermissions.PermissionCallbacks {
    /**
     * The generated binder fills these fields, so they are left non-private for it to assign.
     */
    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    @Bind(R.id.icon_imageView)
    ImageView circleImageView;
    @Bind(R.id.nickName_text)
    TextView nickName_text;
    @Bind(R.id.out_btn)
    TextView out_btn;
    @Bind(R.id.version_text)
    TextView version_text;
    @Bind(R.id.budget_record_text)
    TextView budget_record_text;
    @Bind(R.id.budget_record_text2)
    TextView budget_record_text2;
    @Bind(R.id.change_password_text)
    TextView change_password_text;
    @Bind(R.id.distribution_mode_text)
    TextView distribution_mode_text;
    @Bind(R.id.clear_cache)
    TextView clear_cache;
    @Bind(R.id.about_mie)
    TextView about_mie;
    @Bind(R.id.account_text)
    TextView account_text;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private static final int PRC_CALL_PHONE = 1;

    private int delivery;
    /**
     * Holds the latest user info from the presenter. It is null until onRequestFirstSuccess runs,
     * and showUserInfo shows the login prompt while it is null.
     */
    private UserInfo userBean;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        // The presenter gets this fragment as its listener, so its results come back through
        // onError and the onRequest...Success methods.
        return new UserInfoPresenter(this, getActivity());
    }

    @Override
    public void initView(View view) {
        KLog.i("initView");
    }

    @Override
    public void initData() {
        // Both requests are skipped when no one is logged in, but the version label is still set.
        if (!MyApp.getInstances().NotLogged()) {
            mPresenter.getUserInfo(MyApp.getInstances().getToken(), getActivity());
            mPresenter.getAccount();
        }
        try {
            version_text.setText("版本更新  ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        out_btn.setOnClickListener(this);
        version_text.setOnClickListener(this);
        budget_record_text.setOnClickListener(this);
        budget_record_text2.setOnClickListener(this);
        change_password_text.setOnClickListener(this);
        distribution_mode_text.setOnClickListener(this);
        clear_cache.setOnClickListener(this);
        about_mie.setOnClickListener(this);
    }

    /**
     * Reads versionName from the package manager for UIUtils.getPackageName(), and throws if that
     * package is not found.
     */
    private String getVersionName() throws Exception {
        return getActivity().getPackageManager().getPackageInfo(UIUtils.getPackageName(), 0).versionName;
    }

    @Override
    public void loadData() {
        KLog.i("loadData");
        // The refresh listener is attached here, so swipes do nothing before loadData runs.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.version_text:
                //版本更新
                Beta.checkUpgrade();
                break;
            case R.id.out_btn:
                //退出
                LoginActivity.startLoginActivity(getContext());
                //清理Token
                LoginUtils.getInstance().signOutRemoveToken();
                // The login screen is started before the host activity finishes, so the user lands
                // there instead of returning to this screen.
                getActivity().finish();
                break;
            case R.id.budget_record_text:
                //收支记录
                RecordRevenueExpenditureActivity.startActivity(getActivity());
                break;
            case R.id.budget_record_text2:
                //提现记录
                DrawingActivity.startActivity(getActivity());
                break;
            case R.id.change_password_text:
                //修改密码
                ForgetPasswordActivity.startActivity(getActivity());
                break;
            case R.id.distribution_mode_text:
                //配送方式
                ChoiceDistributionActivity.startActivity(getActivity(), MyApp.getInstances().getDelivery());
                break;
            case R.id.clear_cache:
                //清除缓存
                GlideCacheUtil.getInstance().clearImageAllCache(getActivity(), handler);
                break;
            case R.id.about_mie:
                //关于我们
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("提示")
                        .setContentText("是否联系拨打客服电话")
                        .setCancelText("取消").setConfirmText("拨打")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                callServicePhone();
                            }
                        }).show();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The call is placed by the @AfterPermissionGranted method, which runs after this.
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, EasyPermissions would never call onPermissionsGranted or
        // onPermissionsDenied, or re-run the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    /**
     * After a grant for PRC_CALL_PHONE, EasyPermissions calls this method again.
     */
    @AfterPermissionGranted(PRC_CALL_PHONE)
    private void callServicePhone() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        // ACTION_CALL dials straight away and needs CALL_PHONE, so the intent is started only once
        // the permission is held. Otherwise the request is made under PRC_CALL_PHONE so that a
        // grant re-enters this method.
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "00000000000"));
            startActivity(intent);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "拨打电话需要以下权限:\n\n1.拨打电话"
                    , PRC_CALL_PHONE, perms);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denials for other request codes are ignored.
        if (requestCode == PRC_CALL_PHONE) {
            Toast.makeText(getActivity(), "您拒绝了「拨打电话」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        //回到主界面刷新用户信息
        onRefresh();
        super.onResume();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there and can show a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Toast.makeText(getActivity(), "清理成功！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onError() {
        // On failure only the spinner is stopped; the views keep whatever they showed before.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRequestFirstSuccess(UserInfo userBean) {
        // The result is stored before showUserInfo runs, because showUserInfo reads the field
        // rather than a parameter.
        swipeRefreshLayout.setRefreshing(false);
        this.userBean = userBean;
        showUserInfo();
    }

    @Override
    public void onRequestSecondSuccess(AccountBean bean) {
        // The profit is passed through TimeUtils.twoDecimalPlaces and prefixed with the yuan sign.
        account_text.setText("￥" + TimeUtils.twoDecimalPlaces(bean.getProfit()));
    }

    /**
     * 用户信息
     */
    private void showUserInfo() {
        // With no user info, the nickname shows the login/register prompt and the avatar is left
        // unchanged.
        if (userBean == null) {
            nickName_text.setText("登录/注册");
            return;
        }
        // mActivity is inherited from BaseFragment; the avatar URL is loaded into circleImageView
        // as a circular image.
        MyImageLoader.getInstance().displayCircularImage(mActivity, userBean.getAvatarUrl(), circleImageView);
        nickName_text.setText(userBean.getLogin());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        mPresenter.getUserInfo(MyApp.getInstances().getToken(), getActivity());
        mPresenter.getAccount();
        // The spinner is cleared right after the two requests are issued, and
        // onRequestFirstSuccess or onError clears it again when a result comes back.
        swipeRefreshLayout.setRefreshing(false);
    }
}
