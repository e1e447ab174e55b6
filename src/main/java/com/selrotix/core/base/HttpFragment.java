/*
 * The fragment version of HttpActivity: onCreateView inflates getLayoutId, binds the views and
 * runs initView, and onDestroy closes the loading dialog and signals destroyed so streams composed
 * with bindRecycler end.
 */
package com.selrotix.core.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selrotix.core.utils.ToastUtils;

import butterknife.ButterKnife;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Base of the app's fragments: inflates the layout, binds the views, runs initView(), and ties
 * requests to the fragment's life.
 */
public abstract class HttpFragment extends Fragment implements HttpView {

    /**
     * Fires in onDestroy, not onDestroyView, so bound requests keep running after the fragment's
     * view is gone until the fragment itself is destroyed.
     */
    private final PublishSubject<Object> destroyed = PublishSubject.create();
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound against the inflated view, since the fragment has no content view of its own.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Data handed over by the host; nothing unless a fragment overrides it.
     */
    public void setData(Object t) {
    }

    /**
     * Ends the request when this fragment is destroyed (its subscriber is unsubscribed).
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
        // Uses the host activity as the toast's context.
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onLoading() {
        if (progressDialog == null) {
            // The dialog belongs to the host activity's window; it is created once and reused.
            progressDialog = new ProgressDialog(getActivity());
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
    public void onDestroy() {
        // Dismissed here so the dialog does not outlive the fragment.
        loadingFinished();
        progressDialog = null;
        // Completing too makes requests bound after this point end at once.
        destroyed.onNext(null);
        destroyed.onCompleted();
        super.onDestroy();
    }
}
