/*
 * Drives the manual face-sign flow under Robolectric. A JavaScript-style call through
 * NativeRouterManager produces the intent that starts ManualFaceSignActivity. toWaitingStep then
 * grants permissions, feeds a real JPEG back as the camera result, and waits until the stub server
 * has recorded both the face comparison and the channel join. Each test continues from that
 * waiting step, firing remote join and leave events through static RtcEngine calls and idling the
 * main looper so the callbacks they post run. Server checks read the stub server's JSON snapshot
 * through state, keyed by the order number 5001 that the helper always sends.
 */
package com.selrotix.tanwinpc.face;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.MainActivity;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.ManualFaceSignActivity;
import com.selrotix.tanwinpc.fragment.FaceSignWaitFragment;
import com.selrotix.tanwinpc.react.AppReactPackage;
import com.selrotix.tanwinpc.react.NativeRouterManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import javax.imageio.ImageIO;

import io.agora.rtc.RtcEngine;

import static android.Manifest.permission.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ManualFaceSignTest extends AppTestBase {

    /**
     * Parses the whole snapshot again on every call, so a call inside waitFor sees the server's
     * latest values rather than a stale object.
     */
    private JsonObject state(String key) {
        return JsonParser.parseString(server.stateJson()).getAsJsonObject().getAsJsonObject(key);
    }

    /**
     * The cast means an id that belongs to a view of another type fails with ClassCastException
     * rather than returning text.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only a key-down event is sent, because the activity's onKeyDown override is what these tests
     * exercise.
     */
    private static void back(Activity a) {
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Opens the screen as JavaScript does, with nothing granted yet; returns the activity it started, if any. */
    private static Intent openFromJavaScript(boolean withOrderNo) {
        Application app = RuntimeEnvironment.getApplication();
        // MainActivity is set up first so the router has a foreground activity to start from; the
        // started intent is then read back from that activity's shadow.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WritableMap map = Arguments.createMap();
        map.putString("ActivityName", "InterviewHai");
        map.putString("token", "face-token");
        if (withOrderNo) map.putString("OrderNo", "5001");
        map.putString("ownerName", "张三");
        // Every module of the package is created against a fresh context, but only
        // NativeRouterManager receives the map, as a JavaScript call to onOpenNativeScreen would
        // reach it.
        for (NativeModule m : new AppReactPackage().createNativeModules(new ReactApplicationContext(app))) {
            if (m instanceof NativeRouterManager) ((NativeRouterManager) m).onOpenNativeScreen(map);
        }
        // Returns null when the router started nothing, which missingOrderNoIsAParameterError
        // relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Takes the photo (asking for camera and storage) and goes on to the waiting step, which joins the call. */
    private ActivityController<ManualFaceSignActivity> toWaitingStep() throws Exception {
        // Marks external storage as mounted so that any mounted-state check on the photo's storage
        // passes in the test environment.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps a static cache of path strategies keyed by authority, and it survives
        // across tests; clearing it makes the provider build its paths again for this test's
        // application.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        ActivityController<ManualFaceSignActivity> c = Robolectric.buildActivity(ManualFaceSignActivity.class, openFromJavaScript(true)).setup();
        ManualFaceSignActivity a = c.get();
        assertEquals("身份验证", text(a, R.id.title_tv));
        assertTrue(text(a, R.id.tv_name).startsWith("张三，"));

        // photo: the camera writes a real JPEG into the file the intent names
        a.findViewById(R.id.tv_submit).performClick();
        // One positive answer grants all three permissions; comparing them as sets ignores the
        // order in which the activity asked.
        assertEquals(new HashSet<>(Arrays.asList(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)), new HashSet<>(answerPermissions(a, true)));
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 64x48 image is encoded so the camera output is a decodable JPEG for the compress
        // step, and these exact bytes are later compared with what the server stored.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        try (OutputStream out = a.getContentResolver().openOutputStream((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(jpeg.toByteArray());
        }
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent()); // an empty intent, as many camera apps return

        // compress, upload, compare, manual-sign info -> waiting step, which asks for the microphone
        waitFor(() -> "等待面签".equals(text(a, R.id.title_tv)));
        // faceCompared maps the order number to the uploaded file's URL; the text after the last
        // slash is the stored file name, so ".../abc.jpg" gives "abc.jpg".
        String url = state("faceCompared").get("5001").getAsString();
        assertArrayEquals(jpeg.toByteArray(), server.file(url.substring(url.lastIndexOf('/') + 1)));
        // The microphone is requested only once the waiting step is reached, after the camera and
        // storage permissions.
        assertEquals(Arrays.asList(RECORD_AUDIO), answerPermissions(a, true));
        // The channel key comes from the server's faceSigns record; the channels entry appears
        // once the client reports joining, with "0" on join, and
        // leavingWhileWaitingReportsTheChannel expects "1" after leaving.
        waitFor(() -> state("channels").has(channel()));
        assertEquals("0", state("channels").get(channel()).getAsString());
        return c;
    }

    /**
     * Reads the channel key the stub server stored for order 5001; it throws NullPointerException
     * if no face sign exists yet.
     */
    private String channel() {
        return state("faceSigns").getAsJsonObject("5001").get("channelKey").getAsString();
    }

    @Test
    public void photoThenWaitingThenCallThenHangUp() throws Exception {
        ActivityController<ManualFaceSignActivity> c = toWaitingStep();
        ManualFaceSignActivity a = c.get();
        // The toast text is the network-connected message shown once the engine has joined, and
        // the local preview is a SurfaceView placed in its container.
        assertEquals("网络已连接", ShadowToast.getTextOfLatestToast());
        assertTrue(((ViewGroup) a.findViewById(R.id.local_video_view_container)).getChildAt(0) instanceof SurfaceView);

        // waiting time counts up as mm:ss from 00:01
        TextView time = a.findViewById(R.id.tv_time);
        waitFor(() -> !"00:00".equals(time.getText().toString()));
        assertEquals("00:01", time.getText().toString());
        // Finds the waiting fragment among the activity's fragments; if several match, the last
        // one wins.
        Fragment wait = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof FaceSignWaitFragment) wait = f;
        Field count = FaceSignWaitFragment.class.getDeclaredField("countTime");
        count.setAccessible(true);
        // Sets the fragment's private countTime counter to 64 so the clock passes one minute
        // without waiting 64 seconds.
        count.setInt(wait, 64);
        waitFor(() -> !time.getText().toString().startsWith("00:"));
        int n = count.getInt(wait);
        // The label is formatted from the counter as minutes and seconds, so after the next tick a
        // counter of 65 reads "01:05", which the startsWith check also accepts.
        assertEquals(String.format("%02d:%02d", n / 60, n % 60), time.getText().toString());
        assertTrue(time.getText().toString().startsWith("01:0"));

        // the officer joins: the call step shows the remote video
        RtcEngine.remoteUserJoined(9001);
        shadowOf(getMainLooper()).idle();
        assertEquals("人工面签", text(a, R.id.title_tv));
        // The remote video view is tagged with the remote uid, so 9001 shows whose video is in the
        // container.
        assertEquals(9001, ((ViewGroup) a.findViewById(R.id.remote_video_view_container)).getChildAt(0).getTag());
        // Returning false shows that the activity's onKeyDown handles only back itself and passes
        // volume keys on to the default handling.
        assertFalse("volume keys keep their default handling", a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // leaving asks first: cancel stays in the call, confirm hangs up
        back(a);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("正在视频面签中，是否退出", shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the dialog and leaves the call running; only the positive
        // button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(a.isFinishing());
        back(a);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // Drives the lifecycle to destroy so the engine leaves the channel; the remoteUserLeft
        // that follows must then neither throw nor touch the finished activity.
        c.pause().stop().destroy();
        // the engine left the channel: the officer leaving now reaches no screen
        RtcEngine.remoteUserLeft(9001);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void officerLeavingEndsTheCall() throws Exception {
        ManualFaceSignActivity a = toWaitingStep().get();
        RtcEngine.remoteUserJoined(9001);
        shadowOf(getMainLooper()).idle();
        // isVideoCalling becomes true only after a remote user joins, and the remote user leaving
        // clears it, finishes the activity and empties the remote container.
        assertTrue(a.isVideoCalling);
        RtcEngine.remoteUserLeft(9001);
        shadowOf(getMainLooper()).idle();
        assertFalse(a.isVideoCalling);
        assertTrue(a.isFinishing());
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.remote_video_view_container)).getChildCount());
    }

    @Test
    public void leavingWhileWaitingReportsTheChannel() throws Exception {
        ManualFaceSignActivity a = toWaitingStep().get();
        // While still waiting, back needs no confirmation; leaving makes the client report the
        // channel, which the server records as "1".
        back(a);
        waitFor(a::isFinishing);
        assertEquals("1", state("channels").get(channel()).getAsString());
    }

    @Test
    public void missingOrderNoIsAParameterError() {
        // Without OrderNo the router starts nothing and only shows the parameter-error toast.
        assertNull(openFromJavaScript(false));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }
}
