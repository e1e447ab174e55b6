/*
 * initView builds the screen in code, derives the target file and starts download. The Rx chain
 * writes the body with write and ends in onFinishDownload or onFail on the main thread. The file
 * field, set once in initView, is shared by write and onFinishDownload.
 */
package com.selrotix.tanwinpc.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.http.Listener.DownloadListener;
import com.selrotix.tanwinpc.view.TitleLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

/**
 * Shows one contract: downloads the "url" extra (the contract's loadPath) into
 * getExternalFilesDir(DIRECTORY_DOWNLOADS) as contract_&lt;id&gt;_&lt;file name&gt;, showing the
 * progress, then opens it with a view intent through the FileProvider and closes. On failure the
 * screen stays with the reason.
 */
public class SignContractActivity extends HttpActivity implements DownloadListener {
    /**
     * Must equal the authority of the FileProvider declared in the manifest, whose paths must
     * include this downloads directory, or getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.selrotix.tanwinpc.FileProvider";

    TextView tvStatus;
    private File file;

    @Override
    protected int getLayoutId() {
        // 0 makes HttpActivity skip setContentView, so initView sets the content itself.
        return 0;
    }

    @Override
    protected void initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleLayout titleLayout = new TitleLayout(this, null);
        titleLayout.setActivity(this);
        titleLayout.setTitle("查看合同");
        tvStatus = new TextView(this);
        tvStatus.setGravity(Gravity.CENTER);
        root.addView(titleLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(tvStatus, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setContentView(root);

        String url = getIntent().getStringExtra("url");
        int id = getIntent().getIntExtra("id", -1);
        // Expects a "url" extra, while "id" defaults to -1; for a url ending in /abc.pdf and id 7
        // the file is contract_7_abc.pdf, overwritten by each download.
        file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "contract_" + id + "_" + Uri.parse(url).getLastPathSegment());
        download(url);
    }

    private void download(String url) {
        onStartDownload();
        // Subscribed on the io scheduler and observed on the main thread; bindRecycler comes after
        // observeOn, so once the screen is destroyed neither onFinishDownload nor onFail runs.
        HttpManager.getInstance().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map(this::write)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<File>bindRecycler())
                .subscribe(f -> onFinishDownload(), e -> onFail(e.getMessage()));
    }

    /**
     * Writes the body into the file (on the download thread), reporting the percentage when the
     * size is known.
     */
    private File write(ResponseBody body) {
        // -1 when the server sends no length, which makes every progress value -1.
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long done = 0;
            int last = -1;
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                // For total 2000000, after 8192 bytes 819200 / 2000000 gives 0%, and after 20480
                // bytes it gives 1%; long arithmetic keeps large files from overflowing.
                final int progress = total > 0 ? (int) (done * 100 / total) : -1;
                // Only changed percentages are posted, so there are at most 101 UI updates, or a
                // single -1 when the size is unknown.
                if (progress != last) {
                    last = progress;
                    runOnUiThread(() -> onProgress(progress));
                }
            }
        } catch (IOException e) {
            // Rethrown unchecked so the stream ends and the subscriber's error branch calls
            // onFail.
            throw Exceptions.propagate(e);
        }
        return file;
    }

    @Override
    public void onStartDownload() {
        tvStatus.setText("正在下载合同…");
    }

    @Override
    public void onProgress(int progress) {
        if (progress >= 0) {
            tvStatus.setText("正在下载合同 " + progress + "%");
        }
    }

    /**
     * Opens the downloaded contract in a viewer app and closes this screen.
     */
    @Override
    public void onFinishDownload() {
        tvStatus.setText("合同已下载");
        // Guessed from the file name; null falls back to application/pdf.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, file);
        // The read grant lets the viewer open the content URI without storage permission.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type == null ? "application/pdf" : type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
            // Closes only after a viewer started; without one the screen stays with the downloaded
            // text and a toast.
            finish();
        } catch (ActivityNotFoundException e) {
            showMsg("没有可以打开合同的应用");
        }
    }

    @Override
    public void onFail(String errorInfo) {
        // errorInfo is the throwable's message and may be null, which shows as "null".
        tvStatus.setText("合同下载失败：" + errorInfo);
        showMsg("合同下载失败");
    }
}
