/*
 * Stand-in for the Agora RTC SDK (io.agora.rtc), which is served only with native libraries.
 * Written from the app's caller (FaceSignCallFragment); only the members it calls.
 */
package io.agora.rtc.video;

import android.view.View;

/** Where one user's video is rendered. */
public class VideoCanvas {
    /** Scales the video to fill the view, clipping what overflows. */
    public static final int RENDER_MODE_HIDDEN = 1;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
