package com.braveno.merchantterminal.base;

import com.braveno.merchantterminal.api.ApiClient;
import com.braveno.merchantterminal.api.ApiService;
import com.google.gson.JsonObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the server's service; each request runs on the io thread and answers on the
 * main thread, and is cancelled when the view goes away.
 */
public class BasePresenter<V> {

    protected V mView;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V view) {
        this.mView = view;
        this.mApiService = ApiClient.getApiService();
    }

    public void addSubscription(Observable<JsonObject> observable, Subscriber<JsonObject> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    public void detachView() {
        mView = null;
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
