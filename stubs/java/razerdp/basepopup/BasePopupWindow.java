/*
 * Stand-in for the BasePopupWindow library (razerdp.basepopup), 2.x API: the served 3.x lacks
 * onCreateContentView(). Written from the app's callers (UpdateVersionPopWindow,
 * UpdateVersionManager); only the members they call.
 * Built on android.widget.PopupWindow: a full-screen mask in the background colour with the
 * content view (made by onCreateContentView() in the constructor) in its centre. Touching the mask
 * dismisses it when allowed; the back key goes to onBackPressed().
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private static final int DEFAULT_BACKGROUND_COLOR = 0x88000000;

    private final Context context;
    private final FrameLayout maskView;
    private final View contentView;
    private final MaskPopupWindow popupWindow;
    private boolean allowDismissWhenTouchOutside;
    private boolean backPressEnable;

    public BasePopupWindow(Context context) {
        this.context = context;
        maskView = new FrameLayout(context);
        contentView = onCreateContentView();
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        FrameLayout.LayoutParams contentParams = params == null
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new FrameLayout.LayoutParams(params);
        contentParams.gravity = Gravity.CENTER;
        maskView.addView(contentView, contentParams);
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    Rect bounds = new Rect();
                    contentView.getHitRect(bounds);
                    if (allowDismissWhenTouchOutside && !bounds.contains((int) event.getX(), (int) event.getY())) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        popupWindow = new MaskPopupWindow(maskView);
        // Defaults, set through the setters so that subclasses overriding them decide.
        setAllowDismissWhenTouchOutside(true);
        setBackPressEnable(true);
        setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
    }

    /** Makes the popup's content; called once, from the constructor. */
    public abstract View onCreateContentView();

    /** Inflates a layout for onCreateContentView(). */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, maskView, false);
    }

    public Context getContext() {
        return context;
    }

    /** The back key: dismisses the popup when back press is enabled; returns whether it was handled. */
    public boolean onBackPressed() {
        if (backPressEnable) {
            dismiss();
            return true;
        }
        return false;
    }

    public BasePopupWindow setAllowDismissWhenTouchOutside(boolean allow) {
        allowDismissWhenTouchOutside = allow;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean enable) {
        backPressEnable = enable;
        return this;
    }

    /** Colour of the mask around the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        maskView.setBackgroundColor(color);
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
        return this;
    }

    /** Shows the popup over the whole window of the activity it was made with. */
    public void showPopupWindow() {
        View anchor = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Closes at once; the library can play a dismiss animation first, which this class has none
     * of.
     */
    public void dismiss() {
        popupWindow.close();
    }

    /** Called once the popup is gone. */
    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }

    private class MaskPopupWindow extends PopupWindow {
        MaskPopupWindow(View view) {
            super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        /**
         * PopupWindow dismisses itself on the back key (a full-screen popup has no outside to
         * touch), so that goes to onBackPressed(); BasePopupWindow.dismiss() uses close().
         */
        @Override
        public void dismiss() {
            onBackPressed();
        }

        void close() {
            super.dismiss();
        }
    }
}
