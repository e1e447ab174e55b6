/*
 * Binds five views of the SMS verification screen into the activity's fields and returns an
 * unbinder that clears them again. bind looks up each view in the source by its id and casts it to
 * the field's type, and the unbinder keeps the target until its single unbind call.
 */
package com.selrotix.tanwinpc.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;

public class SMSCertificationActivity$$ViewBinder<T extends SMSCertificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups. createUnbinder is protected, so a subclass can
    // supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the layout lacks the id, so a
    // layout missing any of these five ids cannot bind.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.phone_tv = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone_tv'"), R.id.phone, "field 'phone_tv'");
    target.numberInputView = finder.castView(finder.findRequiredView(source, R.id.numberInputView, "field 'numberInputView'"), R.id.numberInputView, "field 'numberInputView'");
    target.submit = finder.castView(finder.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SMSCertificationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first one drops the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleLayout = null;
      target.phone_tv = null;
      target.numberInputView = null;
      target.submit = null;
      target.time = null;
    }
  }
}
