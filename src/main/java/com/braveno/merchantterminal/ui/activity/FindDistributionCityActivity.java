/*
 * Shows, read-only, the provinces and cities that belong to one freight template entry. The cities
 * arrive in the intent as a Serializable set. initView loads the full province list from the
 * bundled city_code.json asset and builds the left province list and the right city list from it.
 * When cities were passed, it marks the matching provinces and cities as selected and keeps only
 * provinces that contain any. Tapping a province switches the right list to that province's cities
 * and updates the all-selected marker. The order matters: the asset is parsed before loadData, and
 * loadData creates the adapters that getSelectionData then uses.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.ISendListListener;
import com.braveno.merchantterminal.model.City;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.CategoryPresenter;
import com.braveno.merchantterminal.ui.adapter.ChoiceCityLeftAdapter;
import com.braveno.merchantterminal.ui.adapter.ChoiceCityRightAdapter;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FindDistributionCityActivity extends BaseActivity<CategoryPresenter> implements ISendListListener<City> {
    @Bind(R.id.lv_menu)
    ListView lv_menu;
    @Bind(R.id.right_recyclerView)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.tv_titile)
    TextView tv_title;
    @Bind(R.id.image_right)
    ImageView image_right;
    @Bind(R.id.group_view)
    LinearLayout groupView;
    private ChoiceCityLeftAdapter choiceLeftAdapter;
    private ChoiceCityRightAdapter choiceRightAdapter;
    /**
     * Filled from the asset. Each element is a province whose getAddress holds its cities, and
     * getSelectionData may shrink the list.
     */
    private List<City> cityArrayList = new ArrayList<>();
    /**
     * The cities currently shown on the right. It is replaced whenever the shown province changes.
     */
    private List<City> secondList = new ArrayList<>();
    /**
     * The index into cityArrayList of the province shown on the right. It starts at the first
     * province.
     */
    private int selectItem = 0;
    private Set<FreightTemplateRequest.InfoBean.CitysBean> citys = new HashSet<>();

    /**
     * The set is cast to Serializable before it is stored, so the object passed in must implement
     * it at runtime. The position becomes the request code.
     */
    public static void startActivity(BaseActivity activity, int position, Set<FreightTemplateRequest.InfoBean.CitysBean> citys) {
        Intent intent = new Intent(activity, FindDistributionCityActivity.class);
        intent.putExtra("citys", (Serializable) citys);
        activity.startActivityForResult(intent, position);
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_find_distribution_city;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("模板城市");
        // The set is deserialized from the extra. When ListUtils reports it empty, the else branch
        // below replaces it with a new empty HashSet.
        citys = (Set<FreightTemplateRequest.InfoBean.CitysBean>) getIntent().getSerializableExtra("citys");
        // Must run before loadData, which reads the first province of the parsed list.
        getAssetsJson();
        loadData();
        //展示选择的城市列表
        if (!ListUtils.isEmpty(citys)) {
            getSelectionData();
        } else {
            citys = new HashSet<>();
        }

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetInvalidated redraws the ListView, so the highlight moves to the
                // tapped province.
                choiceLeftAdapter.setSelectItem(position);
                choiceLeftAdapter.notifyDataSetInvalidated();
                secondList = cityArrayList.get(position).getAddress();
                choiceRightAdapter.setNewData(secondList);
                selectItem = position;
                // Called after secondList is replaced, because judgeAllSelect checks the newly
                // shown cities.
                judgeAllSelect();

            }
        });
    }

    /**
     * Shows the right-hand marker and the orange title only when every city in secondList is
     * selected; one unselected city switches both back. An empty list counts as all selected,
     * since the loop never clears the flag.
     */
    private void judgeAllSelect() {
        Boolean isSelectAll = true;
        for (City city : secondList) {
            if (!city.getSelection()) {
                isSelectAll = false;
                break;
            }
        }
        if (isSelectAll) {
            image_right.setVisibility(View.VISIBLE);
            tv_title.setTextColor(getResources().getColor(R.color.orange111));
        } else {
            image_right.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(getResources().getColor(R.color.oil2));
        }
    }

    private void getSelectionData() {
        // The first pass marks each province whose id equals some passed city's province code. For
        // example, a passed entry with province P and city C marks province P here, and C is
        // marked in the third pass.
        for (FreightTemplateRequest.InfoBean.CitysBean citysBean : citys) {
            for (int i = 0; i < cityArrayList.size(); i++) {
                if (citysBean.getProvince().equals(cityArrayList.get(i).getId())) {
                    cityArrayList.get(i).setSelection(true);
                }
            }
        }
        // keep only the provinces that contain selected cities
        for (int i = 0; i < cityArrayList.size(); i++) {
            // i is decremented after each removal so the element that slid into index i is checked
            // too. Without this, the second of two unselected provinces in a row would stay in the
            // list.
            if (!cityArrayList.get(i).getSelection()) {
                cityArrayList.remove(i);
                i--;
            }
        }
        // The third pass marks cities inside the remaining provinces by matching city codes. A
        // selected province therefore means it contains at least one passed city.
        for (FreightTemplateRequest.InfoBean.CitysBean citysBean : citys) {
            for (int i = 0; i < cityArrayList.size(); i++) {
                for (City city : cityArrayList.get(i).getAddress()) {
                    if (citysBean.getCity().equals(city.getId())) {
                        city.setSelection(true);
                    }
                }
            }
        }
        // selectItem is still 0 here, so the first remaining province is highlighted and its
        // cities are listed on the right.
        choiceLeftAdapter.setSelectItem(selectItem);
        choiceLeftAdapter.notifyDataSetInvalidated();
        secondList = cityArrayList.get(selectItem).getAddress();
        choiceRightAdapter.setNewData(secondList);
    }


    /**
     * Reads the whole asset as UTF-8 text, joining lines without separators, then parses it into
     * provinces. On an IOException the stack trace is printed and cityArrayList keeps its earlier
     * empty list.
     */
    private void getAssetsJson() {
        try {
            InputStreamReader isr = new InputStreamReader(getAssets().open("city_code.json"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);

            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }

            br.close();
            isr.close();
            cityArrayList = getDataList(builder.toString(), City.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the text as a JSON array and converts each element to cls with Gson, keeping the
     * order. Null input gives an empty list, while text that is not a JSON array makes
     * getAsJsonArray throw.
     */
    public <T> ArrayList<T> getDataList(String datas, Class<T> cls) {

        ArrayList<T> list = new ArrayList<T>();
        if (datas == null) {
            return list;
        }
        JsonArray array = new JsonParser().parse(datas).getAsJsonArray();
        Gson gson = new Gson();
        for (final JsonElement elem : array) {
            list.add(gson.fromJson(elem, cls));
        }
        return list;
    }

    /**
     * Reads element 0, so the parsed province list must not be empty at this point. The right list
     * first shows that province's cities.
     */
    private void loadData() {
        secondList = cityArrayList.get(0).getAddress();
        choiceLeftAdapter = new ChoiceCityLeftAdapter(this, cityArrayList);
        lv_menu.setAdapter(choiceLeftAdapter);
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        choiceRightAdapter = new ChoiceCityRightAdapter(this, R.layout.item_choice_city_right, secondList);
        mRvComment.setAdapter(choiceRightAdapter);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onRequestFirstSuccess(List<City> cities) {

    }

    @Override
    public void onRequestSecondSuccess(NullBean nullBean) {

    }
}
