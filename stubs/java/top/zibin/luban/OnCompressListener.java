/*
 * Stand-in for the Luban image compression library (top.zibin.luban), which no registry serves.
 * Written from the app's callers (FaceSignVerifyFragment); only the members it calls.
 */
package top.zibin.luban;

import java.io.File;

/** Callbacks of Luban.Builder.launch(); all of them arrive on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
