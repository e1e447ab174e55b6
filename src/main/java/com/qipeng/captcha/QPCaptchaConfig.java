/*
 * Immutable settings for the captcha dialog, made only through Builder: QPCaptchaDialog takes the
 * context for itself, the callback as its listener, and sends lang and alpha to the page as query
 * parameters. Unset values fall back to alpha 0.5, lang "zh-cn" and a null callback, and
 * QPCaptchaDialog calls the callback directly, so set one before building.
 */
package com.qipeng.captcha;

import android.content.Context;

public class QPCaptchaConfig {
    private final Context context;
    private final float alpha;
    private final String lang;
    private final QPCaptchaListener callback;

    /**
     * Copies the builder's values once, so later setter calls on the same Builder do not change a
     * config already built.
     */
    private QPCaptchaConfig(Builder builder) {
        this.context = builder.context;
        this.alpha = builder.alpha;
        this.lang = builder.lang;
        this.callback = builder.callback;
    }

    public Context getContext() {
        return context;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getLang() {
        return lang;
    }

    public QPCaptchaListener getCallback() {
        return callback;
    }

    public static class Builder {
        private final Context context;
        private float alpha = 0.5f;
        private String lang = "zh-cn";
        private QPCaptchaListener callback;

        public Builder(Context context) {
            this.context = context;
        }

        //背景透明度 0~1
        public Builder setAlpha(float alpha) {
            // Not checked or clamped; the dialog sends it through String.valueOf, so 0.5f goes out
            // as "0.5".
            this.alpha = alpha;
            return this;
        }

        //页面语言，如 zh-cn、en
        public Builder setLang(String lang) {
            this.lang = lang;
            return this;
        }

        public Builder setCallback(QPCaptchaListener callback) {
            this.callback = callback;
            return this;
        }

        public QPCaptchaConfig build() {
            return new QPCaptchaConfig(this);
        }
    }
}
