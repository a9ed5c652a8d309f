/*
 * Lets a merchant pick values along one or two specification dimensions of a commodity, enter
 * price and stock for each combination, and return the result to the caller. initView asks the
 * presenter for the dimensions of classify_id, and onRequestFirstSuccess splits each dimension's
 * '#'-joined values into tag lists, then builds the flow layouts and table header. Selecting or
 * clearing a tag adds or removes SkuRequest rows (one per value, or one per 'first#second' pair)
 * in the list CommodityAdapter shows. Submitting checks that every row has a price and a stock,
 * then returns the rows and chosen values through setResult.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.ISendListListener;
import com.braveno.merchantterminal.model.CommodityReleaseRequest;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.SkuRequest;
import com.braveno.merchantterminal.model.SkuResponse;
import com.braveno.merchantterminal.presenter.CommoditySpecificationPresenter;
import com.braveno.merchantterminal.ui.adapter.CommodityAdapter;
import com.braveno.merchantterminal.ui.dialog.SkuAddPop;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import flyn.Eyes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

public class CommoditySpecificationActivity extends BaseActivity<CommoditySpecificationPresenter> implements View.OnClickListener, ISendListListener<SkuResponse.SkuBean> {

    @Bind(R.id.group_view)
    LinearLayout groupView;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.button_add)
    Button buttonAdd;
    @Bind(R.id.skui_name)
    TextView skui_name;
    @Bind(R.id.second_linearLayout)
    LinearLayout second_linearLayout;
    @Bind(R.id.first_linearLayout)
    LinearLayout first_linearLayout;
    @Bind(R.id.sku2_name)
    TextView sku2_name;
    @Bind(R.id.id_flowlayout1)
    TagFlowLayout id_flowlayout1;
    @Bind(R.id.id_flowlayout2)
    TagFlowLayout id_flowlayout2;
    @Bind(R.id.sku_add1)
    ImageView sku_add1;
    @Bind(R.id.sku_add2)
    ImageView sku_add2;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    private CommodityAdapter commodityAdapter;
    /**
     * Values of the first dimension, indexed by tag position; selectPosSet1 holds positions into
     * it. After loading it may be a fixed-size Arrays.asList view, which is why adding a value
     * copies it first.
     */
    private List<String> skui = new ArrayList<>();
    /**
     * Values of the second dimension, used only when hasTwoSku is true; selectPosSet2 holds
     * positions into it.
     */
    private List<String> sku2 = new ArrayList<>();
    /**
     * Positions of the selected first-dimension tags. New values are only appended, so stored
     * positions stay valid when the list grows.
     */
    private Set<Integer> selectPosSet1 = new HashSet<>();
    private Set<Integer> selectPosSet2 = new HashSet<>();
    /**
     * Combination rows shown in the table. The same instance is handed to CommodityAdapter, and
     * every add or removal here is followed by notifyDataSetChanged.
     */
    private List<SkuRequest> skuRequestList = new ArrayList<>();

    /**
     * Key names of the two dimensions. They label the header columns and become sku_key in the
     * returned class list.
     */
    private String skuName1, skuName2;

    /**
     * Recreated whenever its value list is replaced, since each adapter is built over one list
     * instance.
     */
    private TagAdapter tagAdapter1, tagAdapter2;
    /**
     * Filled from outside by the adapter. Keys are offset by one from skuRequestList indices: row
     * 0 is read from key 1. A removed row's followers move up a key (ListUtils.removeRow).
     */
    public HashMap<Integer, String> contentPrices = new HashMap<>();
    /**
     * Stock text per row, keyed exactly like contentPrices. Both maps go to CommodityAdapter and
     * are read back on submit.
     */
    public HashMap<Integer, String> contentStocks = new HashMap<>();
    /**
     * True once the loaded data has at least two dimensions. It switches rows between single
     * values and 'first#second' pairs, and changes the header layout.
     */
    private Boolean hasTwoSku = false;

    /**
     * Opens this screen for a result. On submit the caller receives RESULT_OK with the extras
     * 'skuRequestList' and 'skuClassList'. Leaving through the back icon finishes without
     * setResult, so the caller sees RESULT_CANCELED.
     */
    public static void startActivity(BaseActivity act, String classify_id, int ACTIVITY_CODE) {
        Intent intent = new Intent(act, CommoditySpecificationActivity.class);
        intent.putExtra("classify_id", classify_id);
        act.startActivityForResult(intent, ACTIVITY_CODE);
    }

    /**
     * Set only while onRequestSecondSuccess re-applies the saved selection, so selection callbacks
     * fired during that restore neither record positions twice nor create duplicate rows.
     */
    private boolean addSkuName1 = false;
    private boolean addSkuName2 = false;

    private void onListener() {

        buttonAdd.setOnClickListener(this);
        sku_add1.setOnClickListener(this);
        sku_add2.setOnClickListener(this);
    }

    /**
     * The adapter is created before getSkuInfo is sent because the response handler adds the
     * header to it. The row panel stays hidden until the first row exists.
     */
    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("商品规格");
        classify_id = getIntent().getStringExtra("classify_id");
        sku_LinearLayout.setVisibility(View.GONE);

        onListener();
        skuChoiceCom();
        mPresenter.getSkuInfo(classify_id);
    }

    //商品SKU选择商品
    private void skuChoiceCom() {
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        commodityAdapter = new CommodityAdapter(this, R.layout.item_commodity_sku, skuRequestList, contentPrices, contentStocks);
        mRvComment.setAdapter(commodityAdapter);
    }

    //adapter设置头部
    private void setHeader() {
        View headerView = LayoutInflater.from(CommoditySpecificationActivity.this).inflate(R.layout.head_commodity_sku, mRvComment, false);
        TextView name1 = (TextView) headerView.findViewById(R.id.name1);
        TextView name2 = (TextView) headerView.findViewById(R.id.name2);
        if (hasTwoSku) {
            name1.setVisibility(View.VISIBLE);
            name1.setText(skuName1);
            name2.setText(skuName2);
        } else {
            name1.setVisibility(View.GONE);
            name2.setText(skuName1);
        }
        commodityAdapter.addHeaderView(headerView);
    }

    /**
     * Read from the launching intent in initView and sent with both the load request and the
     * add-value request.
     */
    private String classify_id;

    @Override
    protected CommoditySpecificationPresenter createPresenter() {
        return new CommoditySpecificationPresenter(CommoditySpecificationActivity.this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_commodity_specification;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // Finishes without setResult, so nothing is handed back to the caller.
        finish();
    }

    //默认数据
    private void initDate() {
        initFirstLevelTags();
        initSecondLevelTags();
    }


    //第一层
    private void initFirstLevelTags() {
        // onSelected records the position and builds rows unless a restore is in progress, while
        // unSelected always drops the position and its rows. The row helpers receive the tag text
        // rather than its position.
        tagAdapter1 = new TagAdapter<String>(skui) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(CommoditySpecificationActivity.this).inflate(R.layout.tv_select,
                        id_flowlayout1, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                Log.e("---------____----------", "333333");
                if (!addSkuName1) {
                    selectPosSet1.add(position);
                    onSelectedOut1(skui.get(position));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                Log.e("---------____----------", "222222");
                selectPosSet1.remove(position);
                unSelected1(skui.get(position));
            }
        };
        id_flowlayout1.setAdapter(tagAdapter1);
    }

    //第二层
    private void initSecondLevelTags() {
        // Mirror of the first-level adapter for the second dimension, guarded by addSkuName2
        // during restores.
        tagAdapter2 = new TagAdapter<String>(sku2) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(CommoditySpecificationActivity.this).inflate(R.layout.tv_select,
                        id_flowlayout2, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                if (!addSkuName2) {
                    selectPosSet2.add(position);
                    onSelectedOut2(sku2.get(position));
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                selectPosSet2.remove(position);
                unSelected2(sku2.get(position));
            }
        };
        id_flowlayout2.setAdapter(tagAdapter2);
    }

    //取消第一层
    private void unSelected1(String sku) {
        if (!hasTwoSku) {
            int length = skuRequestList.size();
            // Only the last matching row is removed; each selection adds one row for its value.
            for (int index = length - 1; index >= 0; index--) {
                SkuRequest skuRequest = skuRequestList.get(index);
                if (sku.equals(skuRequest.getSku_value())) {
                    ListUtils.removeRow(skuRequestList, index, contentPrices, contentStocks);
                    break;
                }
            }
            commodityAdapter.notifyDataSetChanged();
        } else {
            // Pairs exist only while some second-dimension value is selected, so an empty set
            // means there are no rows to remove.
            if (selectPosSet2 != null && selectPosSet2.size() > 0) {
                int length = skuRequestList.size();
                for (int index = length - 1; index >= 0; index--) {
                    for (Integer position : selectPosSet2) {
                        SkuRequest skuRequest = skuRequestList.get(index);
                        if ((sku + "#" + sku2.get(position)).equals(skuRequest.getSku_value())) {
                            ListUtils.removeRow(skuRequestList, index, contentPrices, contentStocks);
                            // The break leaves only the inner loop; the outer loop then moves on
                            // to the next lower index.
                            break;
                        }
                    }
                }
                commodityAdapter.notifyDataSetChanged();
            }
        }
        // The row panel is shown exactly when at least one row remains.
        if (ListUtils.isEmpty(skuRequestList)) {
            sku_LinearLayout.setVisibility(View.GONE);
        } else {
            sku_LinearLayout.setVisibility(View.VISIBLE);
        }
    }

    //取消第二层
    private void unSelected2(String sku) {
        // Mirror of the two-dimension branch of unSelected1. It removes every 'first#sku' row for
        // the selected first values, scanning from the end.
        if (selectPosSet1 != null && selectPosSet1.size() > 0) {
            int length = skuRequestList.size();
            for (int index = length - 1; index >= 0; index--) {
                for (Integer position : selectPosSet1) {
                    SkuRequest skuRequest = skuRequestList.get(index);
                    if ((skui.get(position) + "#" + sku).equals(skuRequest.getSku_value())) {
                        ListUtils.removeRow(skuRequestList, index, contentPrices, contentStocks);
                        break;
                    }
                }
            }
            commodityAdapter.notifyDataSetChanged();
        }
        if (ListUtils.isEmpty(skuRequestList)) {
            sku_LinearLayout.setVisibility(View.GONE);
        } else {
            sku_LinearLayout.setVisibility(View.VISIBLE);
        }
    }

    //选择第一层
    private void onSelectedOut1(String sku) {
        // Adds one row per selected second value. If none is selected yet, no row is added now,
        // and pairs appear once a second value is chosen in onSelectedOut2. Example: selecting Red
        // while S and M are selected adds Red#S and Red#M, in HashSet iteration order.
        if (hasTwoSku) {
            if (selectPosSet2 != null && selectPosSet2.size() > 0) {
                for (Integer index : selectPosSet2) {
                    SkuRequest skuRequest = new SkuRequest();
                    skuRequest.setSku_value(sku + "#" + sku2.get(index));
                    skuRequest.setGs_pic("");
                    skuRequestList.add(skuRequest);
                }
                commodityAdapter.notifyDataSetChanged();
            }
        } else {
            // With one dimension the value alone is the row key.
            SkuRequest skuRequest = new SkuRequest();
            skuRequest.setSku_value(sku);
            skuRequest.setGs_pic("");
            skuRequestList.add(skuRequest);
            commodityAdapter.notifyDataSetChanged();
        }

        if (ListUtils.isEmpty(skuRequestList)) {
            sku_LinearLayout.setVisibility(View.GONE);
        } else {
            sku_LinearLayout.setVisibility(View.VISIBLE);
        }
    }

    //选择第二层
    private void onSelectedOut2(String sku) {
        // Pairs the new second value with each selected first value. Selecting a second value
        // while no first value is chosen adds nothing.
        if (selectPosSet1 != null && selectPosSet1.size() > 0) {
            for (Integer index : selectPosSet1) {
                SkuRequest skuRequest = new SkuRequest();
                skuRequest.setSku_value(skui.get(index) + "#" + sku);
                skuRequest.setGs_pic("");
                skuRequestList.add(skuRequest);
            }
            commodityAdapter.notifyDataSetChanged();
        }
        if (ListUtils.isEmpty(skuRequestList)) {
            sku_LinearLayout.setVisibility(View.GONE);
        } else {
            sku_LinearLayout.setVisibility(View.VISIBLE);
        }
    }

    //添加SKU
    private SkuAddPop skuAddPop;
    private int type;
    private String classify_value;

    /**
     * type, set by the caller, picks which dimension label becomes sku_key. The popup callback
     * stores the entered value for onRequestSecondSuccess before asking the presenter to add it.
     */
    private void showAddSkuPop() {
        final String sku_key;
        if (type == 1) {
            sku_key = skui_name.getText().toString();
        } else {
            sku_key = sku2_name.getText().toString();
        }
        skuAddPop = new SkuAddPop(sku_key, CommoditySpecificationActivity.this, new SkuAddPop.ClickListener() {
            @Override
            public void onListener(String classify_value) {
                skuAddPop.dismiss();
                CommoditySpecificationActivity.this.classify_value = classify_value;
                mPresenter.addClassifySku(classify_id, sku_key, CommoditySpecificationActivity.this.classify_value);
            }
        });
        // The window is dimmed while the popup shows. The dismiss listener restores it, including
        // after the confirm path dismisses the popup.
        skuAddPop.showAtLocation((View) findViewById(R.id.group_view), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f); //透明度
        skuAddPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f); //透明度
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Alpha 1 clears the dim flag and any other value adds it. setAttributes at the end
        // applies both changes to the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add:  //提交编辑的规格
                // Rejects a submit that has no rows.
                if (skuRequestList == null || skuRequestList.size() == 0) {
                    ToastUtils.showShortToast("请填写商品规格");
                    return;
                }
                // Each row needs a non-empty price and stock under key i + 1. The first gap stops
                // the submit, though rows before it already carry the values copied onto them.
                for (int i = 0; i < skuRequestList.size(); i++) {
                    if (TextUtils.isEmpty(contentPrices.get(i + 1)) || TextUtils.isEmpty(contentStocks.get(i + 1))) {
                        ToastUtils.showShortToast("请填全价格库存");
                        return;
                    } else {
                        skuRequestList.get(i).setGs_price(contentPrices.get(i + 1));
                        skuRequestList.get(i).setGs_num(contentStocks.get(i + 1));
                    }
                }
                // Builds one class entry per selected tag: first-dimension values under skuName1,
                // then second-dimension values under skuName2. With one dimension selectPosSet2
                // stays empty.
                List<CommodityReleaseRequest.SkuClass> skuClassList = new ArrayList<>();
                for (Integer position : selectPosSet1) {
                    CommodityReleaseRequest.SkuClass skuClass = new CommodityReleaseRequest.SkuClass();
                    skuClass.setSku_key(skuName1);
                    skuClass.setSku_value(skui.get(position));
                    skuClassList.add(skuClass);
                }
                for (Integer position : selectPosSet2) {
                    CommodityReleaseRequest.SkuClass skuClass = new CommodityReleaseRequest.SkuClass();
                    skuClass.setSku_key(skuName2);
                    skuClass.setSku_value(sku2.get(position));
                    skuClassList.add(skuClass);
                }
                Intent intent = new Intent();
                // Both lists are ArrayLists, which is what lets the Serializable cast hold.
                intent.putExtra("skuRequestList", (Serializable) skuRequestList);
                intent.putExtra("skuClassList", (Serializable) skuClassList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.sku_add1:  //添加SKU1
                // type must be set before the popup opens, because onRequestSecondSuccess reads it
                // again when the add request returns.
                type = 1;
                showAddSkuPop();
                break;
            case R.id.sku_add2:  //添加SKU2
                type = 2;
                showAddSkuPop();
                break;
        }
    }

    @Override
    public void onRequestFirstSuccess(List<SkuResponse.SkuBean> skuBeans) {
        if (skuBeans != null && skuBeans.size() > 0) {
            skuName1 = skuBeans.get(0).getSku_key();
            skui_name.setText(skuName1);
            String sku_value = skuBeans.get(0).getSku_value();
            if (!TextUtils.isEmpty(sku_value)) {
                skui = Arrays.asList(sku_value.split("#"));
            }
            first_linearLayout.setVisibility(View.VISIBLE);
        } else {
            first_linearLayout.setVisibility(View.GONE);
        }
        if (skuBeans != null && skuBeans.size() > 1) {
            hasTwoSku = true;
            skuName2 = skuBeans.get(1).getSku_key();
            sku2_name.setText(skuName2);
            String sku_value = skuBeans.get(1).getSku_value();
            if (!TextUtils.isEmpty(sku_value)) {
                sku2 = Arrays.asList(sku_value.split("#"));
            }
            second_linearLayout.setVisibility(View.VISIBLE);
        } else {
            hasTwoSku = false;
            second_linearLayout.setVisibility(View.GONE);
        }
        // Tag layouts and the header are built only after both lists and hasTwoSku are settled,
        // since the header layout depends on hasTwoSku.
        initDate();
        setHeader();
    }

    @Override
    public void onRequestSecondSuccess(NullBean nullBean) {
        if (type == 1) {
            // Copied into an ArrayList because the loaded list may be a fixed-size Arrays.asList
            // view that rejects add.
            List<String> values = new ArrayList<>(skui);
            values.add(classify_value);
            skui = values;
            initFirstLevelTags();
            addSkuName1 = true;
            // The flag is raised around setSelectedList so that restored selections do not add
            // rows again.
            tagAdapter1.setSelectedList(selectPosSet1);
            addSkuName1 = false;
        } else {
            List<String> values = new ArrayList<>(sku2);
            values.add(classify_value);
            sku2 = values;
            initSecondLevelTags();
            addSkuName2 = true;
            tagAdapter2.setSelectedList(selectPosSet2);
            addSkuName2 = false;
        }
    }

    @Override
    public void onError() {

    }

    /**
     * Panel holding the rows table, hidden while skuRequestList is empty.
     */
    @Bind(R.id.sku_LinearLayout)
    LinearLayout sku_LinearLayout;
}
