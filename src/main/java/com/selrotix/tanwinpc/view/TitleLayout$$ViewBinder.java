/*
 * Connects a TitleLayout to views found in a source. title_tv, title_complete_tv and
 * title_complete_iv are cast into the matching fields and given debounced click listeners that all
 * call target.onViewClicked; title_back_rl is only stored in titleBackRl. Each lookup uses
 * findRequiredView, so a missing id makes the bind fail. InnerUnbinder keeps the three clickable
 * views so that unbind can remove their listeners and null all four fields on the target.
 */
package com.selrotix.tanwinpc.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;

public class TitleLayout$$ViewBinder<T extends TitleLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error message when the required view is absent.
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv' and method 'onViewClicked'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    unbinder.titleTvView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. All three
    // views share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_complete_tv, "field 'title_complete_tv' and method 'onViewClicked'");
    target.title_complete_tv = finder.castView(view, R.id.title_complete_tv, "field 'title_complete_tv'");
    unbinder.titleCompleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.title_complete_iv, "field 'title_complete_iv' and method 'onViewClicked'");
    target.title_complete_iv = finder.castView(view, R.id.title_complete_iv, "field 'title_complete_iv'");
    unbinder.titleCompleteIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // No click binding here; TitleLayout sets this view's listener itself after binding.
    view = finder.findRequiredView(source, R.id.title_back_rl, "field 'titleBackRl'");
    target.titleBackRl = finder.castView(view, R.id.title_back_rl, "field 'titleBackRl'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TitleLayout> implements Unbinder {
    private T target;

    View titleTvView;

    View titleCompleteTvView;

    View titleCompleteIvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of repeating the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the unbind(target) hook runs, which marks the bindings as released.
      this.target = null;
    }

    protected void unbind(T target) {
      titleTvView.setOnClickListener(null);
      target.titleTv = null;

      titleCompleteTvView.setOnClickListener(null);
      target.title_complete_tv = null;

      titleCompleteIvView.setOnClickListener(null);
      target.title_complete_iv = null;

      // No listener was stored for titleBackRl here, so only the field is cleared.
      target.titleBackRl = null;

    }
  }
}
