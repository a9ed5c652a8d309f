/*
 * Lets the user pick cities, grouped by province, for one entry of a freight-template list and
 * hands them back to the caller as the activity result. The province and city tree is parsed from
 * a bundled JSON asset into cityArrayList. The left list shows provinces, and the right list shows
 * secondList, the cities of the province at selectItem. Selection is kept as flags on the City
 * objects: selection marks a pick for this entry, and otherSelection marks a city claimed by
 * another entry in infoBeans, which can't be toggled. Confirm rebuilds citys from those flags and
 * returns it; a set passed in by startActivity pre-checks cities on open.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.socks.library.KLog;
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
import com.braveno.merchantterminal.utils.ToastUtils;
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

public class ChoiceCityActivity extends BaseActivity<CategoryPresenter> implements ISendListListener<City> {

    @Bind(R.id.lv_menu)
    ListView lv_menu;
    @Bind(R.id.tv_titile)
    TextView tv_title;
    @Bind(R.id.image_right)
    ImageView image_right;
    @Bind(R.id.right_recyclerView)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.confirm_btn)
    TextView confirm_btn;
    @Bind(R.id.reset_btn)
    TextView reset_btn;
    @Bind(R.id.group_view)
    LinearLayout groupView;


    /**
     * Provinces from the asset; each province's getAddress() holds its cities.
     */
    private List<City> cityArrayList = new ArrayList<>();
    private ChoiceCityLeftAdapter choiceLeftAdapter;
    /**
     * Cities of the province at selectItem, shown in the right list; handlers change their flags.
     */
    private List<City> secondList = new ArrayList<>();
    private ChoiceCityRightAdapter choiceRightAdapter;
    private int selectItem = 0;
    /**
     * Every template entry; the one at position is the entry being edited and is skipped when
     * marking cities taken by others.
     */
    private List<FreightTemplateRequest.InfoBean> infoBeans = new ArrayList<>();
    /**
     * Cities chosen for this entry: filled from the intent on open and rebuilt on confirm.
     */
    private Set<FreightTemplateRequest.InfoBean.CitysBean> citys = new HashSet<>();
    private int position = 0;

    /**
     * The set and list are cast to Serializable for the extras, so the caller must pass
     * implementations that are serializable, or the cast throws. The caller receives the chosen
     * set under "citys" with requestCode.
     */
    public static void startActivity(BaseActivity activity, int requestCode, Set<FreightTemplateRequest.InfoBean.CitysBean> citys, List<FreightTemplateRequest.InfoBean> infoBeans, int position) {
        Intent intent = new Intent(activity, ChoiceCityActivity.class);
        intent.putExtra("citys", (Serializable) citys);
        intent.putExtra("infoBeans", (Serializable) infoBeans);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choice_city;
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        mTvAuthor.setText("请选择城市");
        // The keys here match those written by startActivity; position defaults to 0 when absent.
        citys = (Set<FreightTemplateRequest.InfoBean.CitysBean>) getIntent().getSerializableExtra("citys");
        infoBeans = (List<FreightTemplateRequest.InfoBean>) getIntent().getSerializableExtra("infoBeans");
        position = getIntent().getIntExtra("position", 0);

        // Order matters: the asset must be parsed before loadData reads the first province, and
        // both adapters must exist before getSelectionData refreshes them.
        getAssetsJson();
        loadData();

        if (!ListUtils.isEmpty(citys)) {
            getSelectionData();
        } else {
            // Gives confirm and reset a set to clear and fill when nothing was passed in.
            citys = new HashSet<>();
        }

        // Switching province points secondList at the new province's cities and marks those taken
        // by other entries before display. It then updates the select-all header for that
        // province.
        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choiceLeftAdapter.setSelectItem(position);
                choiceLeftAdapter.notifyDataSetInvalidated();
                secondList = cityArrayList.get(position).getAddress();
                putOtherSelection();
                choiceRightAdapter.setNewData(secondList);
                selectItem = position;
                judgeAllSelect();
            }
        });

        // A city owned by another entry ignores taps. Otherwise its flag flips, and the province's
        // own flag follows. Example: in a province with cities A and B, checking A sets the
        // province flag. Unchecking A while B is unchecked leaves hasSelect false, which clears
        // the province flag.
        choiceRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (secondList.get(position).getOtherSelection()) {
                    return;
                }
                secondList.get(position).setSelection(!secondList.get(position).getSelection());
                choiceRightAdapter.setNewData(secondList);
                // Scanned after the toggle, so it reflects the city's new state.
                Boolean hasSelect = false;
                for (City city : secondList) {
                    if (city.getSelection()) {
                        hasSelect = true;
                        break;
                    }
                }
                judgeAllSelect();
                if (secondList.get(position).getSelection()) {
                    if (!cityArrayList.get(selectItem).getSelection()) {
                        cityArrayList.get(selectItem).setSelection(true);
                        choiceLeftAdapter.notifyDataSetInvalidated();
                    }
                } else {
                    if (!hasSelect) {
                        cityArrayList.get(selectItem).setSelection(false);
                        choiceLeftAdapter.notifyDataSetInvalidated();
                    }
                }
            }
        });


        // Clears every selection flag in all provinces but leaves otherSelection flags, so cities
        // held by other entries stay locked. The header is reset to its unselected look directly.
        reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citys.clear();
                for (City province : cityArrayList) {
                    province.setSelection(false);
                    for (City city : province.getAddress()) {
                        city.setSelection(false);
                    }
                }
                for (City city : secondList) {
                    city.setSelection(false);
                }
                choiceLeftAdapter.setSelectItem(selectItem);
                choiceLeftAdapter.notifyDataSetInvalidated();
                choiceRightAdapter.setNewData(secondList);
                image_right.setVisibility(View.INVISIBLE);
                tv_title.setTextColor(getResources().getColor(R.color.oil2));
            }
        });

        // The result is rebuilt from the flags rather than from the incoming set, so cities
        // unchecked here drop out. With nothing checked, a toast is shown and the screen stays
        // open.
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citys.clear();
                for (City province : cityArrayList) {
                    for (City city : province.getAddress()) {
                        if (city.getSelection()) {
                            FreightTemplateRequest.InfoBean.CitysBean citysBean = new FreightTemplateRequest.InfoBean.CitysBean();
                            citysBean.setCity(city.getId());
                            citysBean.setC_name(city.getName());
                            citysBean.setProvince(province.getId());
                            citysBean.setP_name(province.getName());
                            citys.add(citysBean);
                        }
                    }
                }
                if (ListUtils.isEmpty(citys)) {
                    ToastUtils.showShortToast("请选择城市");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("citys", (Serializable) citys);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The title acts as a select-all toggle for the current province, and image_right shows
        // its state. Both branches skip cities owned by other entries, so those keep their current
        // flag.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (image_right.getVisibility() == View.VISIBLE) {
                    image_right.setVisibility(View.INVISIBLE);
                    tv_title.setTextColor(getResources().getColor(R.color.oil2));
                    cityArrayList.get(selectItem).setSelection(false);
                    for (City city : cityArrayList.get(selectItem).getAddress()) {
                        if (!city.getOtherSelection()) {
                            city.setSelection(false);
                        }
                    }
                } else {
                    image_right.setVisibility(View.VISIBLE);
                    tv_title.setTextColor(getResources().getColor(R.color.orange111));
                    cityArrayList.get(selectItem).setSelection(true);
                    for (City city : cityArrayList.get(selectItem).getAddress()) {
                        if (!city.getOtherSelection()) {
                            city.setSelection(true);
                        }
                    }
                }
                // Refreshes the right list so the changed flags are drawn.
                secondList = cityArrayList.get(selectItem).getAddress();
                choiceRightAdapter.setNewData(secondList);
            }
        });

        // The screen opens on the first province regardless of the selectItem chosen by
        // getSelectionData, and the header is then set for that province.
        choiceLeftAdapter.setSelectItem(0);
        choiceLeftAdapter.notifyDataSetInvalidated();
        secondList = cityArrayList.get(0).getAddress();
        putOtherSelection();
        choiceRightAdapter.setNewData(secondList);
        selectItem = 0;
        judgeAllSelect();
    }

    /**
     * Shows the header as checked only when every city in secondList is selected; an empty list
     * counts as all selected. Example: with three cities, one held by another entry and not
     * selected, the indicator stays off.
     */
    private void judgeAllSelect() {
        Boolean allSelect = true;
        for (City city : secondList) {
            if (!city.getSelection()) {
                allSelect = false;
                break;
            }
        }
        if (allSelect) {
            image_right.setVisibility(View.VISIBLE);
            tv_title.setTextColor(getResources().getColor(R.color.orange111));
        } else {
            image_right.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(getResources().getColor(R.color.oil2));
        }
    }

    /**
     * For each incoming city, this marks its province and every city whose id matches, across all
     * provinces. selectItem ends at the province of the last match, in the set's iteration order.
     * That order is not defined for a HashSet.
     */
    private void getSelectionData() {
        for (FreightTemplateRequest.InfoBean.CitysBean citysBean : citys) {
            for (int i = 0; i < cityArrayList.size(); i++) {
                if (citysBean.getProvince().equals(cityArrayList.get(i).getId())) {
                    selectItem = i;
                    cityArrayList.get(i).setSelection(true);
                }
                for (City city : cityArrayList.get(i).getAddress()) {
                    if (citysBean.getCity().equals(city.getId())) {
                        city.setSelection(true);
                    }
                }
            }
        }
        choiceLeftAdapter.setSelectItem(selectItem);
        choiceLeftAdapter.notifyDataSetInvalidated();
        secondList = cityArrayList.get(selectItem).getAddress();
        putOtherSelection();
        choiceRightAdapter.setNewData(secondList);
    }

    // Marks cities already chosen by the other templates so they can't be picked here
    private void putOtherSelection() {
        // Only the cities now in secondList are marked, so this must run after each time
        // secondList is pointed at a new province. Flags are only ever set to true here.
        if (!ListUtils.isEmpty(infoBeans)) {
            KLog.e("李华  ", infoBeans.size());
            for (int i = 0; i < infoBeans.size(); i++) {
                if (i == position) {
                    continue;
                }
                if (!ListUtils.isEmpty(infoBeans.get(i).getCitys())) {
                    KLog.e("李华  ", infoBeans.get(i).getCitys().size());
                    for (FreightTemplateRequest.InfoBean.CitysBean citysBean : infoBeans.get(i).getCitys()) {
                        for (City city : secondList) {
                            if (citysBean.getCity().equals(city.getId())) {
                                city.setOtherSelection(true);
                            }
                        }
                    }
                }
            }
        }
    }

    private void getAssetsJson() {
        try {
            // The lines are joined without separators, which keeps JSON valid. On an IOException
            // the trace is printed and cityArrayList keeps its previous contents.
            InputStreamReader inputReader = new InputStreamReader(getAssets().open("city_code.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufReader.close();
            inputReader.close();
            cityArrayList = getDataList(stringBuilder.toString(), City.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list for null input. Otherwise the text must hold a top-level JSON array,
     * or Gson's getAsJsonArray throws; each element is mapped to cls on its own.
     */
    public <T> ArrayList<T> getDataList(String json, Class<T> cls) {
        ArrayList<T> mList = new ArrayList<>();
        if (json == null) {
            return mList;
        }
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        Gson gson = new Gson();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }


    /**
     * Requires at least one province. The right adapter starts on the first province's cities, and
     * later lists are swapped in with setNewData.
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
    public void onRequestFirstSuccess(List<City> cityList) {

    }

    @Override
    public void onRequestSecondSuccess(NullBean nullBean) {

    }

    /**
     * Bound by the generated view binder to the back view. Finishing without setResult gives the
     * caller RESULT_CANCELED and no "citys" extra.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
