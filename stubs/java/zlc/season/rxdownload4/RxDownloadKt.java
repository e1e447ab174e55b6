/*
 * Stand-in for the RxDownload4 library (zlc.season.rxdownload4), which no registry serves.
 * Written from the app's caller (UpdateVersionManager); only the members it calls, in the shape
 * Java sees the library's Kotlin top-level functions (static methods of RxDownloadKt).
 * A url's file is its last path segment in the app's external files "Download" folder
 * (Context.getExternalFilesDir(DIRECTORY_DOWNLOADS)); download() fetches it with OkHttp on the io
 * scheduler, writing the file and emitting Progress as the bytes arrive.
 */
package zlc.season.rxdownload4;

import android.os.Environment;

import com.selrotix.core.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RxDownloadKt {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RxDownloadKt() {
    }

    /** Downloads url into file(url); a non-2xx answer ends with an IOException. */
    public static Flowable<Progress> download(final String url) {
        return Flowable.create(new FlowableOnSubscribe<Progress>() {
            @Override
            public void subscribe(FlowableEmitter<Progress> emitter) {
                // RxDownload4 can split a download into ranges over several connections and resume
                // a partial file; this stub always sends one plain request and rewrites the whole
                // file.
                final Call call = CLIENT.newCall(new Request.Builder().url(url).build());
                emitter.setCancellable(call::cancel);
                File file = file(url);
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("Download failed: HTTP " + response.code() + " " + response.message());
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    long written = 0;
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        emitter.onNext(new Progress(0, total));
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1 && !emitter.isCancelled()) {
                            out.write(buffer, 0, read);
                            written += read;
                            emitter.onNext(new Progress(written, total));
                        }
                    }
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.tryOnError(e);
                }
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }

    /** Deletes the downloaded file of url, if any. */
    public static void delete(String url) {
        file(url).delete();
    }

    /** Where url is (or will be) downloaded. */
    public static File file(String url) {
        String name = url;
        int end = name.indexOf('?');
        if (end >= 0) name = name.substring(0, end);
        end = name.indexOf('#');
        if (end >= 0) name = name.substring(0, end);
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.isEmpty()) name = String.valueOf(url.hashCode());
        File folder = BaseApplication.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return new File(folder, name);
    }
}
