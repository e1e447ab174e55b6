package com.selrotix.tanwinpc.util;

/**
 * Settings of the image picker (ImageGridActivity).
 */
public class ImagePickerHelp {
    private static int selectLimit = 1;

    /**
     * Sets how many images the picker lets the user select.
     */
    public void init(int limit) {
        selectLimit = limit;
    }

    public static int getSelectLimit() {
        return selectLimit;
    }
}
