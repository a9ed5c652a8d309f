/*
 * Builds a freight template from a form and a list of region rows, then submits it through the
 * presenter. Tapping the footer or the add button inserts a header on the first tap, then appends
 * one row per tap. Each row's typed values are kept twice: in the bean at index i and in four maps
 * keyed by adapter position i+1, because the header holds position 0. City choice for a row goes
 * to ChoiceCityActivity and comes back in onActivityResult, with the row index as the request
 * code. Switching the charging type clears all rows. A successful save returns RESULT_OK to the
 * caller.
 */
package com.braveno.merchantterminal.ui.activity;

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

/*
添加运费模板
 */
public class AddDistributionActivity extends BaseActivity<FreightTemplatePresenter> implements View.OnClickListener, FreightTemplateListener<NullBean> {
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
     * One bean per row. Row index i is adapter position i+1 while the header is present, which is
     * why every lookup here adds or subtracts one.
     */
    private List<FreightTemplateRequest.InfoBean> infoBeans;
    private DistributionAdapter distributionAdapter;
    private PieceTypePop pieceTypePop;
    private int distributionType = 0;//0-按件数 1-按重量
    /**
     * Typed row values are keyed by adapter position. Key 1 is the first row because the header
     * sits at position 0. inMoneyTexts and addMoneyTexts hold trimmed text capped at two decimals.
     */
    public HashMap<Integer, String> inNumTexts = new HashMap<>();
    public HashMap<Integer, String> inMoneyTexts = new HashMap<>();
    public HashMap<Integer, String> addNumTexts = new HashMap<>();
    public HashMap<Integer, String> addMoneyTexts = new HashMap<>();
    /**
     * True once the header has been inserted. Adding the first row sets it. Removing the last row,
     * or switching the type, resets it so the next add inserts the header again.
     */
    private Boolean hasHeadView = false;
    /**
     * Rebuilt on each save attempt that passes every check in onClick and requestBean.
     */
    private FreightTemplateRequest freightTemplateRequest;

