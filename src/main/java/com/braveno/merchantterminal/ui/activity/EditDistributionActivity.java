/*
 * Requests a freight template by id through the presenter, fills the form and a list of per-region
 * charge rows when onRequestFirstSuccess delivers it, and on save checks every input before
 * sending the edited template back through the presenter. Row values flow both ways: convert
 * copies each bean's values into the position-keyed maps, and the row watchers write edits into
 * both the maps and the beans. requestBean copies the maps into the beans again just before
 * sending. The region picker reports back through onActivityResult, which uses the request code as
 * the row index. Switching the charge type in the popup clears the form fields and the rows.
 */
package com.braveno.merchantterminal.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.FreightTemplateListener;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.FreightTemplatePresenter;
import com.braveno.merchantterminal.ui.dialog.PieceTypePop;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.ToastUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import razerdp.basepopup.BasePopupWindow;

/**
 * Edit screen for one freight template. It loads the template by id, lets the user change the
 * fields and the per-region rows, and saves it back. Row values live in the four *Texts maps,
 * and in the row beans, until save.
 */
public class EditDistributionActivity extends BaseActivity<FreightTemplatePresenter>
        implements View.OnClickListener,FreightTemplateListener<FreightTemplateRequest> {

    /**
     * These fields are set by the generated ViewBinder and are null before bind and after unbind.
     */
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.right_btn)
    TextView rightBtn;
    @Bind(R.id.distribution_name)
    EditText distribution_name;
    @Bind(R.id.distribution_type)
    TextView distribution_type;
    @Bind(R.id.basics_num)
    EditText basics_num;
    @Bind(R.id.basics_money)
    EditText basics_money;
    @Bind(R.id.additional_num)
    EditText additional_num;
    @Bind(R.id.additional_money)
    EditText additional_money;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.type_name1)
    TextView type_name1;
    @Bind(R.id.type_name2)
    TextView type_name2;

    /**
     * Created only in setRvComment, which runs once the details arrive, so it is null until then;
     * the type popup checks for that.
     */
    private DistributionAdapter distributionAdapter;
    /**
     * A new popup is built on every showChoiceDeliverPop call.
     */
    private PieceTypePop pieceTypePop;
    /**
     * In setByPieceText, 0 picks the piece-count labels and any other value picks the kg labels.
     */
    private int distributionType = 0;
    /**
     * Row inputs, keyed by adapter position. The header takes position 0, so row index i is stored
     * under key i + 1. The maps hold the first amount, first price, extra amount and extra
     * price.
     */
    public HashMap<Integer, String> inNumTexts = new HashMap<>();
    /**
     * A key can hold null when a bean field is null; requestBean treats null the same as empty
     * text, since TextUtils.isEmpty returns true for null.
     */
    public HashMap<Integer, String> inMoneyTexts = new HashMap<>();
    public HashMap<Integer, String> addNumTexts = new HashMap<>();
    public HashMap<Integer, String> addMoneyTexts = new HashMap<>();
    /**
     * Holds the loaded template until save. requestBean then swaps it for a new object that has
     * only the id, the form fields and the rows set.
     */
    private FreightTemplateRequest freightTemplateRequest;

    /**
     * Started for a result with request code 2. On a successful save, onRequestSecondSuccess
     * returns RESULT_OK with a "result" extra.
     */
    public static void startActivity(AppCompatActivity activity, String distributionId) {
        Intent intent = new Intent(activity, EditDistributionActivity.class);
        intent.putExtra("distributionId",distributionId);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * The adapter is given this same list object. The row handlers index into it with the adapter
     * position minus one.
     */
    private List<FreightTemplateRequest.InfoBean> infoBeans = new ArrayList<>();
    /**
     * While true, the header sits at adapter position 0 and the first row is at position 1.
     */
    private Boolean hasHeadView = false;
    private String distributionId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_distribution;
    }

    /**
     * Both money fields share textWatcher, which limits them to two decimals; the two number
     * fields have no watcher.
     */
    private void onListener() {
        rightBtn.setOnClickListener(this);
        distribution_type.setOnClickListener(this);
        basics_money.addTextChangedListener(textWatcher);
        additional_money.addTextChangedListener(textWatcher);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        // This id is used both for the details request and as the id of the saved template.
        distributionId = getIntent().getStringExtra("distributionId");
        mTvAuthor.setText("编辑运费模板");
        rightBtn.setText("保存");

        // The answer comes back through onRequestFirstSuccess, and only that builds the row list.
        mPresenter.FreightTemplateDetails(distributionId);
        onListener();
    }

    /**
     * The footer works as the add button. Its first click adds the header together with a blank
     * row, and later clicks append only a row, so the header always exists while rows do.
     */
    private void setRvComment() {
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        distributionAdapter = new DistributionAdapter(R.layout.item_distribution, infoBeans);
        mRvComment.setAdapter(distributionAdapter);

        // Inflated with the list as parent but not attached, so the adapter decides where it goes.
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_distribution, mRvComment, false);
        distributionAdapter.addFooterView(footView);

        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasHeadView) {
                    setRvCommentHeader(true);
                } else {
                    addRvComment();
                }
            }

        });
    }

    /**
     * When the new bean is bound, convert stores its empty values in the maps at the new position.
     */
    private void addRvComment() {
        FreightTemplateRequest.InfoBean infoBean = new FreightTemplateRequest.InfoBean();
        distributionAdapter.addData(infoBean);
    }

    /**
     * Passed false when the loaded rows already exist, and true from the add buttons so the list
     * never shows a header without any row.
     */
    private void setRvCommentHeader(Boolean addBlankRow) {
        View headView = LayoutInflater.from(this).inflate(R.layout.header_distribution, mRvComment, false);
        distributionAdapter.addHeaderView(headView);
        hasHeadView = true;
        if (addBlankRow) {
            FreightTemplateRequest.InfoBean infoBean = new FreightTemplateRequest.InfoBean();
            distributionAdapter.addData(infoBean);
        }
    }

    @Override
    protected FreightTemplatePresenter createPresenter() {
        return new FreightTemplatePresenter(this, this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Goes through the rows in order and stops at the first one that has an empty input or no
     * regions, showing a toast and sending nothing. For example, with two rows where the second
     * lacks its extra price, addMoneyTexts.get(2) is empty, so the toast appears after the first
     * row's bean has already been updated. If every row passes, each bean takes its values from
     * the maps and the template is sent.
     */
    private void requestBean() {
        for (int i = 0; i < infoBeans.size(); i++) {
            if (TextUtils.isEmpty(inNumTexts.get(i + 1)) || TextUtils.isEmpty(inMoneyTexts.get(i + 1))
                    || TextUtils.isEmpty(addNumTexts.get(i + 1)) || TextUtils.isEmpty(addMoneyTexts.get(i + 1))) {
                ToastUtils.showShortToast("请填全运费信息");
                return;
            }
            if (ListUtils.isEmpty(infoBeans.get(i).getCitys())) {
                ToastUtils.showShortToast("运费模板所属地区未填写");
                return;
            }

            infoBeans.get(i).setEmr_in_num(inNumTexts.get(i + 1));
            infoBeans.get(i).setEmr_in_money(inMoneyTexts.get(i + 1));
            infoBeans.get(i).setEmr_add_num(addNumTexts.get(i + 1));
            infoBeans.get(i).setEmr_add_money(addMoneyTexts.get(i + 1));
        }

        freightTemplateRequest = new FreightTemplateRequest();
        freightTemplateRequest.setId(distributionId);
        freightTemplateRequest.setName(distribution_name.getText().toString());
        // Either the loaded type or the one last picked in the popup.
        freightTemplateRequest.setType(distributionType);
        freightTemplateRequest.setIn_num(basics_num.getText().toString());
        freightTemplateRequest.setIn_money(basics_money.getText().toString());
        freightTemplateRequest.setAdd_num(additional_num.getText().toString());
        freightTemplateRequest.setAdd_money(additional_money.getText().toString());
        freightTemplateRequest.setInfo(infoBeans);

        mPresenter.EditFreightTemplate(freightTemplateRequest);
    }

    /**
     * Seeds the maps from the loaded beans before the adapter exists, so a save with no edits
     * still sees the loaded values. With three beans, for example, the keys become 1, 2 and 3.
     */
    private void editOnDistribution() {
        for (int i = 0; i < infoBeans.size(); i++) {
            inNumTexts.put(i + 1, infoBeans.get(i).getEmr_in_num());
            inMoneyTexts.put(i + 1, infoBeans.get(i).getEmr_in_money());
            addNumTexts.put(i + 1, infoBeans.get(i).getEmr_add_num());
            addMoneyTexts.put(i + 1, infoBeans.get(i).getEmr_add_money());
        }
    }

    /**
     * Handles the views registered in onListener plus the add-button id, which either adds the
     * header with a first row or appends a row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_item_btn:
                if (!hasHeadView) {
                    setRvCommentHeader(true);
                } else {
                    addRvComment();
                }
                break;
            case R.id.distribution_type:
                showChoiceDeliverPop();
                break;
            case R.id.right_btn:
                // Only the top-level fields are checked here; requestBean checks the rows.
                if (TextUtils.isEmpty(distribution_name.getText().toString())
                        || TextUtils.isEmpty(basics_num.getText().toString())
                        || TextUtils.isEmpty(basics_money.getText().toString())
                        || TextUtils.isEmpty(additional_num.getText().toString())
                        || TextUtils.isEmpty(additional_money.getText().toString())) {
                    ToastUtils.showShortToast("请填全信息");
                    return;
                }
                requestBean();
                break;
        }
    }

    /**
     * The first option sets type 0 and the second sets type 1. Picking the other type clears the
     * four base fields, every row and the header. Picking the current type again only refreshes
     * the labels.
     */
    private void showChoiceDeliverPop() {
        pieceTypePop = new PieceTypePop(this, new PieceTypePop.ClickListener() {
            @Override
            public void onFirstListener() {
                setByPieceText(0);
                if (distributionType == 1) {
                    basics_num.setText("");
                    basics_money.setText("");
                    additional_num.setText("");
                    additional_money.setText("");

                    // The list is cleared in place, so setNewData receives the same object the
                    // rest of the class indexes into.
                    infoBeans.clear();
                    if (distributionAdapter != null) {
                        distributionAdapter.removeAllHeaderView();
                        hasHeadView = false;
                        distributionAdapter.setNewData(infoBeans);
                    }
                }
                distributionType = 0;
            }

            @Override
            public void onSecondListener() {
                setByPieceText(1);

                if (distributionType == 0) {
                    basics_num.setText("");
                    basics_money.setText("");
                    additional_num.setText("");
                    additional_money.setText("");

                    infoBeans.clear();
                    if (distributionAdapter != null) {
                        distributionAdapter.removeAllHeaderView();
                        hasHeadView = false;
                        distributionAdapter.setNewData(infoBeans);
                    }
                }
                distributionType = 1;
            }
        });

        // Shown at the bottom of group_view. The window is dimmed to 0.6 while the popup is open
        // and set back to full opacity on dismiss.
        pieceTypePop.showAtLocation(findViewById(R.id.group_view), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
        pieceTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * An alpha of exactly 1 turns the dim flag off, and any other value turns it on. For example,
     * 0.6f adds FLAG_DIM_BEHIND and 1f clears it.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = EditDistributionActivity.this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            EditDistributionActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            EditDistributionActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        EditDistributionActivity.this.getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled region picker leaves the row unchanged.
        if (resultCode == RESULT_OK) {
            // The request code is the row index passed to the picker, so row 0 comes back as code
            // 0. The extra is cast unchecked to a set of city beans.
            Set<FreightTemplateRequest.InfoBean.CitysBean> citys = (Set<FreightTemplateRequest.InfoBean.CitysBean>) data.getSerializableExtra("citys");
            infoBeans.get(requestCode).setCitys(citys);

            // setNewData rebinds every row from its bean, so the beans take the maps' values
            // first.
            for (int i = 0; i < infoBeans.size(); i++) {
                infoBeans.get(i).setEmr_in_num(inNumTexts.get(i + 1));
                infoBeans.get(i).setEmr_in_money(inMoneyTexts.get(i + 1));
                infoBeans.get(i).setEmr_add_num(addNumTexts.get(i + 1));
                infoBeans.get(i).setEmr_add_money(addMoneyTexts.get(i + 1));
            }

            distributionAdapter.setNewData(infoBeans);
        }
    }

    /**
     * Each row is addressed by its holder position, which counts the header, so the maps use that
     * position and the list uses that position minus one.
     */
    public class DistributionAdapter extends BaseQuickAdapter<FreightTemplateRequest.InfoBean, BaseViewHolder> {

        public DistributionAdapter(@LayoutRes int layoutResId, @Nullable List<FreightTemplateRequest.InfoBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one row's text and stores its values in the maps, then attaches the delete, region
         * and four input handlers. Each handler reads the holder position when it fires rather
         * than when it is bound.
         */
        @Override
        protected void convert(final BaseViewHolder helper, FreightTemplateRequest.InfoBean item) {
            if (item != null) {
                if (ListUtils.isEmpty(item.getCitys())) {
                    helper.setText(R.id.name1, "请选择");
                } else {
                    // Shows only the first region the set's iterator returns, followed by "..".
                    helper.setText(R.id.name1, item.getCitys().iterator().next().getC_name() + "..");
                }
                helper.setText(R.id.name2, item.getEmr_in_num());
                helper.setText(R.id.name3, item.getEmr_in_money());
                helper.setText(R.id.name4, item.getEmr_add_num());
                helper.setText(R.id.name5, item.getEmr_add_money());
                // The maps take the values of the row bound here, also when this holder has no watcher
                // yet.
                inNumTexts.put(helper.getPosition(), item.getEmr_in_num());
                inMoneyTexts.put(helper.getPosition(), item.getEmr_in_money());
                addNumTexts.put(helper.getPosition(), item.getEmr_add_num());
                addMoneyTexts.put(helper.getPosition(), item.getEmr_add_money());
            }

            helper.setOnClickListener(R.id.operation_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header occupies position 0, so tapping the row at position 3, for
                    // example, removes list index 2.
                    distributionAdapter.remove(helper.getPosition() - 1);

                    // Once the last row is gone the header is removed and the flag is cleared, so
                    // the next add starts again with the header and a blank row.
                    if (ListUtils.isEmpty(infoBeans)) {
                        distributionAdapter.removeAllHeaderView();
                        hasHeadView = false;
                    }
                }

            });

            helper.setOnClickListener(R.id.name1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row index goes to the picker along with the row's current regions and
                    // the whole list; onActivityResult treats the returned request code as that
                    // same index.
                    ChoiceCityActivity.startActivity(EditDistributionActivity.this, helper.getPosition() - 1,
                            infoBeans.get(helper.getPosition() - 1).getCitys(), infoBeans, helper.getPosition() - 1);
                }
            });

            ((EditText) helper.getView(R.id.name2)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Records the first amount as typed, with no trimming, in both the map and the
                // bean.
                @Override
                public void afterTextChanged(Editable s) {
                    if (inNumTexts != null) {
                        inNumTexts.put(helper.getPosition(), s.toString());
                    }
                    infoBeans.get(helper.getPosition() - 1).setEmr_in_num(s.toString());
                }
            });

            ((EditText) helper.getView(R.id.name3)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Limits the value to two decimals. For "12.345", the dot is at index 2 and
                    // three digits follow it, so the character at index 5 is deleted, leaving
                    // "12.34". The delete fires this watcher again, and that pass finds nothing to
                    // remove.
                    String temp = s.toString().trim();
                    int posDot = temp.indexOf(".");
                    if (posDot >= 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    if (inMoneyTexts != null) {
                        inMoneyTexts.put(helper.getPosition(), s.toString().trim());
                    }
                    infoBeans.get(helper.getPosition() - 1).setEmr_in_money(s.toString().trim());
                }
            });

            ((EditText) helper.getView(R.id.name4)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Records the extra amount untrimmed, in the same way as the first amount.
                @Override
                public void afterTextChanged(Editable s) {
                    if (addNumTexts != null) {
                        addNumTexts.put(helper.getPosition(), s.toString());
                    }
                    infoBeans.get(helper.getPosition() - 1).setEmr_add_num(s.toString());
                }
            });

            ((EditText) helper.getView(R.id.name5)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Applies the same two-decimal limit as the first price, then stores the
                    // trimmed text.
                    String temp = s.toString().trim();
                    int posDot = temp.indexOf(".");
                    if (posDot >= 0) {
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    if (addMoneyTexts != null) {
                        addMoneyTexts.put(helper.getPosition(), s.toString().trim());
                    }
                    infoBeans.get(helper.getPosition() - 1).setEmr_add_money(s.toString().trim());
                }

            });
        }
    }

    /**
     * A failed request leaves the screen unchanged and shows no message.
     */
    @Override
    public void onError() {

    }

    /**
     * Sets the labels and fields from the loaded template, then replaces the row list with the
     * template's own, seeds the maps and only then builds the adapter on that list.
     */
    @Override
    public void onRequestFirstSuccess(FreightTemplateRequest data) {
        //一进来就编辑
        distributionType = data.getType();
        setByPieceText(distributionType);
        freightTemplateRequest = data;
        distribution_name.setText(freightTemplateRequest.getName());
        basics_num.setText(freightTemplateRequest.getIn_num());
        basics_money.setText(freightTemplateRequest.getIn_money());
        additional_num.setText(freightTemplateRequest.getAdd_num());
        additional_money.setText(freightTemplateRequest.getAdd_money());

        infoBeans = freightTemplateRequest.getInfo();
        editOnDistribution();
        setRvComment();

        // The header is added without a blank row because the loaded rows fill the list; when
        // there are no rows, the first add click brings in the header.
        if (!ListUtils.isEmpty(infoBeans)) {
            setRvCommentHeader(false);
        }
    }

    /**
     * Only the three labels change; the field values stay as they are.
     */
    private void setByPieceText(int type) {
        if (type == 0) {
            distribution_type.setText("按件数");
            type_name1.setText("件以内");
            type_name2.setText("件,增加");
        } else {
            distribution_type.setText("按重量");
            type_name1.setText("kg以内");
            type_name2.setText("kg,增加");
        }
    }

    /**
     * The success dialog's confirm button sets RESULT_OK with a "result" extra and closes this
     * screen.
     */
    @Override
    public void onRequestSecondSuccess(NullBean data) {
        new SweetAlertDialog(EditDistributionActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("模板编辑成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();

                        Intent intent = new Intent();
                        intent.putExtra("result", "result");
                        EditDistributionActivity.this.setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Applies the same two-decimal limit to the base money fields but stores nothing, since
     * requestBean reads those fields directly.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, typing "5.678" leaves "5.67", and text with no dot returns at once.
            String temp = s.toString().trim();
            int posDot = temp.indexOf(".");
            if (posDot < 0) {
                return;
            } else {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        }
    };
}
