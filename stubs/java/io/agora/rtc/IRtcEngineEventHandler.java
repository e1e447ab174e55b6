/*
 * Stand-in for the Agora RTC SDK (io.agora.rtc), which is served only with native libraries.
 * Written from the app's caller (FaceSignCallFragment); only the events it overrides.
 */
package io.agora.rtc;

/** Events of an RtcEngine; the stand-in engine delivers them on the main thread. */
public abstract class IRtcEngineEventHandler {

    /**
     * Agora calls these on an SDK thread, not the main thread as here.
     */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    /** state: 1 disconnected, 2 connecting, 3 connected, 4 reconnecting, 5 failed. */
    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onAudioEffectFinished(int soundId) {
    }
}
