/*
 * Gives each screen a fixed start-up order. onCreate sets the layout from provideContentViewId,
 * binds ButterKnife views and creates the presenter, then calls initView, initData and
 * initListener, so those hooks can use bound views and mPresenter. onDestroy unbinds the views and
 * detaches the presenter, which cancels its pending requests.
 */
package com.braveno.merchantterminal.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.nukc.stateview.StateView;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Template of every screen: content view, bound views, presenter, then initView, initData and
 * initListener.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    protected T mPresenter;
    protected StateView mStateView;
    /**
     * Starts at 1 for subclasses that page through lists.
     */
    protected int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        initView();
        initData();
        initListener();
    }

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    /**
     * Checks isRegistered first, since EventBus throws when the same subscriber is registered
     * twice.
     */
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
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The presenter may be null, as MainActivity's createPresenter returns none.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
