/*
 * Shows a dialog that lists the given courier companies as radio buttons built at run time, plus a
 * tracking-number field. Pressing submit checks both inputs and, if both are filled, hands the
 * chosen company and the typed number to the listener.
 */
package com.braveno.merchantterminal.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.model.ExpressBean;
import com.braveno.merchantterminal.utils.ToastUtils;

import java.util.List;

/**
 * Ships by courier in one pop: the company, picked from the list, and the tracking number. The
 * caller closes it.
 */
public class DeliverGoodsPop extends ChoicePop {

    public interface ClickListener {
        void onListener(ExpressBean expressBean, String number);
    }

    public DeliverGoodsPop(Activity activity, final ClickListener listener, final List<ExpressBean> companies) {
        super(activity, R.layout.pop_deliver_goods, ConfirmPop.width(activity));
        final RadioGroup group = view.findViewById(R.id.express_group);
        final EditText editText = view.findViewById(R.id.editText);
        for (int i = 0; i < companies.size(); i++) {
            RadioButton button = new RadioButton(activity);
            // Ids run from 1, so id minus one is the company's index: the third company gets id 3
            // and maps back to companies.get(2).
            button.setId(i + 1);
            button.setText(companies.get(i).getName());
            group.addView(button);
        }
        // The close button is registered with no action of its own.
        onChoice(R.id.close_btn, null);
        view.findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId gives -1 when nothing is ticked, so any value below 1
                // means no company was picked.
                int checked = group.getCheckedRadioButtonId();
                // isEmpty does not trim, so a number made only of spaces passes this check.
                if (checked < 1 || TextUtils.isEmpty(editText.getText().toString())) {
                    ToastUtils.showShortToast("请填写物流信息");
                } else {
                    // The dialog stays open here.
                    listener.onListener(companies.get(checked - 1), editText.getText().toString());
                }
            }
        });
    }
}
