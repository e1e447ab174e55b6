/*
 * Stand-in for the PhotoView library (com.github.chrisbanes.photoview), which no registry serves.
 * The app (PhotoDetailActivity) only binds it from a layout and loads an image into it with Glide,
 * so it is a plain ImageView.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike PhotoView, pinch and double-tap do not zoom and nothing pans.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
