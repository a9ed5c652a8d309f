/*
 * Binds one editable row per SkuRequest, labelling it with one or two spec names and letting the
 * user type a price and a stock for it. Typed text is written into the contentPrices and
 * contentStocks maps, keyed by row position, which the caller supplies and later reads. Each bind
 * also refills the fields from those maps, so values survive row recycling. Spec names come from
 * the row's own sku_value, or, when spu_id is set, from looking up its ids in skuClassList.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.CommodityReleaseRequest;
import com.braveno.merchantterminal.model.SkuRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExitCommodityAdapter extends BaseQuickAdapter<SkuRequest, BaseViewHolder> {
    private AppCompatActivity context;
    /**
     * Keyed by row position and valued with the raw typed text, which may be empty.
     */
    public HashMap<Integer, String> contentPrices = new HashMap<>();
    public HashMap<Integer, String> contentStocks = new HashMap<>();
    //选项
    private List<CommodityReleaseRequest.SkuClass> skuClassList = new ArrayList<>();

    public ExitCommodityAdapter(AppCompatActivity context, @LayoutRes int layoutResId
            , @Nullable List<SkuRequest> data, HashMap<Integer, String> contentPrices, HashMap<Integer, String> contentStocks
            , List<CommodityReleaseRequest.SkuClass> skuClassList) {
        super(layoutResId, data);
        this.context = context;
        // The caller's maps replace the defaults, so the caller reads the edited values from its
        // own maps, and the rows show what they hold.
        this.contentPrices = contentPrices;
        this.contentStocks = contentStocks;
        this.skuClassList = skuClassList;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkuRequest item) {
        // Without a spu_id the names come from sku_value itself: "Red#XL" splits into Red and XL
        // and both labels show, while "Red" fills only name1. The -1 limit keeps trailing empty
        // parts, so "Red#" still has a second element.
        if(TextUtils.isEmpty(item.getSpu_id())){
            String[] names = item.getSku_value().split("#", -1);
            if(item.getSku_value().indexOf("#") != -1){
                helper.setText(R.id.name1, names[0]);
                helper.setText(R.id.name2, names[1]);
                // setGone with true shows the view and with false hides it.
                helper.setGone(R.id.name2, true);
            }else {
                helper.setText(R.id.name1, names[0]);
                helper.setGone(R.id.name2, false);
            }
        }else {
            // With a spu_id, a value such as "3-7" is split into two ids, and each becomes a name
            // through getSkuName; an id not found in skuClassList shows as an empty label.
            if(item.getSpu_id().contains("-")){
                String[] ids = item.getSpu_id().split("-");
                helper.setText(R.id.name1, getSkuName(ids[0]));
                helper.setText(R.id.name2, getSkuName(ids[1]));
                helper.setGone(R.id.name2, true);
            }else {
                helper.setText(R.id.name1, getSkuName(item.getSpu_id()));
                helper.setGone(R.id.name2, false);
            }
        }

        // The fields' watchers from their last bind go first, so that they neither write the text
        // set here over an edit nor stay on; the fields show what the maps hold for this row.
        EditText priceText = helper.getView(R.id.price_text);
        EditText stockText = helper.getView(R.id.stock_text);
        priceText.removeTextChangedListener((TextWatcher) priceText.getTag());
        stockText.removeTextChangedListener((TextWatcher) stockText.getTag());
        // A position with no map entry yields null, which leaves the field empty. The text is set
        // before the new watchers are added, so this refill is not written back into the maps.
        priceText.setText(contentPrices.get(helper.getPosition()));
        stockText.setText(contentStocks.get(helper.getPosition()));
        TextWatcher priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contentPrices != null) {
                    // The position is read when the text changes, not captured at bind time, so an
                    // edit is stored under the row the holder shows now.
                    contentPrices.put(helper.getPosition(), s.toString());
                    KLog.e("position:  " + helper.getPosition() + ":" + s.toString());
                }
            }
        };
        priceText.addTextChangedListener(priceWatcher);
        // The watcher is kept in the field's tag so that the next bind of this view can find it
        // and remove it.
        priceText.setTag(priceWatcher);
        TextWatcher stockWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contentStocks != null) {
                    contentStocks.put(helper.getPosition(), s.toString());
                }

            }
        };
        stockText.addTextChangedListener(stockWatcher);
        stockText.setTag(stockWatcher);
    }

    /**
     * Makes the field focusable and focused, then sets the activity window to keep the soft
     * keyboard visible; being static, it needs no adapter instance.
     */
    public static void showSoftInputFromWindow(AppCompatActivity activity,
                                               EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    //根据规格名称id获取名称
    public String getSkuName(String id) {

        // A linear scan returns the value of the first SkuClass whose sku_id equals id, or an
        // empty string when none matches; id must be non-null because equals is called on it.
        for (CommodityReleaseRequest.SkuClass item : skuClassList) {
            if (id.equals(item.getSku_id())) {
                return item.getSku_value();
            }

        }

        return "";

    }



}
