/*
 * Bridges an RxJava request to a screen. onStart opens the loading view and onNext forwards each
 * value to the listener. Whichever of onError or onCompleted ends the stream closes the loading
 * view. Errors also reach the listener; completion does not.
 */
package com.selrotix.tanwinpc.http;

import com.selrotix.core.base.HttpView;
import com.selrotix.core.http.listener.HttpOnNextListener;

import rx.Subscriber;

/**
 * 请求订阅者：开始时显示加载框，结果交给 listener，出错时关闭加载框并提示错误信息
 * view 可以为 null（不显示加载框和提示）
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    private HttpOnNextListener<T> listener;
    private HttpView view;

    public BaseSubscriber(HttpOnNextListener<T> listener, HttpView view) {
        this.listener = listener;
        this.view = view;
    }

    /**
     * 在订阅的线程上执行（app 里是主线程）
     */
    @Override
    public void onStart() {
        if (view != null) {
            view.onLoading();
        }
    }

    @Override
    public void onNext(T t) {
        // There is no null check on listener here, so one must be given.
        listener.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.loadingFinished();
            view.showMsg(e.getMessage());
        }
        listener.onError(e);
    }

    @Override
    public void onCompleted() {
        if (view != null) {
            view.loadingFinished();
        }
    }
}
