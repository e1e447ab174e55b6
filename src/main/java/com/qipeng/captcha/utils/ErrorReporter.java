/*
 * Each report starts its own thread, which takes the device fields from QPUtils.getDeviceInfos,
 * adds tag and message, and posts them to the error/report path; the HttpResponse is ignored, so
 * the caller never learns the outcome.
 */
package com.qipeng.captcha.utils;

import android.content.Context;

import java.util.Map;

/**
 * 错误上报：后台线程发送，失败则丢弃
 */
public class ErrorReporter {

    public static void report(final Context ctx, final String tag, final String message) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = QPUtils.getDeviceInfos(ctx);
                params.put("tag", tag);
                params.put("message", message);
                HttpClient.request("error/report", params);
            }
        }).start();
    }
}
