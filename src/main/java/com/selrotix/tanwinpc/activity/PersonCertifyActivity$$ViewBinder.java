/*
 * Binds the title bar, four input fields and submit button of PersonCertifyActivity into its
 * fields with ButterKnife. It returns an unbinder that nulls all six fields, and that unbinder can
 * be used only once.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.view.TitleLayout;

public class PersonCertifyActivity$$ViewBinder<T extends PersonCertifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the layout lacks the id, so a missing view fails during bind and
    // not later as a null field.
    target.titleLayout = finder.castView(finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.certName = finder.castView(finder.findRequiredView(source, R.id.cert_name, "field 'certName'"), R.id.cert_name, "field 'certName'");
    target.certIdcard = finder.castView(finder.findRequiredView(source, R.id.cert_idcard, "field 'certIdcard'"), R.id.cert_idcard, "field 'certIdcard'");
    target.certAccount = finder.castView(finder.findRequiredView(source, R.id.cert_account, "field 'certAccount'"), R.id.cert_account, "field 'certAccount'");
    target.certPhone = finder.castView(finder.findRequiredView(source, R.id.cert_phone, "field 'certPhone'"), R.id.cert_phone, "field 'certPhone'");
    // The layout id here is sumbie_calify while the field is named submitCertify; only the id
    // decides which view is found.
    target.submitCertify = finder.castView(finder.findRequiredView(source, R.id.sumbie_calify, "field 'submitCertify'"), R.id.sumbie_calify, "field 'submitCertify'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PersonCertifyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because the target reference is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields that bind sets, so the two lists must change together.
     */
    protected void unbind(T target) {
      target.titleLayout = null;
      target.certName = null;
      target.certIdcard = null;
      target.certAccount = null;
      target.certPhone = null;
      target.submitCertify = null;
    }
  }
}
