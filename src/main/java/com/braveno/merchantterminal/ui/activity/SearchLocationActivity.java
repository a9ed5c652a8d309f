/*
 * Lets the user search places by keyword within a city and pick one as a delivery address. Each
 * edit of search_edit sends a suggestion request for cityName and the typed text. The result
 * listener swaps the list that SearchAdapter shows, and the click handler reads from that same
 * list. A clicked place with coordinates becomes a new DistributionRequest. It either opens
 * LocationDetailsActivity or is returned as the activity result. Once location permission is held,
 * a Baidu location client repeatedly overwrites cityName with the device's city.
 */
package com.braveno.merchantterminal.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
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
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 地点搜索
 */
public class SearchLocationActivity extends BaseActivity<OrderListPresenter> implements ISendFourthRequestListener<OrderDetailsResponse>,
        EasyPermissions.PermissionCallbacks {
    /**
     * Filled by SearchLocationActivity$$ViewBinder.bind.
     */
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.search_edit)
    EditText search_edit;
    @Bind(R.id.city_name)
    TextView city_name;
    @Bind(R.id.cancel_btn)
    TextView cancel_btn;
    private SearchAdapter searchAdapter;
    private SuggestionSearch mSuggestionSearch;
    /**
     * Shared by the suggestion listener, the adapter and the click handler. The listener replaces
     * this reference on each successful result, so click positions always index the list the
     * adapter was last given.
     */
    private List<SuggestionResult.SuggestionInfo> suggestionInfoArrayList = new ArrayList<>();
    /**
     * Starts as the intent extra. A click replaces it, and the new value is either passed on to
     * LocationDetailsActivity or put into the result intent.
     */
    private DistributionRequest distributionRequest;
    /**
     * province is only read, never reassigned, so every picked address gets this value. cityName
     * is sent with every suggestion request and is overwritten by each location fix.
     */
    private String province = "江苏省", cityName = "苏州";
    private LocationClient mLocationClient;
    private static final int PRC_Location = 1;
    /**
     * 0 means a click opens the details screen; any other value returns the pick to the caller.
     */
    private int type = 0;


    /**
     * Sends no "distributionRequest" extra and expects no result, so type 0 is the usual choice
     * here.
     */
    public static void startActivity(FragmentActivity activity, int type) {
        Intent intent = new Intent(activity, SearchLocationActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    /**
     * The caller must match requestCode in onActivityResult. The picked address comes back under
     * the "distributionRequest" extra.
     */
    public static void startActivityForResult(FragmentActivity activity, DistributionRequest distributionRequest, int requestCode, int type) {
        Intent intent = new Intent(activity, SearchLocationActivity.class);
        intent.putExtra("distributionRequest", distributionRequest);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_location;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));

        // This is null when the screen is started through startActivity(activity, type). It is
        // replaced when a place with coordinates is clicked.
        distributionRequest = (DistributionRequest) getIntent().getSerializableExtra("distributionRequest");
        // A missing extra gives 0, which routes a click to LocationDetailsActivity.
        type = getIntent().getIntExtra("type", 0);


        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        //地理位置联想建议
        mSuggestionSearch = SuggestionSearch.newInstance();
        OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                Log.e("mettre__2__", " " + new Gson().toJson(suggestionResult));
                // Only status 0 is treated as success. On any other status the current list is
                // emptied in place, so the adapter and the click handler keep sharing one list
                // object.
                if (suggestionResult.status == 0) {
                    suggestionInfoArrayList = suggestionResult.getAllSuggestions();
                    searchAdapter.setNewData(suggestionInfoArrayList);

                } else {
                    //没有结果时清空列表
                    suggestionInfoArrayList.clear();
                    searchAdapter.setNewData(suggestionInfoArrayList);

                }
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(listener);
        // afterTextChanged fires after every change, including deletions, so each keystroke sends
        // a request. Clearing the field sends an empty keyword.
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //按城市名和关键字请求联想建议
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .city(cityName)
                        .keyword(s.toString()));
            }
        });
        // Starts on the same list object the listener clears, until a successful result replaces
        // the reference.
        searchAdapter = new SearchAdapter(this, R.layout.item_search, suggestionInfoArrayList);

        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mRvComment.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //type为0时跳转配送详情，否则把选中的地址作为结果返回
                // A suggestion such as a whole district comes without coordinates: no place to pick.
                if (suggestionInfoArrayList.get(position).getPt() == null) {
                    Toast.makeText(SearchLocationActivity.this, "请选择具体地点", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A new request is built even when one came in through the intent, so fields
                // passed in by the caller are not kept. Delivery is set to 1, address is the
                // suggestion key, and detail is empty.
                distributionRequest = new DistributionRequest();
                distributionRequest.setDelivery(1);
                distributionRequest.setCity(suggestionInfoArrayList.get(position).getCity());
                distributionRequest.setDistrict(suggestionInfoArrayList.get(position).getDistrict());
                distributionRequest.setAddress(suggestionInfoArrayList.get(position).getKey());
                distributionRequest.setLatitude(suggestionInfoArrayList.get(position).getPt().latitude);
                distributionRequest.setLongitude(suggestionInfoArrayList.get(position).getPt().longitude);
                distributionRequest.setProvince(province);
                distributionRequest.setDetail("");
                KLog.e("mettre-----", "" + new Gson().toJson(distributionRequest));
                KLog.e("mettre-----", "type " + type);

                // finish() follows in both branches, so this screen never stays on the back stack
                // after a pick.
                if (type == 0) {
                    LocationDetailsActivity.startActivity(SearchLocationActivity.this, distributionRequest);
                    finish();
                } else {
                    Intent intent = new Intent();
                    // The result uses the same key that startActivityForResult used for the input.
                    intent.putExtra("distributionRequest", distributionRequest);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Shown while the adapter holds no items, such as before any typing or after a failed
        // search.
        searchAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.pager_no_faceback, null, false));
        // If permission is missing, this asks for it and cityName keeps its default until a fix
        // arrives.
        startLocationWithPermission();
    }

    /**
     * Closes this screen when a StartBrotherEvent6 is posted. This only works while registered,
     * which happens in onStart and is undone in onDestroy.
     */
    @Subscribe
    public void startBrother6(StartBrotherEvent6 event) {
        finish();
    }

    @Override
    protected OrderListPresenter createPresenter() {
        // This screen uses none of the presenter's callbacks; they are all empty below.
        return new OrderListPresenter(this, this);
    }


    /**
     * Inner, non-static class, so it is tied to this activity instance.
     */
    public class SearchAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

        public SearchAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<SuggestionResult.SuggestionInfo> data) {
            super(layoutResId, data);
            // Sets the adapter's inherited context, since the superclass constructor used here
            // takes none.
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
            // The leading "" turns a null key into the text "null" rather than failing.
            helper.setText(R.id.location_name, "" + item.getKey());
            // The parts are joined with no separator. For example, city "A", district "B" and key
            // "C" show as "ABC".
            helper.setText(R.id.location_details, item.getCity() + item.getDistrict() + item.getKey());
        }
    }

    /**
     * These empty methods only satisfy ISendFourthRequestListener.
     */
    @Override
    public void onRequestFirstSuccess(OrderDetailsResponse response) {

    }

    @Override
    public void onRequestSecondSuccess(NullBean response) {

    }

    @Override
    public void onRequestThirdSuccess(PayDetailsResponse response) {

    }

    @Override
    public void onRequestFourthSuccess(ExpressResponse response) {

    }

    @Override
    public void onRequestFourthSuccess(DeliverInfoBean response) {

    }

    @Override
    public void onError() {

    }

    /**
     * Asks for a fix every 1000 ms with GPS enabled, so cityName and the label keep updating until
     * onDestroy calls stop().
     */
    private void startLocationClient() {
        mLocationClient = new LocationClient(this);
        //设置定位条件
        LocationClientOption option = new LocationClientOption();
        //是否打开GPS
        option.setOpenGps(true);
        //设置发起定位请求的间隔
        option.setScanSpan(1000);
        //将option设置定位参数
        mLocationClient.setLocOption(option);
        //获取定位结果
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册定位资讯监听器
        mLocationClient.registerLocationListener(myLocationListener);
        //开启定位
        mLocationClient.start();
    }

    //获取定位结果
    public class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Each fix overwrites cityName, so suggestion requests sent after it use the device's city
         * instead of the default.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取城市
            cityName = location.getCity();
            Log.e("mettre__1___", " " + cityName);
            city_name.setText(cityName);
        }
    }

    /**
     * 权限回调方法
     *
     * @param requestCode  权限码
     * @param permissions  权限数组
     * @param grantResults 授权结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method on success.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * Nothing is needed here: on a grant, startLocationWithPermission runs again and starts the
     * client.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        //通过权限
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //拒绝权限
        if (requestCode == PRC_Location) {
            Toast.makeText(this, "您拒绝了「地图定位」所需要的相关权限!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the location client when coarse and fine location are held, and otherwise asks for
     * them.
     */
    @AfterPermissionGranted(PRC_Location)
    private void startLocationWithPermission() {
        // Both coarse and fine location must be held before the client is started.
        String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //通过
            startLocationClient();
        } else {
            //不通过
            //第二个参数是被拒绝后再次申请该权限的解释
            //第三个参数是请求码
            //第四个参数是要申请的权限
            EasyPermissions.requestPermissions(this, "定位城市选择需要以下权限:\n\n1.网络定位\n\n2.GPS定位", PRC_Location, perms);
        }

    }

    /**
     * The suggestion search created in initData is destroyed here, and the event bus registration
     * from onStart is removed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is only assigned in startLocationClient(), so it can still be null here.
        if (mLocationClient != null) {
            //停止定位
            mLocationClient.stop();
        }
        unregisterEventBus(this);
        //释放检索实例
        mSuggestionSearch.destroy();
    }

    @Override
    protected void onStart() {
        // Registration happens on every start, but unregistration only happens in onDestroy.
        super.onStart();
        //注册EventBus
        registerEventBus(this);
    }
}
