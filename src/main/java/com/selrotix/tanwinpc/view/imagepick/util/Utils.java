package com.selrotix.tanwinpc.view.imagepick.util;

import android.os.Environment;

public class Utils {
    /**
     * Whether external storage is mounted.
     */
    public static boolean existSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
