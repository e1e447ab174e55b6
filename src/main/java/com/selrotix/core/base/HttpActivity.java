/*
 * Subclasses supply getLayoutId and initView, which onCreate calls in order; onDestroy closes the
 * loading dialog and signals destroyed, which ends every stream passed through bindRecycler.
 */
package com.selrotix.core.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.selrotix.core.utils.ToastUtils;

import butterknife.ButterKnife;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of the app's screens: sets the layout, binds the views, runs initView(), and ties requests
 * to the screen's life.
 */
public abstract class HttpActivity extends FragmentActivity implements HttpView {

    /**
     * Emits and completes in onDestroy; the takeUntil in bindRecycler watches it.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 0 means the subclass sets its own content view in initView.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding after setContentView lets ButterKnife find the views, and initView runs last so
        // it can use the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Ends the request when this screen is destroyed (its subscriber is unsubscribed).
     */
    public <T> Observable.Transformer<T, T> bindRecycler() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.takeUntil(destroyed);
            }
        };
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onLoading() {
        // One dialog is created lazily and reused; touching outside does not close it, and a
        // second onLoading does not show it twice.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void loadingFinished() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the activity goes, because a dialog still showing when its activity is
        // destroyed leaks its window.
        loadingFinished();
        progressDialog = null;
        // Completing too makes requests bound after this point end at once.
        destroyed.onNext(null);
        destroyed.onCompleted();
        super.onDestroy();
    }
}
