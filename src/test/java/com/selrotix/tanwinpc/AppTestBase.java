package com.selrotix.tanwinpc;

import android.app.Activity;
import android.content.Intent;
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
    protected StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = StubApiServer.start(0, "stubs/server/data.json");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
        UserBean userBean = new UserBean();
        userBean.setUser(new Gson().fromJson("{\"stationId\":101,\"stationType\":1,\"token\":\"test-token\"}", UserBean.User.class));
        AppUtil.saveUserInfo(RuntimeEnvironment.getApplication(), userBean);
        HttpManager.setNull();
    }

    @After
    public void stopServer() {
        // Runs what the test left posted (ButterKnife re-enables clicks through the main looper).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on the main thread); fails after 15 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
