/*
 * Binds four views of a SignatureActivity from the given source and sends clicks on three of them
 * to the activity's onClick. Each clickable view is also kept in the unbinder, so unbind can
 * remove its listener as well as clear the activity's field. handWriteView gets no listener. Each
 * handler is wrapped in ButterKnife's DebouncingOnClickListener, which drops a tap that follows
 * another one before the next frame.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.venusic.handwrite.view.HandWriteView;
import com.selrotix.tanwinpc.R;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back_rl, "field 'title_back_rl' and method 'onClick'");
    target.title_back_rl = finder.castView(view, R.id.title_back_rl, "field 'title_back_rl'");
    // The view is kept in the unbinder so that unbind can detach the listener from this same view
    // after the activity's field has been cleared.
    unbinder.titleBackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. onClick switches on its id to decide what to do.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upload, "field 'upload' and method 'onClick'");
    target.upload = finder.castView(view, R.id.upload, "field 'upload'");
    unbinder.uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    target.clear = finder.castView(view, R.id.clear, "field 'clear'");
    unbinder.clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // handWriteView only needs a field. It has no click handler, so the unbinder keeps no
    // reference to it.
    view = finder.findRequiredView(source, R.id.handWriteView, "field 'handWriteView'");
    target.handWriteView = finder.castView(view, R.id.handWriteView, "field 'handWriteView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SignatureActivity> implements Unbinder {
    private T target;

    View titleBackRlView;

    View uploadView;

    View clearView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call fails here instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Each listener is removed as well as its field cleared, so the view no longer holds a
      // handler that calls back into the released activity.
      titleBackRlView.setOnClickListener(null);
      target.title_back_rl = null;
      uploadView.setOnClickListener(null);
      target.upload = null;
      clearView.setOnClickListener(null);
      target.clear = null;
      target.handWriteView = null;
    }
  }
}