    /**
     * Uses request code 1. The caller gets RESULT_OK with a "result" extra only after a successful
     * save (see onRequestFirstSuccess).
     */
    public static void startActivity(AppCompatActivity activity) {
        Intent intent = new Intent(activity, AddDistributionActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_distribution;
    }

    /**
     * Both top-level money fields share textWatcher, which caps them at two decimals. The save
     * button and the type selector both go to onClick.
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
        mTvAuthor.setText("添加运费模板");
        rightBtn.setText("保存");

        onListener();//设置监听
        setRvComment();
    }

    /**
     * The footer is added before any header or row. It stays at the end of the list and serves as
     * the add-row control.
     */
    private void setRvComment() {
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        infoBeans = new ArrayList<>();
        distributionAdapter = new DistributionAdapter(R.layout.item_distribution,infoBeans);
        mRvComment.setAdapter(distributionAdapter);

        View foot = LayoutInflater.from(this).inflate(R.layout.foot_distribution, mRvComment, false);
        distributionAdapter.addFooterView(foot);

        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap must insert the header as well, because the header's labels depend
                // on the current distributionType.
                if (!hasHeadView){
                    setRvCommentHeader();
                }else {
                    addRvComment();
                }
            }
        });
    }

    private void addRvComment(){
        FreightTemplateRequest.InfoBean infoBean = new FreightTemplateRequest.InfoBean();
        distributionAdapter.addData(infoBean);
    }

    /**
     * Chooses the header labels from distributionType: 0 gives the piece-count labels, any other
     * value gives the weight labels. It then adds the first row, which lands at adapter position
     * 1.
     */
    private void setRvCommentHeader(){
        View header = LayoutInflater.from(this).inflate(R.layout.header_distribution, mRvComment, false);
        TextView in_name = (TextView) header.findViewById(R.id.in_name);
        TextView add_name = (TextView) header.findViewById(R.id.add_name);
        in_name.setText(distributionType == 0 ? "首件数(件)": "首重(kg)");
        add_name.setText(distributionType == 0 ? "续件数(件)": "续重(kg)");
        distributionAdapter.addHeaderView(header);
        hasHeadView = true;
        FreightTemplateRequest.InfoBean infoBean = new FreightTemplateRequest.InfoBean();
        distributionAdapter.addData(infoBean);
    }

    @Override
    protected FreightTemplatePresenter createPresenter() {
        return new FreightTemplatePresenter(this,this);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Checks the rows in order and stops at the first failing one, with a toast. For example, with
     * two rows, i = 0 reads map key 1 and i = 1 reads key 2. A row fails if any of its four values
     * is empty, or if it has no cities. With no rows, the loop is skipped and the request goes out
     * with an empty info list. The presenter's answer arrives in onRequestFirstSuccess.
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
            // The EditText watchers write the maps and the row's bean; the checked map text is
            // copied into the bean here.
            infoBeans.get(i).setEmr_in_num(inNumTexts.get(i + 1));
            infoBeans.get(i).setEmr_in_money(inMoneyTexts.get(i + 1));
            infoBeans.get(i).setEmr_add_num(addNumTexts.get(i + 1));
            infoBeans.get(i).setEmr_add_money(addMoneyTexts.get(i + 1));
        }
        // The top-level values are sent as the raw EditText text. Only the money fields have been
        // capped by textWatcher.
        freightTemplateRequest = new FreightTemplateRequest();
        freightTemplateRequest.setName(distribution_name.getText().toString());
        freightTemplateRequest.setType(distributionType);
        freightTemplateRequest.setIn_num(basics_num.getText().toString());
        freightTemplateRequest.setIn_money(basics_money.getText().toString());
        freightTemplateRequest.setAdd_num(additional_num.getText().toString());
        freightTemplateRequest.setAdd_money(additional_money.getText().toString());
        freightTemplateRequest.setInfo(infoBeans);
        // The request is only sent from here, after the row loop finishes without returning.
        mPresenter.addFreightTemplate(freightTemplateRequest);
    }

    @Override
    public void onClick(View v) {
        // The save button checks the five top-level fields first. Only if none is empty does
        // requestBean go on to check the rows.
        switch (v.getId()){
            case R.id.right_btn:
                if(TextUtils.isEmpty(distribution_name.getText().toString()) || TextUtils.isEmpty(basics_num.getText().toString())
                        || TextUtils.isEmpty(basics_money.getText().toString()) || TextUtils.isEmpty(additional_num.getText().toString())
                        || TextUtils.isEmpty(additional_money.getText().toString())){
                    ToastUtils.showShortToast("请填全信息");
                    return;
                }
                requestBean();
                break;
            case R.id.distribution_type:
                showChoiceDeliverPop();
                break;
            // Same add logic as the footer's listener. This case is only reached if a view with
            // this id is registered with this listener.
            case R.id.add_item_btn:
                if (!hasHeadView){
                    setRvCommentHeader();
                }else {
                    addRvComment();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Treats every RESULT_OK result as a city choice. requestCode is used directly as the row
        // index, matching the index (position minus one) passed when ChoiceCityActivity is opened.
        // The data must carry a "citys" extra of the cast type.
        if (resultCode == RESULT_OK){
            infoBeans.get(requestCode).setCitys((Set<FreightTemplateRequest.InfoBean.CitysBean>) data.getSerializableExtra("citys"));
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
     * Renders one row per InfoBean. Each row has a city button plus four editable value fields,
     * each of which writes back to both the maps and the bean.
     */
    public class DistributionAdapter extends BaseQuickAdapter<FreightTemplateRequest.InfoBean,BaseViewHolder>{
        public DistributionAdapter(@LayoutRes int layoutResId, @Nullable List<FreightTemplateRequest.InfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, FreightTemplateRequest.InfoBean item) {
            // A row without cities shows a placeholder. Otherwise it shows the first city the
            // set's iterator returns, followed by "..".
            if(ListUtils.isEmpty(item.getCitys())){
                helper.setText(R.id.name1,"请选择");
            }else {
                helper.setText(R.id.name1, item.getCitys().iterator().next().getC_name() + "..");
            }
            // These setText calls also fire any watchers already attached to the reused holder.
            // Those watchers write the same values back to the row at this position.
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
            helper.setOnClickListener(R.id.operation_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Converts the holder position to a data index by subtracting one for the
                    // header. If this removes the last row, the header is also removed and the
                    // flag is reset.
                    distributionAdapter.remove(helper.getPosition() - 1);
                    if (ListUtils.isEmpty(infoBeans)){
                        distributionAdapter.removeAllHeaderView();
                        hasHeadView = false;
                    }

                }
            });
            helper.setOnClickListener(R.id.name1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row index twice, along with the row's current cities and the
                    // whole list. onActivityResult relies on the row index coming back as
                    // requestCode.
                    ChoiceCityActivity.startActivity(AddDistributionActivity.this,helper.getPosition() - 1,
                            infoBeans.get(helper.getPosition() - 1).getCitys(),
                            infoBeans,
                            helper.getPosition() - 1);
                }
            });
            ((EditText) helper.getView(R.id.name2)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inNumTexts != null) {
                        // The holder's current position is read at edit time, not captured at bind
                        // time. This keeps the key right after rows above it are removed.
                        inNumTexts.put(helper.getPosition(),s.toString());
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
                    // Keeps at most two digits after the dot. For "12.345": posDot = 2, 6 - 2 - 1
                    // = 3 > 2, so delete(5, 6) leaves "12.34". Changing the Editable here fires
                    // the watcher again. Each pass removes one digit, so a pasted "1.2345" shrinks
                    // to "1.234" and then "1.23", and only then is stored.
                    int posDot = s.toString().trim().indexOf(".");
                    if (posDot >= 0) {
                        if (s.toString().trim().length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    if (inMoneyTexts != null) {
                        // Stored trimmed, unlike the count fields in inNumTexts and addNumTexts.
                        inMoneyTexts.put(helper.getPosition(),s.toString().trim());
                    }
                    // The bean gets the same trimmed text as the map, so both stay equal after
                    // every edit.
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

                @Override
                public void afterTextChanged(Editable s) {
                    if (addNumTexts != null) {
                        // Stores the text as typed, without trimming, like the first count field.
                        addNumTexts.put(helper.getPosition(),s.toString());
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
                    // Same two-decimal cap as the first money field. The value is stored trimmed
                    // in addMoneyTexts and the bean.
                    int posDot = s.toString().trim().indexOf(".");
                    if (posDot >= 0) {
                        if (s.toString().trim().length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                    if (addMoneyTexts != null) {
                        addMoneyTexts.put(helper.getPosition(),s.toString().trim());
                    }
                    infoBeans.get(helper.getPosition() - 1).setEmr_add_money(s.toString().trim());
                }
            });
        }
    }

    /**
     * The first option means by piece (0) and the second means by weight (1). The labels are
     * always updated. Rows and header are cleared only when the choice differs from the current
     * type, since the header's labels would no longer match. Choosing the same type keeps the
     * rows. The window is dimmed to 0.6 while the popup is shown and restored when it is
     * dismissed.
     */
    private void showChoiceDeliverPop() {
        pieceTypePop = new PieceTypePop(this, new PieceTypePop.ClickListener() {
            @Override
            public void onFirstListener() {
                setByPieceText(0);
                if (distributionType == 1){
                    infoBeans.clear();
                    if (distributionAdapter != null) {
                        distributionAdapter.removeAllHeaderView();
                        hasHeadView = false;
                        distributionAdapter.setNewData(infoBeans);
                    }
                }
                // Assigned after the comparison above, so the comparison sees the type from before
                // this choice.
                distributionType = 0;
            }
            @Override
            public void onSecondListener() {
                setByPieceText(1);
                if (distributionType == 0){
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
        pieceTypePop.showAtLocation(findViewById(R.id.group_view), Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
        pieceTypePop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    //设置阴影效果
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // Exact comparison: only 1f clears the dim flag, and any other value adds it.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    //根据类型更改一些显示
    private void setByPieceText(int type){
        if (type == 0){
            distribution_type.setText("按件数");
            type_name1.setText("件以内");
            type_name2.setText("件,增加");
        }else {
            distribution_type.setText("按重量");
            type_name1.setText("kg以内");
            type_name2.setText("kg,增加");
        }
    }

    /**
     * Shared by basics_money and additional_money. It applies the same one-digit-per-pass trimming
     * as the row money fields, but stores nothing. The values are read directly from the fields
     * when saving.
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
            int posDot = s.toString().trim().indexOf(".");
            if (posDot < 0) {
                return;
            }
            if (s.toString().trim().length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };

    /**
     * Called once the presenter's save succeeds. Tapping confirm dismisses the dialog, sets
     * RESULT_OK with a "result" extra, and finishes. The screen stays open until the user
     * confirms.
     */
    @Override
    public void onRequestFirstSuccess(NullBean bean) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("模板添加成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        Intent intent = new Intent();
                        intent.putExtra("result","result");
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {

    }

    @Override
    public void onError() {

    }
}
