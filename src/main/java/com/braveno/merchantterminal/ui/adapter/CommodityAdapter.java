/*
 * Lets the user type a price and a stock for each SKU row. Each row's two EditTexts write into
 * maps keyed by adapter position that the caller passed in. On rebind the fields are refilled from
 * those maps, so edits survive view recycling. Each field's current watcher is kept in its tag so
 * the next bind can detach it, and a static helper focuses a field and keeps the soft keyboard
 * open.
 */
package com.braveno.merchantterminal.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.SkuRequest;

import java.util.HashMap;
import java.util.List;

public class CommodityAdapter extends BaseQuickAdapter <SkuRequest, BaseViewHolder> {
    public HashMap <Integer, String> contentPrices = new HashMap <Integer, String> ();
    public HashMap <Integer, String> contentStocks = new HashMap <Integer, String> ();

    private AppCompatActivity context;

    /**
     * The passed maps replace the field initializers, so the caller reads edits directly, and the
     * rows show what the maps hold; neither may be null.
     */
    public CommodityAdapter(AppCompatActivity context, @LayoutRes int layoutResId, @Nullable List <SkuRequest> data, HashMap <Integer, String> mPriceMap, HashMap <Integer, String> mStockMap) {
        super (layoutResId, data);
        this.context = context;
        this.contentPrices = mPriceMap;
        this.contentStocks = mStockMap;
    }


    @Override
    protected void convert(final BaseViewHolder helper, SkuRequest item) {
        // The -1 limit keeps trailing empty parts, so "Red#" gives two elements and split[1] below
        // is always present when a # exists.
        String[] split = item.getSku_value ().split ("#", -1);


        // For "Red#XL" name1 shows Red and name2 shows XL; without a # name2 is hidden; parts
        // after a second # are not shown.
        if (item.getSku_value ().indexOf ("#") != -1) {
            helper.setText (R.id.name1, split[0]);
            helper.setText (R.id.name2, split[1]);
            helper.setGone (R.id.name2, true);
        } else {
            helper.setText (R.id.name1, split[0]);
            helper.setGone (R.id.name2, false);
        }

        EditText priceText = (EditText) helper.getView (R.id.price_text);
        // The field's watcher from its last bind goes first, so that it neither writes the text set
        // here nor stays on; a recycled field then shows this row's values from the maps.
        priceText.removeTextChangedListener ((TextWatcher) priceText.getTag ());
        // A position with no entry yields null, which leaves the field empty.
        priceText.setText (contentPrices.get (helper.getPosition ()));
        TextWatcher priceWatcher = new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contentPrices != null) {
                    // The key is the row's position at the time of typing, and the value is the
                    // raw text, an empty string once the field is cleared.
                    contentPrices.put (helper.getPosition (), s.toString ());
                    KLog.e ("position:  " + helper.getPosition () + ":" + s.toString ());

                }

            }
        };
        priceText.addTextChangedListener (priceWatcher);
        // The tag is what the next bind removes, so it must be the same watcher that was added.
        priceText.setTag (priceWatcher);

        EditText stockText = (EditText) helper.getView (R.id.stock_text);
        stockText.removeTextChangedListener ((TextWatcher) stockText.getTag ());
        // Stock mirrors price: the same detach, refill and reattach order, written to
        // contentStocks.
        stockText.setText (contentStocks.get (helper.getPosition ()));
        TextWatcher stockWatcher = new TextWatcher () {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contentStocks != null) {
                    contentStocks.put (helper.getPosition (), s.toString ());
                }

            }
        };
        stockText.addTextChangedListener (stockWatcher);
        stockText.setTag (stockWatcher);

    }


    /**
     * Makes the field focusable, focuses it and sets the activity's window to keep the soft
     * keyboard visible; the mode stays on the window after this call.
     */
    public static void showSoftInputFromWindow(AppCompatActivity activity, EditText editText) {
        editText.setFocusable (true);
        editText.setFocusableInTouchMode (true);
        editText.requestFocus ();
        activity.getWindow ().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
