/*
 * Runs a one-to-one video call with the Agora RtcEngine inside ManualFaceSignActivity.
 * initViewCall reads the uid, channel key and token from the activity's manualFaceSignBean, then
 * requests storage, audio and camera permissions. Once all are granted it runs
 * initEngineAndJoinChannel, which creates the engine, configures video, attaches the local preview
 * and joins the channel, in that order. Engine callbacks that touch views or the activity are
 * posted to the UI thread. They report the joined channel to the activity, switch its visible
 * fragment when the peer joins, add the remote view, and tear the call down and finish the
 * activity when the peer goes offline; onDestroy repeats that teardown.
 */
package com.selrotix.tanwinpc.fragment;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.facebook.react.bridge.UiThreadUtil;
import com.lwkandroid.rtpermission.RTPermission;
import com.lwkandroid.rtpermission.listener.OnPermissionResultListener;
import com.selrotix.core.base.HttpFragment;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.ManualFaceSignActivity;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.Locale;
import java.util.Objects;

public class FaceSignCallFragment extends HttpFragment {
    private String TAG = "FaceSignCallFragment";
    private static final String AGORA_APP_ID = "YOUR_AGORA_APP_ID";
    @BindView(R.id.icon_padding)
    RelativeLayout iconPadding;
    @BindView(R.id.remote_video_view_container)
    RelativeLayout remoteVideoViewContainer;
    @BindView(R.id.local_video_view_container)
    FrameLayout localVideoViewContainer;
    @BindView(R.id.control_panel)
    RelativeLayout controlPanel;
    @BindView(R.id.activity_video_chat_view)
    RelativeLayout activityVideoChatView;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitchCamera;
    private RtcEngine mRtcEngine;// The RtcEngine instance
    private String channelName;
    private String accessToken;
    /**
     * Holds the most recent remote renderer created by setupRemoteVideo; removeRemoteVideo removes
     * only this one view from the container.
     */
    private SurfaceView mRemoteView;
    /**
     * Kept as a string and parsed with Integer.parseInt each time it reaches the engine, so a
     * non-numeric uid throws NumberFormatException during local video setup.
     */
    private String mUid;
    /**
     * Set through setData; while true, reaching connection state 1 shows no end-of-session notice.
     */
    private boolean isForceHangUp;

