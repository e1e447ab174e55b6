/*
 * Looks up each view of a BuildContractActivity by resource id, casts it and stores it in the
 * matching field of the target, and routes clicks on the year and web rows to the target's
 * onClick. bind() fills an InnerUnbinder as it goes and keeps the two clickable row views on it,
 * so their listeners can be removed later. The returned unbinder is meant to be called once: it
 * clears every bound field and both listeners, then drops its target, and a second call throws.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.view.OverScrollView;

public class BuildContractActivity$$ViewBinder<T extends BuildContractActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so each clickable view can be recorded on it as soon
    // as it is found; createUnbinder is protected, so a subclass can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description, which names the field, when the id is not
    // found in source, so a layout without one of these views fails here rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // castView converts the found view to the type of the field it is assigned to, using the same
    // id and description if that conversion fails.
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.unitPrice, "field 'unitPrice'");
    target.unitPrice = finder.castView(view, R.id.unitPrice, "field 'unitPrice'");
    view = finder.findRequiredView(source, R.id.capacity, "field 'capacity'");
    target.capacity = finder.castView(view, R.id.capacity, "field 'capacity'");
    view = finder.findRequiredView(source, R.id.totalPrice, "field 'totalPrice'");
    target.totalPrice = finder.castView(view, R.id.totalPrice, "field 'totalPrice'");
    view = finder.findRequiredView(source, R.id.otherPrice, "field 'otherPrice'");
    target.otherPrice = finder.castView(view, R.id.otherPrice, "field 'otherPrice'");
    view = finder.findRequiredView(source, R.id.rl_other_price, "field 'rlOtherPrice'");
    target.rlOtherPrice = finder.castView(view, R.id.rl_other_price, "field 'rlOtherPrice'");
    view = finder.findRequiredView(source, R.id.et_deposit, "field 'etDeposit'");
    target.etDeposit = finder.castView(view, R.id.et_deposit, "field 'etDeposit'");
    view = finder.findRequiredView(source, R.id.rl_deposit, "field 'rlDeposit'");
    target.rlDeposit = finder.castView(view, R.id.rl_deposit, "field 'rlDeposit'");
    view = finder.findRequiredView(source, R.id.et_remaining, "field 'etRemaining'");
    target.etRemaining = finder.castView(view, R.id.et_remaining, "field 'etRemaining'");
    view = finder.findRequiredView(source, R.id.rl_remaining_money, "field 'rlRemainingMoney'");
    target.rlRemainingMoney = finder.castView(view, R.id.rl_remaining_money, "field 'rlRemainingMoney'");
    view = finder.findRequiredView(source, R.id.firstMoney, "field 'firstMoney'");
    target.firstMoney = finder.castView(view, R.id.firstMoney, "field 'firstMoney'");
    view = finder.findRequiredView(source, R.id.firstMoney_rl, "field 'firstMoneyRl'");
    target.firstMoneyRl = finder.castView(view, R.id.firstMoney_rl, "field 'firstMoneyRl'");
    view = finder.findRequiredView(source, R.id.restMoney, "field 'restMoney'");
    target.restMoney = finder.castView(view, R.id.restMoney, "field 'restMoney'");
    view = finder.findRequiredView(source, R.id.restMoney_rl, "field 'restMoneyRl'");
    target.restMoneyRl = finder.castView(view, R.id.restMoney_rl, "field 'restMoneyRl'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    // The description names both the field and the onClick method because this one view is stored
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.year_rl, "field 'yearRl' and method 'onClick'");
    target.yearRl = finder.castView(view, R.id.year_rl, "field 'yearRl'");
    // The unbinder keeps its own reference, so unbind() can still reach the view to remove its
    // listener after the target's field is cleared.
    unbinder.yearRlView = view;
    // The debouncing listener ignores further clicks until a posted re-enable runs on the main
    // thread, so a quick double tap reaches onClick once; the clicked view is passed on so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.web_rl, "field 'webRl' and method 'onClick'");
    target.webRl = finder.castView(view, R.id.web_rl, "field 'webRl'");
    unbinder.webRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.OverScrollView, "field 'OverScrollView'");
    target.OverScrollView = finder.castView(view, R.id.OverScrollView, "field 'OverScrollView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BuildContractActivity> implements Unbinder {
    private T target;

    View yearRlView;

    View webRlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run, so a second call fails loudly
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if that throws, the unbinder still holds its
      // target.
      this.target = null;
    }

    /**
     * Nulls the fields in the order bind set them, removing the listeners from the two kept row
     * views along the way, so the activity keeps no view references after this.
     */
    protected void unbind(T target) {
      target.titleLayout = null;
      target.unitPrice = null;
      target.capacity = null;
      target.totalPrice = null;
      target.otherPrice = null;
      target.rlOtherPrice = null;
      target.etDeposit = null;
      target.rlDeposit = null;
      target.etRemaining = null;
      target.rlRemainingMoney = null;
      target.firstMoney = null;
      target.firstMoneyRl = null;
      target.restMoney = null;
      target.restMoneyRl = null;
      target.year = null;
      yearRlView.setOnClickListener(null);
      target.yearRl = null;
      target.web = null;
      webRlView.setOnClickListener(null);
      target.webRl = null;
      target.OverScrollView = null;
    }
  }
}
