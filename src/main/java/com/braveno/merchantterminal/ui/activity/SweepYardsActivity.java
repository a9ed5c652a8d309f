/*
 * type is read from the Intent once in initView and used by both the scan callback and the manual
 * button, so both paths report the same value. Every click this activity handles ends with
 * finish(); for the manual button that comes after ManualDeliveryCodeActivity is opened.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.base.BasePresenter;
import com.braveno.merchantterminal.event.StartBrotherEvent7;
import com.braveno.merchantterminal.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import codescanner.CodeScannerView;
import flyn.Eyes;

/**
 * 扫描提货码：a code the camera reads goes back as StartBrotherEvent7 with the type this screen
 * was opened with (0 from the order list, 1 from the order details); 手动输入 leads to typing it.
 */
public class SweepYardsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Defaults to 0, which is also what getIntExtra returns when the extra is missing.
     */
    private int type = 0;

    public static void startActivity(FragmentActivity activity, int type) {
        Intent intent = new Intent(activity, SweepYardsActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_sweep_yards;
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        ((TextView) findViewById(R.id.tv_author)).setText("扫描提货码");
        type = getIntent().getIntExtra("type", 0);
        ((CodeScannerView) findViewById(R.id.scanner_view)).setOnCodeListener(new CodeScannerView.OnCodeListener() {
            @Override
            public void onCode(String code) {
                // The code goes out by EventBus, not setResult, so a receiver must already be
                // registered when the scan happens or the code is lost.
                EventBus.getDefault().post(new StartBrotherEvent7(code, type));
                finish();
            }
        });
        findViewById(R.id.manual_btn).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.manual_btn) {
            // The manual screen opens first and the finish below then closes this one, so going
            // back from manual entry does not return to the scanner.
            ManualDeliveryCodeActivity.startActivity(this, type);
        }
        finish();
    }
}