    public void initViewCall() {
        //获取相关权限
        mUid = ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).manualFaceSignBean.getUid();
        channelName = ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).manualFaceSignBean.getChannelKey();
        accessToken = ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).manualFaceSignBean.getToken();
        // Engine setup waits for all three permissions. Any denial shows a notice and finishes the
        // host activity instead, so no engine is ever created.
        new RTPermission.Builder()
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA)
                .start(getActivity(), new OnPermissionResultListener() {
                    @Override
                    public void onAllGranted(String[] permissions) {
                        initEngineAndJoinChannel();
                    }

                    @Override
                    public void onDeined(String[] deinedPermissions) {
                        showMsg("未授予相关权限！");
                        Objects.requireNonNull(getActivity()).finish();
                    }
                });
    }

    public void initEngineAndJoinChannel() {
        // This is our usual steps for joining
        // a channel and starting a call.
        initializeEngine();
        // The order matters: each later step calls mRtcEngine, which only initializeEngine
        // assigns.
        setupVideoConfig();
        setupLocalVideo();
        joinChannel();
    }

    private void initializeEngine() {
        try {
            mRtcEngine = RtcEngine.create(getActivity(), AGORA_APP_ID, new IRtcEngineEventHandler() {
                @Override
                public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
                    // Engine events arrive off the UI thread, so activity state is updated in a
                    // posted block: the channel name is stored, then postChannelName(0) is called.
                    UiThreadUtil.runOnUiThread(() -> {
                        ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).channelName = channel;
                        ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).postChannelName(0);
                        Log.e(TAG, "onJoinChannelSuccess: ");
                    });
                }

                @Override
                public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
                    // The remote view is attached when the peer's first audio is decoded, keyed by
                    // that peer's uid; repeated events for the same uid add nothing.
                    UiThreadUtil.runOnUiThread(() -> {
                        setupRemoteVideo(uid);
                    });

                }

                @Override
                public void onUserJoined(int uid, int elapsed) {
                    // When the peer joins, the activity switches to its fragment at position 2 and
                    // marks the call as active.
                    UiThreadUtil.runOnUiThread(() -> {
                        ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).showFragmentByPosition(2);
                        ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).isVideoCalling = true;
                    });
                }

                @Override
                public void onUserOffline(int uid, int reason) {
                    // When the peer leaves, the call ends on this side: the remote view is
                    // removed, the channel is left, the engine is destroyed, the flag is cleared
                    // and the activity finishes. The later onDestroy repeats the teardown, where
                    // the null check skips leaveChannel.
                    UiThreadUtil.runOnUiThread(() -> {
                        FaceSignCallFragment.this.onRemoteUserLeft();
                        FaceSignCallFragment.this.onLeaveChannel();
                        ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).isVideoCalling = false;
                        getActivity().finish();
                    });
                }

                @Override
                public void onConnectionStateChanged(int state, int reason) {
                    super.onConnectionStateChanged(state, reason);
                    Log.e(TAG, "onConnectionStateChanged: state-" + state + ",reason-" + reason);
                    // state: 1 disconnected, 2 connecting, 3 connected, 4 reconnecting, 5 failed
                    switch (state) {
                        case 2:
                            showMessage("建立网络连接中");
                            break;
                        case 5:
                            showMessage("网络连接失败");
                            break;
                        case 4:
                            showMessage("重新建立网络连接中");
                            break;
                        case 3:
                            showMessage("网络已连接");
                            break;
                        case 1:
                            // After a forced hang-up, the disconnected state stays silent;
                            // otherwise it tells the user to wait for the result.
                            if (!isForceHangUp)
                                showMessage("面签已结束，请等待面签结果");
                            break;
                        default:
                            break;
                    }
                    if (reason == 8) {
                        // Rebinds the remote view using this client's own uid, on the UI thread.
                        // setupRemoteVideo skips it if a view tagged with that uid already exists.
                        UiThreadUtil.runOnUiThread(() -> setupRemoteVideo(Integer.parseInt(mUid)));
                    }
                }

                @Override
                public void onAudioEffectFinished(int soundId) {
                    Log.e(TAG, "onAudioEffectFinished: " + soundId);
                }
            });

        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // A creation failure is rethrown unchecked with the full stack trace, so the app stops
            // instead of going on with a null engine.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setupVideoConfig() {
        mRtcEngine.enableVideo();
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_1280x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_24,
                VideoEncoderConfiguration.STANDARD_BITRATE,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
        // Built with Locale.US so the number is formatted with plain digits, giving
        // {"che.video.local.camera_index":0}.
        mRtcEngine.setParameters(String.format(Locale.US, "{\"%s\":%d}", "che.video.local.camera_index", 0));
    }

    private void setupLocalVideo() {
        SurfaceView surface = RtcEngine.CreateRendererView(Objects.requireNonNull(getActivity()));
        // Drawing the local preview as a media overlay keeps it above the remote SurfaceView when
        // they overlap.
        surface.setZOrderMediaOverlay(true);
        localVideoViewContainer.addView(surface);
        // Initializes the local video view.
        // RENDER_MODE_HIDDEN: Uniformly scale the video until it fills the visible boundaries. One dimension of the video may have clipped contents.
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(mUid)));
        ivSwitchCamera.setOnClickListener(v -> {
            // Clicks after teardown do nothing, because onLeaveChannel nulls the engine.
            if (mRtcEngine != null) {
                mRtcEngine.switchCamera();
            }
        });
    }


    private void joinChannel() {
        // An empty token or this exact literal both become null, and the engine then joins without
        // a token; any other value is passed through unchanged.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.equals(accessToken, "#YOUR ACCESS TOKEN#")) {
        } else {
            accessToken = null;
            //  accessToken 可赋值为 null，不过强烈建议使用 token 机制
        }
        // 1. Users can only see each other after they join the same channel successfully using the same app id.
        // 2. One token is only valid for the channel name that you use to generate this token.
        mRtcEngine.joinChannel(accessToken, channelName, null, Integer.parseInt(mUid));
    }

    public void setupRemoteVideo(int uid) {
        // Scans the container for a child whose Integer tag equals uid; finding one means that uid
        // is already rendered. Example: a first call with 7 adds a view tagged 7, a second call
        // with 7 returns early, and a call with 8 adds another view and mRemoteView then points to
        // it.
        int count = remoteVideoViewContainer.getChildCount();
        View view = null;
        for (int i = 0; i < count; i++) {
            View v = remoteVideoViewContainer.getChildAt(i);
            if (v.getTag() instanceof Integer && ((int) v.getTag()) == uid) {
                view = v;
            }
        }
        if (view != null) {
            return;
        }
        mRemoteView = RtcEngine.CreateRendererView(Objects.requireNonNull(getActivity()));
        remoteVideoViewContainer.addView(mRemoteView);

        mRtcEngine.setupRemoteVideo(new VideoCanvas(mRemoteView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        // The uid tag is what the scan above matches on, so every remote view added here carries
        // it.
        mRemoteView.setTag(uid);
    }

    public void onRemoteUserLeft() {
        removeRemoteVideo();
    }

    public void onLeaveChannel() {
        // The null check lets this run after an earlier teardown. Nulling the field afterwards
        // makes later camera clicks and teardowns skip the engine.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    private void removeRemoteVideo() {
        if (mRemoteView != null) {
            // Only the last remote view created is removed; views added earlier for other uids
            // stay in the container.
            remoteVideoViewContainer.removeView(mRemoteView);
        }
        mRemoteView = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The activity title is reset each time this fragment becomes visible again.
        if (!hidden) {
            ((ManualFaceSignActivity) Objects.requireNonNull(getActivity())).setTitle("人工面签");
        }
    }

    @Override
    public void onDestroy() {
        // The teardown on destroy also covers calls that end without the peer going offline first.
        onRemoteUserLeft();
        onLeaveChannel();
        super.onDestroy();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_face_sign_call;
    }

    @Override
    public void setData(Object t) {
        // Only this exact string sets the flag; other strings and non-string data are ignored, and
        // nothing here clears it.
        if (t instanceof String) {
            if ("主动挂断".equals(t)) {
                isForceHangUp = true;
            }
        }
    }

    public void showMessage(String str) {
        // Posted to the UI thread because the connection callbacks that call this come from the
        // engine's thread.
        UiThreadUtil.runOnUiThread(() -> {
            showMsg(str);
        });
    }
}
