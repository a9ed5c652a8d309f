package com.braveno.merchantterminal.ui.fragment;

import android.os.Bundle;

import com.braveno.merchantterminal.event.StartBrotherEvent2;
import com.braveno.merchantterminal.model.NullBean;
import com.braveno.merchantterminal.ui.activity.EditGoodsActivity;

import org.greenrobot.eventbus.EventBus;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The goods not on sale: in review, waiting to be put on sale, or failed review. A row can be put
 * on sale, edited or deleted, as its review state allows.
 */
public class GoodsSecondListFragment extends GoodsFirstListFragment {

    public static GoodsSecondListFragment newInstance() {
        GoodsSecondListFragment fragment = new GoodsSecondListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    public GoodsSecondListFragment() {
        type = "off";
    }

    @Override
    public void rightOnListener(int position) {
        confirm("确定将商品上架？", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                mPresenter.CommodityShelves(goodsList.get(position).getId());
            }
        });
    }

    @Override
    public void onRequestSecondSuccess(NullBean bean) {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("成功")
                .setContentText("上架成功")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        // Both lists refresh, so the good moves to the on-sale list.
                        EventBus.getDefault().post(new StartBrotherEvent2());
                    }
                })
                .show();
    }

    @Override
    public void deleteOnListener(int position) {
        confirm("确定删除该商品？", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                mPresenter.CommodityDelete(goodsList.get(position).getId());
            }
        });
    }

    /**
     * CommodityDelete reports here.
     */
    @Override
    public void onRequestFourthSuccess(NullBean bean) {
        onRequestThirdSuccess(bean);
    }

    @Override
    public void exitOnListener(int position) {
        EditGoodsActivity.startActivity(getActivity(), goodsList.get(position).getId());
    }

    /**
     * Asks for confirmation first, as the on-sale list does for taking a good off sale. Cancel
     * only closes the dialog.
     */
    private void confirm(String content, SweetAlertDialog.OnSweetClickListener onConfirm) {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText(content)
                .setCancelText("取消")
                .setConfirmText("确定")
                .showCancelButton(true)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setConfirmClickListener(onConfirm)
                .show();
    }
}
