/*
 * Edits a product's spec rows, one row per chosen value or per pair of values when the category
 * has two spec dimensions. The caller passes the current rows and chosen spec values in the
 * Intent, and initView asks the presenter for the category's spec options. The reply arrives in
 * onRequestFirstSuccess, which builds one or two tag groups and preselects the incoming values.
 * After that, each tag tap adds or removes rows in skuRequestList, which the list adapter shares.
 * Prices and stocks live in two maps keyed by row position plus one. Confirming copies them into
 * the rows and returns the rows and selected values with RESULT_OK.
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
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.ISendListListener;
import com.braveno.merchantterminal.model.CommodityReleaseRequest;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.model.SkuRequest;
import com.braveno.merchantterminal.model.SkuResponse;
import com.braveno.merchantterminal.presenter.CommoditySpecificationPresenter;
import com.braveno.merchantterminal.ui.adapter.ExitCommodityAdapter;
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

public class ExitCommoditySpecificationActivity extends BaseActivity<CommoditySpecificationPresenter> implements View.OnClickListener, ISendListListener<SkuResponse.SkuBean> {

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
    private ExitCommodityAdapter commodityAdapter;
    /**
     * Option values of the first dimension, split from the server's "#"-joined string; positions
     * in selectPosSet1 index into this list. sku2 is the same for the second dimension.
     */
    private List<String> skui = new ArrayList<>();
    private List<String> sku2 = new ArrayList<>();

    /**
     * Positions of the tags currently selected in each group. A row exists for a value, or for a
     * pair of values, only while its positions are in these sets.
     */
    private Set<Integer> selectPosSet1 = new HashSet<>();
    private Set<Integer> selectPosSet2 = new HashSet<>();
    /**
     * Positions preselected from the incoming values. While isExit is not 2, taps on these tags
     * neither add nor remove rows, because their rows came in with the Intent.
     */
    private Set<Integer> selectPosSetOriginal1 = new HashSet<>();
    private Set<Integer> selectPosSetOriginal2 = new HashSet<>();
    private TagAdapter tagAdapter1;
    private TagAdapter tagAdapter2;
    /**
     * Replaced by the Intent extra in initView. The adapter holds this same list, so additions and
     * removals show after notifyDataSetChanged.
     */
    private List<SkuRequest> skuRequestList = new ArrayList<>();
    /**
     * Values chosen before this screen opened, with their ids. getSkuName and getSku_id resolve
     * names and ids against this list.
     */
    private List<CommodityReleaseRequest.SkuClass> skuClassList = new ArrayList<>();
    /**
     * Rebuilt on confirm from the current tag selections and returned to the caller.
     */
    private List<CommodityReleaseRequest.SkuClass> skuClassList2 = new ArrayList<>();
    /**
     * Keyed by row index + 1, so row 0 is key 1; the stocks map uses the same keys. A removed
     * row's followers move up a key (ListUtils.removeRow).
     */
    public HashMap<Integer, String> contentPrices = new HashMap<Integer, String>();
    public HashMap<Integer, String> contentStocks = new HashMap<Integer, String>();
    private SkuAddPop skuAddPop;
    /**
     * True once the server reports at least two spec dimensions; it decides whether rows are
     * single values or "first#second" pairs.
     */
    private Boolean hasTwoSku = false;
    /**
     * classify_value keeps the value typed in the add pop until onRequestSecondSuccess appends it
     * to the tag list.
     */
    private String classify_id, skuName1, skuName2, classify_value;
    /**
     * type picks which dimension the add pop targets, 1 for the first and 2 for the second. An
     * isExit of 1 from the caller becomes 2 after the first preselection, which unlocks the
     * original tags.
     */
    private int type, isExit = 0;
    /**
     * Set only while onRequestSecondSuccess reapplies a selection to a rebuilt tag group, so the
     * onSelected callbacks for already selected tags don't generate rows again.
     */
    private boolean addSkuName1 = false, addSkuName2 = false;


    /**
     * Both lists are cast to Serializable, so the caller must pass serializable list types. The
     * result comes back to the caller under requestCode with the same extra keys.
     */
    public static void startActivity(BaseActivity context, String classify_id, int requestCode, List<SkuRequest> skuRequestList, List<CommodityReleaseRequest.SkuClass> skuClassList, int isExit) {
        Intent intent = new Intent(context, ExitCommoditySpecificationActivity.class);
        intent.putExtra("classify_id", classify_id);
        intent.putExtra("skuRequestList", (Serializable) skuRequestList);
        intent.putExtra("skuClassList", (Serializable) skuClassList);
        intent.putExtra("isExit", isExit);
        context.startActivityForResult(intent, requestCode);
    }

    private void onListener() {
        buttonAdd.setOnClickListener(this);
        sku_add1.setOnClickListener(this);
        sku_add2.setOnClickListener(this);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("商品规格编辑");
        // Both list extras must be present: editOn and getSkuName iterate them without null
        // checks.
        classify_id = getIntent().getStringExtra("classify_id");
        skuRequestList = (List<SkuRequest>) getIntent().getSerializableExtra("skuRequestList");
        skuClassList = (List<CommodityReleaseRequest.SkuClass>) getIntent().getSerializableExtra("skuClassList");
        isExit = getIntent().getIntExtra("isExit", 0);

        // The spec options reply drives onRequestFirstSuccess, which builds the tag groups and
        // needs commodityAdapter for setHeader.
        mPresenter.getSkuInfo(classify_id);
        onListener();
        // The adapter is created before editOn fills the maps. It holds the same map objects, so
        // it still sees the filled values.
        skuChoiceCom();
        editOn();
    }


    /**
     * Fills the price and stock maps from the incoming rows and rebuilds each row's sku_value from
     * spu_id. An id with "-" yields the names of both parts joined by "#"; an unknown id gives
     * "".
     */
    private void editOn() {

        KLog.e("Mettre:::;    ", skuRequestList.size());

        // Example: row 0 with spu_id "12-34", where "12" maps to Red and "34" to L, gets key 1 and
        // sku_value "Red#L". Only the first two parts of a split id are used.
        for (int i = 0; i < skuRequestList.size(); i++) {
            contentPrices.put(i + 1, skuRequestList.get(i).getGs_price());
            contentStocks.put(i + 1, skuRequestList.get(i).getGs_num());
            if (!TextUtils.isEmpty(skuRequestList.get(i).getSpu_id())) {
                if (skuRequestList.get(i).getSpu_id().contains("-")) {
                    String[] strIDs = skuRequestList.get(i).getSpu_id().split("-");
                    skuRequestList.get(i).setSku_value(getSkuName(strIDs[0]) + "#" + getSkuName(strIDs[1]));
                } else {
                    skuRequestList.get(i).setSku_value(getSkuName(skuRequestList.get(i).getSpu_id()));
                }
            }

        }

    }

    /**
     * Linear scan where the first match wins; sku_id must be non-null, because equals is called on
     * it.
     */
    public String getSkuName(String sku_id) {
        for (CommodityReleaseRequest.SkuClass skuClass : skuClassList) {
            if (sku_id.equals(skuClass.getSku_id())) {
                return skuClass.getSku_value();
            }
        }
        return "";
    }

    /**
     * Reverse lookup by display value, where the first match wins across both dimensions. A value
     * added on this screen is not in skuClassList and yields "".
     */
    public String getSku_id(String skuName) {
        for (CommodityReleaseRequest.SkuClass skuClass : skuClassList) {
            if (skuName.equals(skuClass.getSku_value())) {
                return skuClass.getSku_id();
            }
        }
        return "";
    }

    private void skuChoiceCom() {

        // The price and stock maps handed to the adapter are the same objects onClick reads when
        // confirming.
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        commodityAdapter = new ExitCommodityAdapter(this, R.layout.item_commodity_sku, skuRequestList, contentPrices, contentStocks, skuClassList);
        mRvComment.setAdapter(commodityAdapter);


    }


    private void setHeader() {
        // Inflating against mRvComment without attaching gives the header proper layout params;
        // addHeaderView attaches it. skuName1 and skuName2 must already be set, so this runs from
        // onRequestFirstSuccess.
        View header = LayoutInflater.from(this).inflate(R.layout.head_commodity_sku, mRvComment, false);
        TextView tv_name1 = (TextView) header.findViewById(R.id.name1);
        TextView tv_name2 = (TextView) header.findViewById(R.id.name2);
        if (hasTwoSku) {
            tv_name2.setVisibility(View.VISIBLE);
            tv_name1.setText(skuName1);
            tv_name2.setText(skuName2);
        } else {
            tv_name2.setVisibility(View.GONE);
            tv_name1.setText(skuName1);
        }
        commodityAdapter.addHeaderView(header);
    }


    @Override
    protected CommoditySpecificationPresenter createPresenter() {
        return new CommoditySpecificationPresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_commodity_specification;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void initDate() {
        initFirstLevelTags();
        initSecondLevelTags();
    }

    /**
     * Preselects tags whose text equals any incoming value and records them as original. Must run
     * after initFirstLevelTags, because tagAdapter1 is used here.
     */
    public void getSelectPosSet1() {
        for (int i = 0; i < skui.size(); i++) {
            for (CommodityReleaseRequest.SkuClass skuClass : skuClassList) {
                if (skui.get(i).equals(skuClass.getSku_value())) {
                    selectPosSet1.add(i);
                    selectPosSetOriginal1.add(i);
                }
            }
        }
        tagAdapter1.setSelectedList(selectPosSet1);
    }


    /**
     * Mirrors getSelectPosSet1 for the second dimension and needs tagAdapter2 from
     * initSecondLevelTags. A value matching in both lists is preselected in both groups.
     */
    public void getSelectPosSet2() {
        for (int i = 0; i < sku2.size(); i++) {
            for (CommodityReleaseRequest.SkuClass skuClass : skuClassList) {
                if (sku2.get(i).equals(skuClass.getSku_value())) {
                    selectPosSet2.add(i);
                    selectPosSetOriginal2.add(i);
                }
            }
        }
        tagAdapter2.setSelectedList(selectPosSet2);
    }


    private void initFirstLevelTags() {
        tagAdapter1 = new TagAdapter<String>(skui) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView view = (TextView) LayoutInflater.from(ExitCommoditySpecificationActivity.this).inflate(
                        R.layout.tv_select2, id_flowlayout1, false);
                view.setText(bean);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                // Selected styling is applied on every call, including preselection and reapplied
                // selections, even when no rows change.
                TextView tv = (TextView) view;
                tv.setBackground(getResources()
                        .getDrawable(R.drawable.bg_orgin_radio2180));
                tv.setTextColor(getResources().getColor(
                        R.color.white));
                Log.e("---------____----------","333333");
                // Row generation is skipped while a selection is being reapplied, and for original
                // positions while still locked. Example: with isExit 0, the preselected tags never
                // add rows, so the rows from the Intent aren't duplicated.
                if (!addSkuName1) {
                    if (selectPosSetOriginal1.contains(position) && isExit != 2) {

                    } else {
                        selectPosSet1.add(position);
                        onSelectedOut1(skui.get(position));
                    }
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                Log.e("---------____----------","222222");
                // A locked original keeps its rows and its selected styling. Otherwise the
                // position leaves the set before unSelected1 runs, and the tag turns gray.
                if (selectPosSetOriginal1.contains(position) && isExit != 2) {

                } else {
                    selectPosSet1.remove(position);
                    unSelected1(skui.get(position));
                    TextView tv = (TextView) view;
                    tv.setBackground(getResources()
                            .getDrawable(R.drawable.bg_gray_radio2180));
                    tv.setTextColor(getResources().getColor(
                            R.color.oil));
                }
            }
        };
        id_flowlayout1.setAdapter(tagAdapter1);


    }

    private void initSecondLevelTags() {
        // Same behaviour as the first group, driven by sku2, selectPosSet2, selectPosSetOriginal2
        // and addSkuName2.
        tagAdapter2 = new TagAdapter<String>(sku2) {
            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView view = (TextView) LayoutInflater.from(ExitCommoditySpecificationActivity.this).inflate(
                        R.layout.tv_select2, id_flowlayout2, false);
                view.setText(bean);
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView tv = (TextView) view;
                tv.setBackground(getResources()
                        .getDrawable(R.drawable.bg_orgin_radio2180));
                tv.setTextColor(getResources().getColor(
                        R.color.white));

                if (!addSkuName2) {
                    // Skipped for locked originals and reapplied selections, as in the first
                    // group; otherwise pairs are built with every selected first value.
                    if (selectPosSetOriginal2.contains(position) && isExit != 2) {

                    } else {
                        selectPosSet2.add(position);
                        onSelectedOut2(sku2.get(position));
                    }
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);

                // Locked originals keep their rows; others leave selectPosSet2 first, so
                // unSelected2 pairs only with first-group positions.
                if (selectPosSetOriginal2.contains(position) && isExit != 2) {
                } else {
                    selectPosSet2.remove(position);
                    unSelected2(sku2.get(position));
                    TextView tv = (TextView) view;
                    tv.setBackground(getResources()
                            .getDrawable(R.drawable.bg_gray_radio2180));
                    tv.setTextColor(getResources().getColor(
                            R.color.oil));
                }
            }
        };
        id_flowlayout2.setAdapter(tagAdapter2);
    }

    private void unSelected1(String sku1) {
        // With one dimension, the scan runs from the end and removes the last row whose value
        // matches, then stops, so at most one row goes. removeRow also shifts the price and stock
        // keys of the following rows.
        if (!hasTwoSku) {

            for (int i = skuRequestList.size() - 1; i >= 0; i--) {
                SkuRequest skuRequest = skuRequestList.get(i);
                if (sku1.equals(skuRequest.getSku_value())) {
                    ListUtils.removeRow(skuRequestList, i, contentPrices, contentStocks);
                    break;
                }
            }
            commodityAdapter.notifyDataSetChanged();
        } else {
            if (selectPosSet2 != null && selectPosSet2.size() > 0) {

                // Walking backwards keeps indices below i valid after a removal. Example: with "S"
                // and "L" selected second, deselecting "Red" removes "Red#S" and "Red#L". If no
                // second value is selected, no pair rows exist and nothing is removed.
                for (int i = skuRequestList.size() - 1; i >= 0; i--) {
                    for (Integer position : selectPosSet2) {
                        SkuRequest skuRequest = skuRequestList.get(i);
                        if ((sku1 + "#" + sku2.get(position)).equals(skuRequest.getSku_value())) {
                            ListUtils.removeRow(skuRequestList, i, contentPrices, contentStocks);
                            break;
                        }
                    }
                }
                commodityAdapter.notifyDataSetChanged();
            }
        }
    }


    private void unSelected2(String sku2) {
        // No hasTwoSku check is needed: the second group is only visible when two dimensions
        // exist. Rows go for each pair of a selected first value with this value.
        if (selectPosSet1 != null && selectPosSet1.size() > 0) {
            for (int i = skuRequestList.size() - 1; i >= 0; i--) {
                for (Integer position : selectPosSet1) {
                    SkuRequest skuRequest = skuRequestList.get(i);
                    if ((skui.get(position) + "#" + sku2).equals(skuRequest.getSku_value())) {
                        ListUtils.removeRow(skuRequestList, i, contentPrices, contentStocks);
                        break;
                    }

                }
            }
            commodityAdapter.notifyDataSetChanged();
        }
    }


    private void onSelectedOut1(String sku1) {
        // With two dimensions, one row is appended per selected second value; with none selected,
        // nothing is added until a second value is chosen. Example: with {S, L} selected, choosing
        // "Red" appends "Red#S" and "Red#L", in the set's iteration order.
        if (hasTwoSku) {
            if (selectPosSet2 != null && selectPosSet2.size() > 0) {
                for (Integer position : selectPosSet2) {
                    SkuRequest skuRequest = new SkuRequest();
                    skuRequest.setSku_value(sku1 + "#" + sku2.get(position));
                    skuRequest.setGs_pic("");
                    skuRequestList.add(skuRequest);

                }
                commodityAdapter.notifyDataSetChanged();
            }
        } else {
            // New rows have no price or stock entries until the user types them, so confirm
            // rejects them while empty.
            SkuRequest skuRequest = new SkuRequest();
            skuRequest.setSku_value(sku1);
            skuRequest.setGs_pic("");
            skuRequestList.add(skuRequest);
            commodityAdapter.notifyDataSetChanged();
        }
    }

    private void onSelectedOut2(String sku2) {
        // Pairs every selected first value with the newly selected second value; with no first
        // value selected, nothing is added.
        if (selectPosSet1 != null && selectPosSet1.size() > 0) {
            for (Integer position : selectPosSet1) {
                SkuRequest skuRequest = new SkuRequest();
                skuRequest.setSku_value(skui.get(position) + "#" + sku2);
                skuRequest.setGs_pic("");

                skuRequestList.add(skuRequest);

            }


            commodityAdapter.notifyDataSetChanged();
        }
    }

    private void showAddSkuPop() {
        // The pop is keyed by the displayed name of the dimension chosen by type, which onClick
        // sets before calling here.
        final String sku_key = type == 1 ? skui_name.getText().toString() : sku2_name.getText().toString();
        skuAddPop = new SkuAddPop(sku_key, this, new SkuAddPop.ClickListener() {
            @Override
            public void onListener(String value) {
                // The typed value is kept in classify_value, because onRequestSecondSuccess
                // appends it only after the server accepts it.
                skuAddPop.dismiss();
                classify_value = value;
                mPresenter.addClassifySku(classify_id, sku_key, classify_value);
            }
        });
        skuAddPop.showAtLocation((View) findViewById(R.id.group_view),
                Gravity.CENTER, 0, 0);
        // The window dims while the pop is open, and the dismiss listener restores full opacity.
        backgroundAlpha(0.6f);// 设置半透明
        skuAddPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);// 不透明// popupWindow隐藏时恢复屏幕正常透明度
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // 0.0-1.0
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha applies to this activity's window. FLAG_DIM_BEHIND is cleared only at exactly 1,
        // and setAttributes is needed for the changes to take effect.
        params.alpha = bgAlpha;
        if (bgAlpha == 1) {
            this.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_add:

                // Confirm needs at least one row; otherwise a toast is shown and nothing is
                // returned.
                if (skuRequestList == null || skuRequestList.size() == 0) {
                    ToastUtils.showShortToast("请填写商品规格");
                    return;
                }
                // Row i reads map key i + 1. The first row with an empty price or stock stops with
                // a toast, and the rows before it keep the values already copied in.
                for (int i = 0; i < skuRequestList.size(); i++) {
                    if (!TextUtils.isEmpty(contentPrices.get(i + 1)) && !TextUtils.isEmpty(contentStocks.get(i + 1))) {
                        skuRequestList.get(i).setGs_price(contentPrices.get(i + 1));
                        skuRequestList.get(i).setGs_num(contentStocks.get(i + 1));

                    } else {
                        ToastUtils.showShortToast("请填全价格库存");
                        return;

                    }

                }
                // The returned spec values come from the current tag selections of both groups,
                // not from the incoming list. Each id is looked up by value, so a value added on
                // this screen gets "".
                skuClassList2 = new ArrayList<>();
                Log.e("mettre:", "111---" + new Gson().toJson(selectPosSet1));
                Log.e("mettre:", "222---" + new Gson().toJson(selectPosSet2));
                for (Integer position : selectPosSet1) {
                    CommodityReleaseRequest.SkuClass skuClass = new CommodityReleaseRequest.SkuClass();
                    skuClass.setSku_key(skuName1);
                    skuClass.setSku_value(skui.get(position));
                    skuClass.setSku_id(getSku_id(skui.get(position)));
                    Log.e("mettre:",  "222---" + skui.get(position));
                    skuClassList2.add(skuClass);
                }

                for (Integer position : selectPosSet2) {
                    CommodityReleaseRequest.SkuClass skuClass = new CommodityReleaseRequest.SkuClass();
                    skuClass.setSku_key(skuName2);
                    skuClass.setSku_value(sku2.get(position));
                    Log.e("mettre:",  "222---" + sku2.get(position));
                    skuClass.setSku_id(getSku_id(sku2.get(position)));
                    skuClassList2.add(skuClass);
                }

                Intent intent = new Intent();
                // Same extra keys as startActivity, so the caller can pass the result straight
                // back in on the next edit.
                intent.putExtra("skuRequestList", (Serializable) skuRequestList);
                intent.putExtra("skuClassList", (Serializable) skuClassList2);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.sku_add1:
                // type must be set before showAddSkuPop, which reads it to pick the dimension
                // name.
                type = 1;
                showAddSkuPop();
                break;

            case R.id.sku_add2:
                type = 2;
                showAddSkuPop();
                break;
        }
    }


    @Override
    public void onRequestFirstSuccess(List<SkuResponse.SkuBean> skuBeans) {
        // The first bean defines dimension one and the second defines dimension two; any further
        // beans are ignored. Example: [{color,"Red#Blue"},{size,"S#L"}] gives skui [Red, Blue],
        // sku2 [S, L] and hasTwoSku true. An empty value string leaves the list as it was.
        if (skuBeans != null && skuBeans.size() > 0) {
            skuName1 = skuBeans.get(0).getSku_key();
            skui_name.setText(skuName1);
            if (!TextUtils.isEmpty(skuBeans.get(0).getSku_value())) {
                skui = Arrays.asList(skuBeans.get(0).getSku_value().split("#"));
            }
            first_linearLayout.setVisibility(View.VISIBLE);
        } else {
            first_linearLayout.setVisibility(View.GONE);
        }

        if (skuBeans != null && skuBeans.size() > 1) {
            hasTwoSku = true;
            skuName2 = skuBeans.get(1).getSku_key();
            sku2_name.setText(skuName2);

            if (!TextUtils.isEmpty(skuBeans.get(1).getSku_value())) {
                sku2 = Arrays.asList(skuBeans.get(1).getSku_value().split("#"));
            }
            second_linearLayout.setVisibility(View.VISIBLE);

        } else {
            hasTwoSku = false;
            second_linearLayout.setVisibility(View.GONE);
        }
        // Order matters: the tag adapters must exist before preselection, and the header needs the
        // names set above.
        initDate();
        setHeader();

        getSelectPosSet1();
        getSelectPosSet2();
        // The switch to 2 comes after preselection, so the original tags are guarded during it and
        // respond like any other tag afterwards.
        if (isExit ==1){
            isExit = 2;
        }


    }

    @Override
    public void onRequestSecondSuccess(NullBean nullBean) {
        // Arrays.asList gives a fixed-size list, so it is copied before the new value is appended.
        // The new value takes the last position, so the existing selected positions stay valid.
        if (type == 1) {
            List list = new ArrayList<String>(skui);
            list.add(classify_value);
            skui = list;
            // A fresh adapter is built for the grown list, and the current selection is reapplied
            // with addSkuName1 set, so no rows are generated again.
            initFirstLevelTags();
            addSkuName1 = true;
            tagAdapter1.setSelectedList(selectPosSet1);
            addSkuName1 = false;
        } else {
            List list = new ArrayList<String>(sku2);
            list.add(classify_value);
            sku2 = list;
            initSecondLevelTags();
            addSkuName2 = true;
            tagAdapter2.setSelectedList(selectPosSet2);
            addSkuName2 = false;
        }


    }

    /**
     * Presenter failures are ignored here; the screen keeps its current state.
     */
    @Override
    public void onError() {

    }
}
