/*
 * Turns a ShareConfig into a Umeng ShareAction that posts a web link card, with title, description
 * and thumbnail, to WeChat chat or WeChat Moments. share dispatches on the config's share type.
 * Both paths build the same UMWeb and differ only in the target platform. They share one listener,
 * which toasts the outcome and, on success, fires a shareCount request whose reply is ignored.
 */
package com.selrotix.tanwinpc.popup;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.tanwinpc.bean.ResultBean;
import com.selrotix.tanwinpc.http.BaseSubscriber;
import com.selrotix.tanwinpc.http.HttpManager;

public class ShareCertainPopupHelp {
    private Activity mActivity;
    private String imageUrl;
    private String groupTitle;
    private String popupTitle;

    public ShareCertainPopupHelp(Activity activity){
        mActivity = activity;
    }

    public ShareCertainPopupHelp setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareCertainPopupHelp setGroupTitle(String groupTitle){
        this.groupTitle = groupTitle;
        return this;
    }

    public ShareCertainPopupHelp setPopupTitle(String popupTitle){
        this.popupTitle = popupTitle;
        return this;
    }

    /**
     * Only Share_WeiXin (1) and Share_WeiXin_Circle (2) start a share; any other type falls
     * through the switch and nothing happens.
     */
    public void share(ShareConfig config) {
        switch (config.getShareType()) {
            case SharePopupwindows.Share_WeiXin:
                shareWeixin(config.getShareTitle(),config.getShareUrl(),config.getShareContent(),config.getImgUrl());
                break;
            case SharePopupwindows.Share_WeiXin_Circle:
                shareWeixinCircle(config.getShareTitle(),config.getShareUrl(),config.getShareContent(),config.getImgUrl());
                break;
        }
    }

    private void shareWeixin(String shareTitle, String shareUrl,String shareContent,String shareImage) {
        // The thumbnail is built from the image string and attached to the link card, which also
        // carries the title and description; the platform callback then reports through
        // shareListener.
        UMImage image = new UMImage(mActivity, shareImage);
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareContent);//描述
        new ShareAction(mActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .withMedia(web)//分享内容
                .setCallback(shareListener)//回调监听器
                .share();
    }

    private void shareWeixinCircle(String shareTitle, String shareUrl,String shareContent,String shareImage) {
        UMImage image = new UMImage(mActivity, shareImage);
        UMWeb web = new UMWeb(shareUrl);

        web.setTitle(shareTitle);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareContent);//描述
        new ShareAction(mActivity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                .withMedia(web)//分享内容
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * A single listener is reused by both platform calls. As a field initialised at construction,
     * it toasts against this helper's activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.d("zlxLog", "onStart: ");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(mActivity, "分享成功", Toast.LENGTH_LONG).show();
            //分享成功
            HttpManager.getInstance().shareCount("").subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultBean>() {
                @Override
                public void onNext(ResultBean resultBean) {

                }
            },null));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // String concatenation turns a null error message into the text "null" at the end of
            // the toast.
            Toast.makeText(mActivity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };
}
