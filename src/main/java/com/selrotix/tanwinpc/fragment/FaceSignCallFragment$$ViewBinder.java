/*
 * Binds the six views of FaceSignCallFragment by resource id and clears them again. bind looks up
 * each view in source, casts it to the field's type and stores it on the target. It then returns
 * an unbinder holding that target, whose unbind sets the same six fields back to null. The quoted
 * field names are passed along for the error message when a view is missing or has the wrong type.
 */
package com.selrotix.tanwinpc.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.selrotix.tanwinpc.R;

public class FaceSignCallFragment$$ViewBinder<T extends FaceSignCallFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the layout, so every one of these six
        // ids must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.icon_padding, "field 'iconPadding'");
        target.iconPadding = finder.castView(view, R.id.icon_padding, "field 'iconPadding'");
        view = finder.findRequiredView(source, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'");
        target.remoteVideoViewContainer = finder.castView(view, R.id.remote_video_view_container, "field 'remoteVideoViewContainer'");
        view = finder.findRequiredView(source, R.id.local_video_view_container, "field 'localVideoViewContainer'");
        target.localVideoViewContainer = finder.castView(view, R.id.local_video_view_container, "field 'localVideoViewContainer'");
        view = finder.findRequiredView(source, R.id.control_panel, "field 'controlPanel'");
        target.controlPanel = finder.castView(view, R.id.control_panel, "field 'controlPanel'");
        view = finder.findRequiredView(source, R.id.activity_video_chat_view, "field 'activityVideoChatView'");
        target.activityVideoChatView = finder.castView(view, R.id.activity_video_chat_view, "field 'activityVideoChatView'");
        view = finder.findRequiredView(source, R.id.iv_switch_camera, "field 'ivSwitchCamera'");
        target.ivSwitchCamera = finder.castView(view, R.id.iv_switch_camera, "field 'ivSwitchCamera'");
        return unbinder;
    }

    /**
     * This is an overridable hook, so a subclass binder can return its own InnerUnbinder that also
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends FaceSignCallFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each unbinder clears its
            // bindings exactly once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.iconPadding = null;
            target.remoteVideoViewContainer = null;
            target.localVideoViewContainer = null;
            target.controlPanel = null;
            target.activityVideoChatView = null;
            target.ivSwitchCamera = null;
        }
    }
}
