/*
 * Binds MSMContractActivity's title bar, phone text, code input, submit button and countdown text
 * to its fields. No click listeners are attached here, since the activity sets its own in
 * initView, so the inner unbinder holds no views and only nulls the five fields. The inner
 * unbinder throws IllegalStateException if unbind is called a second time.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.view.NumberInputView;
import com.selrotix.tanwinpc.view.TitleLayout;

public class MSMContractActivity$$ViewBinder<T extends MSMContractActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The field is phone_tv but the layout id is R.id.phone, so the layout must use that id.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.numberInputView, "field 'numberInputView'");
    target.numberInputView = finder.castView(view, R.id.numberInputView, "field 'numberInputView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MSMContractActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Only nulls fields; no listener cleanup is needed because none were set here.
     */
    protected void unbind(T target) {
      target.titleLayout = null;
      target.phone_tv = null;
      target.numberInputView = null;
      target.submit = null;
      target.time = null;
    }
  }
}
