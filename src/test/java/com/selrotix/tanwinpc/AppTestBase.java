/*
 * Gives every Robolectric test a fresh StubApiServer on a free port and routes the app's HTTP
 * through it with the JVM proxy properties. It also saves a signed-in user before each test. Tests
 * open screens with start, then call waitFor to pump the main looper while requests answer, and
 * answerPermissions to answer a permission request as the system would. stopServer drains the
 * looper before stopping the server, so each test ends with nothing left posted.
 */
package com.selrotix.tanwinpc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.selrotix.tanwinpc.bean.UserBean;
import com.selrotix.tanwinpc.http.HttpManager;
import com.selrotix.tanwinpc.util.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh stub API server, reached through the proxy setting as the app would reach
 * its back end, with a signed-in user (station 101) saved as ReactMsg saves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set anew for every test in startServer; subclasses read its recorded state, stored files and
     * SMS codes through it.
     */
    protected StubApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, which the proxy port property then reads back
        // through port().
        server = StubApiServer.start(0, "stubs/server/data.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        // Station 101 is the default user; a test can call saveUser again to switch station.
        saveUser(101);
        HttpManager.setNull();
    }

    /** Saves the signed-in user with the given station, as ReactMsg saves it. */
    protected static void saveUser(int stationId) {
        UserBean userBean = new UserBean();
        // Gson fills UserBean.User from JSON built around the given id, so saveUser(102) yields
        // stationId 102 with stationType 1 and token test-token.
        userBean.setUser(new Gson().fromJson("{\"stationId\":" + stationId + ",\"stationType\":1,\"token\":\"test-token\"}", UserBean.User.class));
        AppUtil.saveUserInfo(RuntimeEnvironment.getApplication(), userBean);
    }

    @After
    public void stopServer() {
        // Runs what the test left posted (ButterKnife re-enables clicks through the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the looper drains, so work the test left posted runs while the server
        // still answers.
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on the main thread); fails after 15 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15000 ms of wall-clock time. Each pass idles the looper so posted
        // responses run, then sleeps 10 ms to let the server thread work.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so it passes even if it became true
        // on the last pass.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /** Answers the activity's last permission request as the system does, granting or denying all of it; returns what was asked for. */
    protected static List<String> answerPermissions(Activity a, boolean grant) {
        shadowOf(Looper.getMainLooper()).idle(); // RTPermission asks once its fragment is created
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        // Left all zero when granting, and zero is PackageManager.PERMISSION_GRANTED; the denied
        // branch fills in PERMISSION_DENIED instead.
        int[] results = new int[r.requestedPermissions.length];
        if (grant) {
            // Granting on the shadow application as well keeps later permission checks in line
            // with the answer.
            shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Permission answers travel as an activity result under the framework's requestPermissions
        // tag and the original request code, which routes them to onRequestPermissionsResult.
        shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", r.requestCode, Activity.RESULT_OK, answer);
        // Idles again so work the callback posts has run before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return Arrays.asList(r.requestedPermissions);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before the test acts.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
