/*
 * Binds the wait fragment's time label and animation view by resource id and returns an unbinder
 * that clears both fields. bind looks up each required view with the Finder and casts it into the
 * matching field. createUnbinder is the override point for a custom InnerUnbinder. InnerUnbinder
 * keeps the target only until its first unbind, so a repeated unbind throws rather than touching
 * the fragment twice.
 */
package com.selrotix.tanwinpc.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.airbnb.lottie.LottieAnimationView;
import com.selrotix.tanwinpc.R;

public class FaceSignWaitFragment$$ViewBinder<T extends FaceSignWaitFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_animation_view, "field 'llAnimationView'");
    target.llAnimationView = finder.castView(view, R.id.ll_animation_view, "field 'llAnimationView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FaceSignWaitFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind set, releasing the fragment's references to its views.
     */
    protected void unbind(T target) {
      target.tvTime = null;
      target.llAnimationView = null;
    }
  }
}
