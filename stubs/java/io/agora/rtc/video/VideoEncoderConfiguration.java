/*
 * Stand-in for the Agora RTC SDK (io.agora.rtc), which is served only with native libraries.
 * Written from the app's caller (FaceSignCallFragment); only the members it calls.
 */
package io.agora.rtc.video;

/** Video encoding settings handed to RtcEngine.setVideoEncoderConfiguration. */
public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);
    /** Lets the engine pick the standard bitrate for the resolution and frame rate. */
    public static final int STANDARD_BITRATE = 0;

    public enum FRAME_RATE {
        FRAME_RATE_FPS_24
    }

    public enum ORIENTATION_MODE {
        ORIENTATION_MODE_FIXED_PORTRAIT
    }

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public VideoDimensions dimensions;
    public FRAME_RATE frameRate;
    public int bitrate;
    public ORIENTATION_MODE orientationMode;

    public VideoEncoderConfiguration(VideoDimensions dimensions, FRAME_RATE frameRate, int bitrate,
                                     ORIENTATION_MODE orientationMode) {
        this.dimensions = dimensions;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.orientationMode = orientationMode;
    }
}
