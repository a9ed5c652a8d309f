/*
 * Shows one freight template read-only. startActivity passes a template id as an intent extra.
 * initView reads the id and asks the FreightTemplatePresenter for the details, and the presenter
 * answers through onRequestFirstSuccess. That method fills the name, the type and the base and
 * additional number and price fields, and builds the region list when the template has per-region
 * entries. Each row shows the first city of its entry and, when tapped, opens
 * FindDistributionCityActivity with that entry's cities. The type value decides whether the unit
 * labels read as pieces or as kg.
 */
package com.braveno.merchantterminal.ui.activity;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.uikit.powerfulrecyclerview.PowerfulRecyclerView;
import com.braveno.merchantterminal.R;
import com.braveno.merchantterminal.base.BaseActivity;
import com.braveno.merchantterminal.listener.FreightTemplateListener;
import com.braveno.merchantterminal.model.FreightTemplateRequest;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.presenter.FreightTemplatePresenter;
import com.braveno.merchantterminal.utils.ListUtils;
import com.braveno.merchantterminal.utils.UIUtils;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also the presenter's listener: createPresenter hands this to the presenter, so
 * responses come back to onRequestFirstSuccess, onRequestSecondSuccess or onError here.
 */
public class FindDistributionActivity extends BaseActivity<FreightTemplatePresenter> implements FreightTemplateListener<FreightTemplateRequest> {

    private DistributionAdapter distributionAdapter;
    @Bind(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @Bind(R.id.tv_author)
    TextView mTvAuthor;
    @Bind(R.id.distribution_name)
    TextView distribution_name;

    @Bind(R.id.distribution_type)
    TextView distribution_type;

    @Bind(R.id.basics_num)
    TextView basics_num;

    @Bind(R.id.basics_money)
    TextView basics_money;

    @Bind(R.id.additional_num)
    TextView additional_num;

    @Bind(R.id.additional_money)
    TextView additional_money;

    @Bind(R.id.type_name1)
    TextView type_name1;
    @Bind(R.id.type_name2)
    TextView type_name2;
    private int distributionType = 0;//运费类型，0、按件数，1、按重量。

    private FreightTemplateRequest freightTemplateRequest;
    /**
     * Starts empty and is replaced by the response's list in onRequestFirstSuccess. The adapter is
     * built from that same list, and the row click handler reads this field to find an entry's
     * cities.
     */
    private List<FreightTemplateRequest.InfoBean> infoBeans = new ArrayList<>();
    private String distributionId;

    /**
     * The id travels under the key "distributionId", which initView reads back. A missing extra
     * makes getStringExtra return null, and that null is what gets sent to the presenter.
     */
    public static void startActivity(AppCompatActivity activity , String distributionId) {
        Intent intent = new Intent(activity, FindDistributionActivity.class);
        intent.putExtra("distributionId", distributionId);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, UIUtils.getColor(R.color.color_3333));
        distributionId = getIntent().getStringExtra("distributionId");
        mTvAuthor.setText("运费模板");
        // The request goes out before any list exists. The adapter and header are created only
        // once a response with entries arrives.
        mPresenter.FreightTemplateDetails(distributionId);
        onListener();
    }

    /**
     * Runs only when the response has entries, so a template without entries shows no list and no
     * header.
     */
    private void setRvComment() {

        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        distributionAdapter = new DistributionAdapter(R.layout.item_find_distribution, infoBeans);
        mRvComment.setAdapter(distributionAdapter);
        setRvCommentHeader();
    }

    private void setRvCommentHeader() {
        // Inflating with the RecyclerView as parent but attachToRoot false lets the header take
        // its layout params from that parent while the adapter does the attaching.
        View header = LayoutInflater.from(this).inflate(R.layout.header_find_distribution, mRvComment, false);
        distributionAdapter.addHeaderView(header);

    }

    @Override
    protected FreightTemplatePresenter createPresenter() {
        return new FreightTemplatePresenter(this, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_find_distribution;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onRequestFirstSuccess(FreightTemplateRequest freightTemplateRequest) {
        // Any type other than 0 falls through to the weight labels in setByPieceText.
        distributionType = freightTemplateRequest.getType();
        setByPieceText(distributionType);
        this.freightTemplateRequest = freightTemplateRequest;
        distribution_name.setText(this.freightTemplateRequest.getName());
        basics_num.setText(this.freightTemplateRequest.getIn_num());
        basics_money.setText(this.freightTemplateRequest.getIn_money());
        additional_num.setText(this.freightTemplateRequest.getAdd_num());
        additional_money.setText(this.freightTemplateRequest.getAdd_money());
        // The field now points at the response's list, so the adapter created in setRvComment and
        // the click handler share this one list.
        infoBeans = this.freightTemplateRequest.getInfo();
        if (!ListUtils.isEmpty(infoBeans)) {
            setRvComment();
        }

    }

    /**
     * Only the unit labels change, not the numbers. For example, a base of 2 and an extra of 1
     * reads as pieces for type 0 and as kg for type 1.
     */
    private void setByPieceText(int distributionType) {
        //0、按件数，1、按重量
        if (distributionType == 0) {
            distribution_type.setText("按件数");
            type_name1.setText("件以内");
            type_name2.setText("件,增加");
        } else {
            distribution_type.setText("按重量");
            type_name1.setText("kg以内");
            type_name2.setText("kg,增加");
        }
    }

    private void onListener() {
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {

    }

    /**
     * Binds each per-region entry to a row. It is an inner class so its click handler can reach
     * the activity and its infoBeans field.
     */
    public class DistributionAdapter extends BaseQuickAdapter<FreightTemplateRequest.InfoBean, BaseViewHolder> {

        public DistributionAdapter(@LayoutRes int layoutResId, @Nullable List<FreightTemplateRequest.InfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, FreightTemplateRequest.InfoBean item) {
            // A null item leaves the row's texts as they were, but the click listener below is
            // still attached.
            if (item != null) {
                if (ListUtils.isEmpty(item.getCitys())) {
                    helper.setText(R.id.name1, "未填写");
                } else {
                    // Only the first city returned by the collection's iterator is shown, followed
                    // by a tap hint. Which city comes first depends on that collection's iteration
                    // order.
                    helper.setText(R.id.name1, item.getCitys().iterator().next().getC_name() + "..点击查看");
                }
                helper.setText(R.id.name2, item.getEmr_in_num());
                helper.setText(R.id.name3, item.getEmr_in_money());
                helper.setText(R.id.name4, item.getEmr_add_num());
                helper.setText(R.id.name5, item.getEmr_add_money());


            }
            // the list has a header view, so adapter positions are offset by one
            helper.setOnClickListener(R.id.name1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry index is both the request code passed to startActivityForResult
                    // and the index used to pick the cities. For example, the first entry sits at
                    // adapter position 1 and is index 0.
                    FindDistributionCityActivity
                            .startActivity(FindDistributionActivity.this, helper.getPosition() - 1, infoBeans.get(helper.getPosition() - 1).getCitys());
                }
            });
        }
    }
}
