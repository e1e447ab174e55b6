/*
 * Bottom share sheet built from the popup_share layout that scales in and out. Its three text
 * items, two WeChat targets and cancel, report taps to one listener, and the two int constants tag
 * which target was chosen.
 */
package com.selrotix.tanwinpc.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.selrotix.tanwinpc.R;

import razerdp.basepopup.BasePopupWindow;

public class SharePopupwindows extends BasePopupWindow {

    /**
     * 弹出类型
     */
    public static final int Share_WeiXin = 1;
    public static final int Share_WeiXin_Circle = 2;

    public SharePopupwindows(Context context){ super(context); }

    public void setItemClickListener(View.OnClickListener clickListener) {
        // Views are looked up in the inflated content, so call this once the popup is built.
        // Cancel routes to the same listener, which falls to its default branch for that id.
        setViewClickListener(clickListener,
                (TextView)findViewById(R.id.tv_weixin),
                (TextView)findViewById(R.id.tv_weixin_circle),
                (TextView)findViewById(R.id.tv_cancel));
    }

    /**
     * 生成PopupView
     * @return 要显示的PopupView
     */
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_share);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
