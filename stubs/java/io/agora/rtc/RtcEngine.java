/*
 * Stand-in for the Agora RTC SDK (io.agora.rtc), which is served only with native libraries.
 * Written from the app's caller (FaceSignCallFragment); only the members it calls.
 * No media flows: joinChannel() reports connecting, connected and the join success to the event
 * handler on the main thread; leaveChannel() reports disconnected there too; renderer views are plain
 * SurfaceViews; the other calls do nothing and return 0. After destroy() no event is delivered.
 * Nothing plays the other side of the call (the face-sign officer), so two stand-in hooks do:
 * remoteUserJoined(uid) and remoteUserLeft(uid) deliver onUserJoined + onFirstRemoteAudioDecoded,
 * and onUserOffline, to the engine in the channel on the main thread; with no engine in a channel
 * they do nothing.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class RtcEngine {
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;
    private static final int REASON_CONNECTING = 0;
    private static final int REASON_JOIN_SUCCESS = 1;
    private static final int REASON_LEAVE_CHANNEL = 5;
    private static final int USER_OFFLINE_QUIT = 0;

    private static RtcEngine instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private volatile boolean inChannel;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Context and appId are ignored and creation cannot fail, unlike Agora's create, which
     * declares throws Exception.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    /** Ends the engine made by create(); its pending events are dropped. */
    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int joinChannel(String token, final String channelName, String optionalInfo, final int optionalUid) {
        inChannel = true;
        deliver(new Runnable() {
            @Override
            public void run() {
                handler.onConnectionStateChanged(STATE_CONNECTING, REASON_CONNECTING);
                handler.onConnectionStateChanged(STATE_CONNECTED, REASON_JOIN_SUCCESS);
                // Agora reports a server-assigned uid when 0 was asked for; here optionalUid
                // passes through unchanged, so 0 stays 0.
                handler.onJoinChannelSuccess(channelName, optionalUid, 0);
            }
        });
        return 0;
    }

    /** Reports disconnected on the main thread, like the engine's other events; dropped after destroy(). */
    public int leaveChannel() {
        if (!inChannel) return 0;
        inChannel = false;
        deliver(new Runnable() {
            @Override
            public void run() {
                handler.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LEAVE_CHANNEL);
            }
        });
        return 0;
    }

    /** Stand-in hook: the other side, uid, joins the channel the engine is in. */
    public static void remoteUserJoined(final int uid) {
        final RtcEngine engine = inChannelEngine();
        if (engine == null) return;
        engine.deliver(new Runnable() {
            @Override
            public void run() {
                if (!engine.inChannel) return;
                engine.handler.onUserJoined(uid, 0);
                engine.handler.onFirstRemoteAudioDecoded(uid, 0);
            }
        });
    }

    /** Stand-in hook: the other side, uid, leaves the channel the engine is in. */
    public static void remoteUserLeft(final int uid) {
        final RtcEngine engine = inChannelEngine();
        if (engine == null) return;
        engine.deliver(new Runnable() {
            @Override
            public void run() {
                if (!engine.inChannel) return;
                engine.handler.onUserOffline(uid, USER_OFFLINE_QUIT);
            }
        });
    }

    private static synchronized RtcEngine inChannelEngine() {
        return instance != null && instance.inChannel ? instance : null;
    }

    /** Runs the event on the main thread unless destroy() came first. */
    private void deliver(final Runnable event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isAlive()) event.run();
            }
        });
    }

    private boolean isAlive() {
        synchronized (RtcEngine.class) {
            return instance == this;
        }
    }
}
