/*
 * Connects a DanganActivity to the views of its layout. bind looks up each required view by
 * resource id in source and casts it into the matching field of the target. On five clickable
 * views it installs a debouncing listener that forwards the click to target.onViewClicked. The
 * returned InnerUnbinder keeps its own references to those five views, so unbind can detach their
 * listeners before it nulls every field that bind set. Calls must go bind, then unbind once; a
 * second unbind throws.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;

/**
 * The type parameter lets one binder serve DanganActivity or any subclass, since every field and
 * onViewClicked are reached through T.
 */
public class DanganActivity$$ViewBinder<T extends DanganActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so that clickable views can be recorded on it as they are found; a
    // subclass can override createUnbinder to supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, using the quoted description, when the id is absent from source, so
    // each of these views must exist in the layout; castView then converts the view to the field's
    // declared type.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.stationname = finder.castView(finder.findRequiredView(source, R.id.stationname, "field 'stationname'"), R.id.stationname, "field 'stationname'");
    target.itemImg1 = finder.castView(finder.findRequiredView(source, R.id.item_img1, "field 'itemImg1'"), R.id.item_img1, "field 'itemImg1'");
    target.itemTv1 = finder.castView(finder.findRequiredView(source, R.id.item_tv1, "field 'itemTv1'"), R.id.item_tv1, "field 'itemTv1'");
    View view;
    // Clickable views are held in a local first because the same view object is needed for the
    // field, the unbinder and the listener.
    view = finder.findRequiredView(source, R.id.item_layout1, "field 'itemLayout1' and method 'onViewClicked'");
    target.itemLayout1 = finder.castView(view, R.id.item_layout1, "field 'itemLayout1'");
    // Recorded so unbind can clear the listener without going back through the target's field,
    // which unbind nulls.
    unbinder.itemLayout1View = view;
    // The debouncing listener filters rapid repeat taps before doClick runs; all five clickable
    // views share the single onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemImg2 = finder.castView(finder.findRequiredView(source, R.id.item_img2, "field 'itemImg2'"), R.id.item_img2, "field 'itemImg2'");
    target.itemTv2 = finder.castView(finder.findRequiredView(source, R.id.item_tv2, "field 'itemTv2'"), R.id.item_tv2, "field 'itemTv2'");
    View view2;
    view2 = finder.findRequiredView(source, R.id.item_layout2, "field 'itemLayout2' and method 'onViewClicked'");
    target.itemLayout2 = finder.castView(view2, R.id.item_layout2, "field 'itemLayout2'");
    unbinder.itemLayout2View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemImg3 = finder.castView(finder.findRequiredView(source, R.id.item_img3, "field 'itemImg3'"), R.id.item_img3, "field 'itemImg3'");
    target.itemTv3 = finder.castView(finder.findRequiredView(source, R.id.item_tv3, "field 'itemTv3'"), R.id.item_tv3, "field 'itemTv3'");
    View view3;
    view3 = finder.findRequiredView(source, R.id.item_layout3, "field 'itemLayout3' and method 'onViewClicked'");
    target.itemLayout3 = finder.castView(view3, R.id.item_layout3, "field 'itemLayout3'");
    unbinder.itemLayout3View = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemImg4 = finder.castView(finder.findRequiredView(source, R.id.item_img4, "field 'itemImg4'"), R.id.item_img4, "field 'itemImg4'");
    target.itemTv4 = finder.castView(finder.findRequiredView(source, R.id.item_tv4, "field 'itemTv4'"), R.id.item_tv4, "field 'itemTv4'");
    View view4;
    view4 = finder.findRequiredView(source, R.id.item_layout4, "field 'itemLayout4' and method 'onViewClicked'");
    target.itemLayout4 = finder.castView(view4, R.id.item_layout4, "field 'itemLayout4'");
    unbinder.itemLayout4View = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemImg5 = finder.castView(finder.findRequiredView(source, R.id.item_img5, "field 'itemImg5'"), R.id.item_img5, "field 'itemImg5'");
    target.itemTv5 = finder.castView(finder.findRequiredView(source, R.id.item_tv5, "field 'itemTv5'"), R.id.item_tv5, "field 'itemTv5'");
    View view5;
    // The fifth clickable view is the finish button, not item row 5, so row 5 gets no click
    // handler.
    view5 = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = finder.castView(view5, R.id.tv_finish, "field 'tvFinish'");
    unbinder.tvFinishView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook point: returning a subclass of InnerUnbinder lets a subclass binder clear extra bindings
   * in its own unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbinding, plus the clickable views whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends DanganActivity> implements Unbinder {
    private T target;

    View itemLayout1View;

    View itemLayout2View;

    View itemLayout3View;

    View itemLayout4View;

    View tvFinishView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbind that has already finished, so a second call fails instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are reset so the unbinder no longer keeps the activity reachable.
      target = null;
    }

    protected void unbind(T target) {
      target.titleLayout = null;
      target.stationname = null;
      target.itemImg1 = null;
      target.itemTv1 = null;
      // The listener is removed before the field is dropped because the listener's anonymous class
      // captures the target; leaving it in place would keep the activity referenced from the view.
      itemLayout1View.setOnClickListener(null);
      target.itemLayout1 = null;
      target.itemImg2 = null;
      target.itemTv2 = null;
      itemLayout2View.setOnClickListener(null);
      target.itemLayout2 = null;
      target.itemImg3 = null;
      target.itemTv3 = null;
      itemLayout3View.setOnClickListener(null);
      target.itemLayout3 = null;
      target.itemImg4 = null;
      target.itemTv4 = null;
      itemLayout4View.setOnClickListener(null);
      target.itemLayout4 = null;
      target.itemImg5 = null;
      target.itemTv5 = null;
      tvFinishView.setOnClickListener(null);
      target.tvFinish = null;
    }
  }
}
