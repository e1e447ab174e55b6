/*
 * Binds FileDataActivity's lin3 and lin3_5 layouts to its fields, and routes clicks on them and on
 * the back button to the activity's onViewClicked. Each listener is a debouncing one. The inner
 * unbinder keeps the clicked views so it can remove their listeners later and clear the fields. It
 * can be used only once: a second unbind throws IllegalStateException.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;

public class FileDataActivity$$ViewBinder<T extends FileDataActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the layout lacks the id, so the layout must contain lin3, lin3_5
    // and iv_back.
    view = finder.findRequiredView(source, R.id.lin3, "field 'lin3' and method 'onViewClicked'");
    target.lin3 = finder.castView(view, R.id.lin3, "field 'lin3'");
    unbinder.lin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin3_5, "field 'lin35' and method 'onViewClicked'");
    target.lin35 = finder.castView(view, R.id.lin3_5, "field 'lin35'");
    unbinder.lin35View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is only a click target with no field on the activity, so the unbinder keeps
    // its view just to clear the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FileDataActivity> implements Unbinder {
    private T target;

    View lin3View;

    View lin35View;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, which is how a repeated call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      lin3View.setOnClickListener(null);
      target.lin3 = null;
      lin35View.setOnClickListener(null);
      target.lin35 = null;
      backView.setOnClickListener(null);
    }
  }
}
