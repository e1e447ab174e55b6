/*
 * Looks up the three views a SignContractListActivity needs in the given source through the
 * ButterKnife Finder, stores them in its fields, and returns an Unbinder that clears those fields
 * again. bind must run before the activity uses titleLayout, recyclerView or tvSubmit.
 * findRequiredView fails when an id is missing from the source. The returned unbinder works once:
 * a second unbind call throws.
 */
package com.selrotix.tanwinpc.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.view.TitleLayout;

public class SignContractListActivity$$ViewBinder<T extends SignContractListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SignContractListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call throws here instead of
      // touching an activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the fields are cleared, because bind attached no listeners that would need removing.
     */
    protected void unbind(T target) {
      target.titleLayout = null;
      target.recyclerView = null;
      target.tvSubmit = null;
    }
  }
}
