/*
 * Binds the service evaluation screen's views into the activity and wires the leave icon and the
 * submit text to the activity's onViewClicked. bind looks up each view by id and casts it. The two
 * clickable views are also kept in the unbinder, so their listeners can be removed later. An
 * unbinder clears everything once and throws on a second call.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;

public class ServiceEvaluationActivity$$ViewBinder<T extends ServiceEvaluationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = finder.findRequiredView(source, R.id.img_leave, "field 'imgLeave' and method 'onViewClicked'");
    target.imgLeave = finder.castView(view, R.id.img_leave, "field 'imgLeave'");
    unbinder.imgLeaveView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, until the main
    // thread's next pass. A fast double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both clickable views share onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_request, "field 'tvRequest' and method 'onViewClicked'");
    target.tvRequest = finder.castView(view, R.id.tv_request, "field 'tvRequest'");
    unbinder.tvRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBack1 = finder.castView(finder.findRequiredView(source, R.id.tv_back1, "field 'tvBack1'"), R.id.tv_back1, "field 'tvBack1'");
    target.tvBack2 = finder.castView(finder.findRequiredView(source, R.id.tv_back2, "field 'tvBack2'"), R.id.tv_back2, "field 'tvBack2'");
    target.tvBack3 = finder.castView(finder.findRequiredView(source, R.id.tv_back3, "field 'tvBack3'"), R.id.tv_back3, "field 'tvBack3'");
    target.tvBack4 = finder.castView(finder.findRequiredView(source, R.id.tv_back4, "field 'tvBack4'"), R.id.tv_back4, "field 'tvBack4'");
    target.tvBack5 = finder.castView(finder.findRequiredView(source, R.id.tv_back5, "field 'tvBack5'"), R.id.tv_back5, "field 'tvBack5'");
    target.start1 = finder.castView(finder.findRequiredView(source, R.id.start1, "field 'start1'"), R.id.start1, "field 'start1'");
    target.edtAdvice = finder.castView(finder.findRequiredView(source, R.id.edt_advice, "field 'edtAdvice'"), R.id.edt_advice, "field 'edtAdvice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ServiceEvaluationActivity> implements Unbinder {
    private T target;

    /**
     * The view is kept in the unbinder so unbind can remove the listener from the exact view it
     * was set on.
     */
    View imgLeaveView;

    View tvRequestView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed before the fields are nulled, so the views stop calling into the
      // activity.
      imgLeaveView.setOnClickListener(null);
      target.imgLeave = null;
      tvRequestView.setOnClickListener(null);
      target.tvRequest = null;
      target.tvBack1 = null;
      target.tvBack2 = null;
      target.tvBack3 = null;
      target.tvBack4 = null;
      target.tvBack5 = null;
      target.start1 = null;
      target.edtAdvice = null;
    }
  }
}
