/*
 * Binds the device list screen's title bar, list, refresh container and load-state layout into the
 * activity's fields, and returns an unbinder that nulls all four once.
 */
package com.selrotix.tanwinpc.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;

public class SheibeiActivity$$ViewBinder<T extends SheibeiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder holds only the target. It keeps no views, because no listener is attached to
    // these views here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup throws an exception naming the field if the layout lacks that id.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'"), R.id.titleLayout, "field 'titleLayout'");
    target.myLoanRv = finder.castView(finder.findRequiredView(source, R.id.my_loan_rv, "field 'myLoanRv'"), R.id.my_loan_rv, "field 'myLoanRv'");
    target.twLayout = finder.castView(finder.findRequiredView(source, R.id.tw_layout, "field 'twLayout'"), R.id.tw_layout, "field 'twLayout'");
    target.loadDataLayout = finder.castView(finder.findRequiredView(source, R.id.loadDataLayout, "field 'loadDataLayout'"), R.id.loadDataLayout, "field 'loadDataLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SheibeiActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call drops the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleLayout = null;
      target.myLoanRv = null;
      target.twLayout = null;
      target.loadDataLayout = null;
    }
  }
}
