/*
 * Fills, and later clears, the three view fields of SwitchPowerStationAdapter.MyViewHolder. bind
 * looks up each id under the given source, casts the view to the field's type and stores it. It
 * then returns an InnerUnbinder that holds the holder until unbind() nulls the same three fields.
 */
package com.selrotix.tanwinpc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;

/**
 * Resolves the holder's three required views. A missing id throws with the quoted field name.
 */
public class SwitchPowerStationAdapter$MyViewHolder$$ViewBinder<T extends SwitchPowerStationAdapter.MyViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup, so the returned unbinder always points at this target; if a
    // lookup throws, bind exits and returns nothing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.powerstation_tv, "field 'powerstation_tv'");
    // castView converts the found view to the field's declared type, so a layout whose
    // powerstation_tv is not a TextView fails here rather than later.
    target.powerstation_tv = finder.castView(view, R.id.powerstation_tv, "field 'powerstation_tv'");
    view = finder.findRequiredView(source, R.id.station_img, "field 'station_img'");
    target.station_img = finder.castView(view, R.id.station_img, "field 'station_img'");
    view = finder.findRequiredView(source, R.id.powerstation_ll, "field 'powerstation_ll'");
    target.powerstation_ll = finder.castView(view, R.id.powerstation_ll, "field 'powerstation_ll'");
    return unbinder;
  }

  /**
   * Protected, so a binder subclass can return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SwitchPowerStationAdapter.MyViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // One-shot; a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only fields are cleared, since this holder has no click bindings to detach.
      target.powerstation_tv = null;
      target.station_img = null;
      target.powerstation_ll = null;
    }
  }
}
