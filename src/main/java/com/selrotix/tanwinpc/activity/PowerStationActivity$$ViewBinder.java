/*
 * Binds PowerStationActivity's views by resource id and routes their clicks to its onclick method.
 * bind looks up each required view in the source, casts it into the matching target field where
 * one exists, and attaches a debouncing click listener to the four clickable rows. The views that
 * get listeners are kept on an InnerUnbinder, which later clears both the target's fields and
 * those listeners. unbind may run only once for each bind.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.view.TitleLayout;

public class PowerStationActivity$$ViewBinder<T extends PowerStationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be stored on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.spinner = finder.castView(finder.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
    // btn1 and btn2 are plain View fields, so no cast is needed.
    target.btn1 = finder.findRequiredView(source, R.id.ben_1, "field 'btn1'");
    target.btn2 = finder.findRequiredView(source, R.id.btn_2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.lin3, "field 'lin3' and method 'onclick'");
    target.lin3 = finder.castView(view, R.id.lin3, "field 'lin3'");
    unbinder.lin3View = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, then passes the
    // clicked view to onclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin4, "field 'lin4' and method 'onclick'");
    target.lin4 = finder.castView(view, R.id.lin4, "field 'lin4'");
    unbinder.lin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lin3_5, "field 'lin35' and method 'onclick'");
    target.lin35 = finder.castView(view, R.id.lin3_5, "field 'lin35'");
    unbinder.lin35View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // lin5 has a click handler but no field on the target, so it is kept only on the unbinder.
    view = finder.findRequiredView(source, R.id.lin5, "method 'onclick'");
    unbinder.lin5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PowerStationActivity> implements Unbinder {
    private T target;

    View lin3View;

    View lin4View;

    View lin35View;

    View lin5View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, because the first call already cleared it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the four stored views and nulls each target field set in bind, so
     * the target is no longer referenced through them.
     */
    protected void unbind(T target) {
      target.titleLayout = null;
      target.spinner = null;
      target.btn1 = null;
      target.btn2 = null;
      lin3View.setOnClickListener(null);
      target.lin3 = null;
      lin4View.setOnClickListener(null);
      target.lin4 = null;
      lin35View.setOnClickListener(null);
      target.lin35 = null;
      lin5View.setOnClickListener(null);
    }
  }
}
