package com.selrotix.tanwinpc.view.imagepick.bean;

import java.io.Serializable;

/**
 * One picked image.
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Path of the image file.
     */
    public String path;
}
