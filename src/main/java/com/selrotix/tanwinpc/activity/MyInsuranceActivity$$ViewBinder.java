/*
 * Binds the title text, back image and web view of MyInsuranceActivity into its fields with
 * ButterKnife. Taps on the back image are routed to onViewClicked. The unbinder keeps the clicked
 * view so it can detach the listener later, and then it nulls each field.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;

public class MyInsuranceActivity$$ViewBinder<T extends MyInsuranceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.img_leave, "field 'imgLeave' and method 'onViewClicked'");
    target.imgLeave = finder.castView(view, R.id.img_leave, "field 'imgLeave'");
    // Kept on the unbinder because the listener must be removed from this exact view, while
    // target.imgLeave is nulled during the same unbind.
    unbinder.imgLeaveView = view;
    // DebouncingOnClickListener ignores a tap that arrives while a previous one is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webView'"), R.id.webview, "field 'webView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyInsuranceActivity> implements Unbinder {
    private T target;

    View imgLeaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      // The listener is removed first, so a late tap cannot call onViewClicked after the fields
      // have been nulled.
      imgLeaveView.setOnClickListener(null);
      target.imgLeave = null;
      target.webView = null;
    }
  }
}
