/*
 * Callback contract for a file download: one start signal, integer progress updates, then either
 * completion or a failure message.
 */
package com.selrotix.tanwinpc.http.Listener;

public interface DownloadListener {
    /**
     * 开始下载
     */
    void onStartDownload();

    /**
     * 下载进度
     * @param progress
     */
    void onProgress(int progress);

    /**
     * 下载完成
     */
    void onFinishDownload();

    /**
     * 下载失败
     */
    void onFail(String errorInfo);
}
