/*
 * Follows the same lifecycle template as BaseActivity, but tied to the fragment's view.
 * onCreateView inflates the layout without attaching it, binds views and creates a presenter. It
 * then runs initView, initData and initListener, and finally loadData, which every subclass must
 * supply. Because this runs on each view creation, a fragment whose view is rebuilt gets a new
 * presenter and loads again. onDestroyView unbinds and detaches the presenter, so requests end
 * with the view rather than with the fragment.
 */
package com.braveno.merchantterminal.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.nukc.stateview.StateView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Template of every tab and list: view, bound views, presenter, initView, initData, initListener,
 * then loadData once per view.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    protected T mPresenter;
    protected StateView mStateView;
    protected Activity mActivity;
    protected int page = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity; mActivity is set before onCreateView, so the hooks can
        // use it.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, rootView);
        mPresenter = createPresenter();
        initView(rootView);
        initData();
        initListener();
        loadData();
        return rootView;
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public void initView(View rootView) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected abstract void loadData();

    public void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
