/*
 * Builds MainActivity and creates every native module from the application's React packages
 * against one ReactApplicationContext. Tests then call module methods as JavaScript would and
 * check the resulting intents, dialogs, toasts and static SDK state. module finds a module by
 * class, so the tests do not depend on package order. CacheShadow is a Robolectric shadow
 * installed only for cleanWebCache through @Config, and it records clearCache calls. The stub
 * server from AppTestBase supplies the station data that stationArchive reads.
 */
package com.selrotix.tanwinpc.react;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.storage.ReactDatabaseSupplier;
import com.selrotix.core.utils.AppManager;
import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.MainActivity;
import com.selrotix.tanwinpc.MainApplication;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.PowerStationActivity;
import com.selrotix.tanwinpc.util.AppUtil;
import com.umeng.commonsdk.UMConfigure;
import com.qipeng.captcha.ui.QPCaptchaDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The React Native modules, called as JavaScript calls them with MainActivity in front. */
public class ReactModulesTest extends AppTestBase {
    private Activity main;
    /**
     * Refilled by startApp before every test, since JUnit creates a new instance of the class for
     * each test.
     */
    private final List<NativeModule> modules = new ArrayList<>();

    @Before
    public void startApp() {
        // MainActivity is built first so AppManager reports it as the current activity and the
        // intents that modules start land on its shadow.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactApplicationContext ctx = new ReactApplicationContext(MainApplication.getInstance());
        // The modules come from the same package list the app's React host uses, so start checks
        // the real registration.
        for (ReactPackage p : MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getPackages()) {
            modules.addAll(p.createNativeModules(ctx));
        }
    }

    private <T> T module(Class<T> type) {
        // Returns the first module of the type, and throws AssertionError when there is none, so a
        // missing module fails the test instead of causing a NullPointerException later.
        for (NativeModule m : modules) if (type.isInstance(m)) return type.cast(m);
        throw new AssertionError("no module " + type.getSimpleName());
    }

    @Test
    public void start() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        Intent launch = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertSame(main, AppManager.currentActivity());
        HashSet<String> names = new HashSet<>();
        for (NativeModule m : modules) names.add(m.getName());
        // Compares the whole set of getName values, so adding a module or changing any reported
        // name breaks this test.
        assertEquals(new HashSet<>(Arrays.asList("AppInfoModule", "CompresImageModule", "EventModule", "LaterInitModule",
                "NativeRouterManager", "QPCaptchaModul", "ReactMsg", "UpdateVersionManager", "WXPayModal")), names);
    }

    @Test
    public void stationArchive() throws Exception {
        // Writes UserInfo into React Native's AsyncStorage SQLite table; the assertion on
        // AppUtil.getToken shows the native side reads the token from there.
        ReactDatabaseSupplier.getInstance(main).getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO catalystLocalStorage (key, value) VALUES (?, ?)",
                new Object[]{"UserInfo", "{\"stationId\":101,\"stationType\":1,\"token\":\"js-token\"}"});
        WritableMap map = Arguments.createMap();
        map.putString("ActivityName", "StationArchives");
        // Numbers from JavaScript arrive as doubles, but the intent carries them as the strings
        // "101" and "5001", without a decimal part.
        map.putDouble("stationId", 101);
        map.putDouble("projectId", 5001);
        module(ReactMsg.class).onOpenNativeScreen(map);

        assertEquals("js-token", AppUtil.getToken());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PowerStationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("stationId"));
        assertEquals("5001", intent.getStringExtra("projectId"));
        Spinner spinner = start(PowerStationActivity.class, intent).findViewById(R.id.spinner);
        // The station list loads asynchronously from the stub server; the spinner has two entries,
        // and the first one stays selected.
        waitFor(() -> spinner.getAdapter() != null);
        assertEquals(2, spinner.getAdapter().getCount());
        assertEquals("阳光二号电站", spinner.getAdapter().getItem(1));
        assertEquals("阳光一号电站", spinner.getSelectedItem());
    }

    @Test
    public void captcha() {
        List<Object> got = new ArrayList<>();
        // The callback collects whatever arguments the module passes, so the later equality check
        // also fails on extra arguments.
        module(QPCaptchaModule.class).showModal(args -> got.addAll(Arrays.asList(args)));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QPCaptchaDialog && dialog.isShowing());
        // The captcha WebView is the first child of the dialog's content view.
        WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("yunpian.html"));

        // Calls the registered JavaScript interface object directly, as the page would on a solved
        // captcha; the callback then receives "onSuccess" and the dialog closes.
        QPCaptchaDialog.JsBridge b = (QPCaptchaDialog.JsBridge) shadowOf(webView).getJavascriptInterface(QPCaptchaDialog.JS_BRIDGE_NAME);
        b.onSuccess("id");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.<Object>asList("onSuccess"), got);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void weChatPayWithoutWeChat() {
        WritableMap options = Arguments.createMap();
        options.putString("appId", "wx");
        module(WXPayModule.class).pay(options);
        // With no payment app installed, pay only shows a toast.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lateSdkInit() {
        // Clears the static key first, so the assertion proves that initSDK set it.
        UMConfigure.sAppkey = null;
        module(LaterInitModule.class).initSDK();
        assertEquals("YOUR_UMENG_APP_KEY", UMConfigure.sAppkey);
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void requestHeaderInfo() {
        ReadableMap[] got = new ReadableMap[1];
        // got is read right after the call with no looper idle, so this test relies on the
        // callback being invoked synchronously.
        module(AppInfoModule.class).getHttpRequestHeader(args -> got[0] = (ReadableMap) args[0]);
        assertEquals("gl", got[0].getString("appType"));
        assertEquals("4.9.0.0", got[0].getString("version"));
        assertEquals(Build.MODEL, got[0].getString("device"));
        assertEquals("Android " + Build.VERSION.RELEASE, got[0].getString("sysVersion"));
    }

    /** Records WebViews whose cache was cleared. */
    @Implements(WebView.class)
    public static class CacheShadow extends ShadowWebView {
        /**
         * Static so it can be read after the WebView is gone; it therefore persists across tests
         * and is cleared at the start of cleanWebCache.
         */
        static final List<CacheShadow> cleared = new ArrayList<>();

        @Implementation
        @Override
        protected void clearCache(boolean includeDiskFiles) {
            // Calling super keeps ShadowWebView's own record, which didClearCacheIncludeDiskFiles
            // reads.
            super.clearCache(includeDiskFiles);
            cleared.add(this);
        }
    }

    @Test
    @Config(shadows = CacheShadow.class)
    public void cleanWebCache() {
        CacheShadow.cleared.clear();
        // The clearing work runs through the main looper, so the looper is idled before counting;
        // exactly one WebView must clear its cache including disk files.
        module(EventModule.class).CleanTemFile();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CacheShadow.cleared.size());
        assertTrue(CacheShadow.cleared.get(0).didClearCacheIncludeDiskFiles());
    }

    @Test
    public void rateApp() {
        module(ReactMsg.class).gotoEvaluate();
        // The rating intent is started from the application context, so it is read from the
        // application's shadow rather than from MainActivity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.selrotix.tanwinpc", intent.getDataString());
    }
}
