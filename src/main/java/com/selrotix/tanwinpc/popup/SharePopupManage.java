/*
 * Bridges the share popup and the share helper. openPopup stores the config and shows the
 * bottom-centred popup with this object as its click listener. A tap on a WeChat item closes the
 * popup, stamps the matching share type onto the stored config and hands it to the helper.
 * openPopup must run before any click, because onClick reads the config it saved.
 */
package com.selrotix.tanwinpc.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.selrotix.tanwinpc.R;

public class SharePopupManage implements View.OnClickListener{

    private SharePopupwindows popupwindows;
    private Activity mActivity;

    private ShareCertainPopupHelp help;
    private ShareConfig config;

    public SharePopupManage(Activity activity) {
        super();
        mActivity = activity;
        popupwindows = new SharePopupwindows(mActivity);
        help = new ShareCertainPopupHelp(mActivity);
    }

    public void openPopup( ShareConfig config) {
        this.config = config;
        popupwindows.setItemClickListener(this);
        popupwindows.setPopupGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        popupwindows.showPopupWindow();
    }

    public boolean isPopupShowing() {
        return popupwindows.isShowing();
    }

    public void closePopup() {
        if (isPopupShowing()) {
            popupwindows.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Closing first means the cancel item, or any other id, just dismisses without sharing.
        closePopup();
        switch (view.getId()) {
            case R.id.tv_weixin:
                config.setShareType(SharePopupwindows.Share_WeiXin);
                help.share(config);
                break;
            case R.id.tv_weixin_circle:
                config.setShareType(SharePopupwindows.Share_WeiXin_Circle);
                help.share(config);
                break;
            default:
                break;
        }
    }
}
