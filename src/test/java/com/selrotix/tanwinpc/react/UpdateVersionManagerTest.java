/*
 * Tests the three outcomes of checkVersion against the stub server. A newer version shows the
 * update popup, downloads the package and starts the installer; the same or an older version
 * reports the app as up to date; a mandatory update hides cancel and keeps the popup after a
 * failed download. A finished check emits onFinishAppUpdateAction, which the JavaScript event
 * receiver records in events. serveUpdate restarts the server with an edited update entry, and
 * because the new server takes any free port, it points the HTTP proxy at that port.
 */
package com.selrotix.tanwinpc.react;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.MainActivity;
import com.selrotix.tanwinpc.MainApplication;
import com.selrotix.tanwinpc.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubApiServer;
import zlc.season.rxdownload4.RxDownloadKt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** UpdateVersionManager.checkVersion as JavaScript calls it, with MainActivity in front (installed version 490). */
public class UpdateVersionManagerTest extends AppTestBase {
    /**
     * Records only event names; the event data is ignored.
     */
    private final List<String> events = new ArrayList<>();
    private Activity main;
    private UpdateVersionManager manager;

    @Before
    public void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactApplicationContext ctx = new ReactApplicationContext(MainApplication.getInstance());
        // The receiver is set before the modules are created, so no event sent by the manager is
        // missed.
        ctx.setJSEventReceiver((name, data) -> events.add(name));
        manager = (UpdateVersionManager) new AppReactPackage().createNativeModules(ctx).stream()
                .filter(m -> m instanceof UpdateVersionManager).findFirst().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granting the write permission up front lets the download start without a permission
        // prompt in the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Restarts the stub server with its update info changed. */
    private void serveUpdate(String version, int mandatory, String updateUrl) throws Exception {
        // The old server is stopped before a replacement starts on port 0, which picks a free
        // port; setting http.proxyPort afterwards keeps the app's requests reaching the new
        // server.
        server.stop();
        // Reads the base data file relative to the working directory and changes only the update
        // entry; the edited copy goes to a temporary file.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject update = data.getAsJsonObject("update");
        update.addProperty("version", version);
        update.addProperty("isMandatoryUpdate", mandatory);
        update.addProperty("updateUrl", updateUrl);
        Path file = Files.createTempFile("data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        server = StubApiServer.start(0, file.toString());
        System.setProperty("http.proxyPort", "" + server.port());
    }

    private void check(boolean showToast) {
        WritableMap map = Arguments.createMap();
        map.putString("token", "test-token");
        map.putBoolean("showToast", showToast);
        manager.checkVersion(map);
    }

    private static PopupWindow popup() {
        // Returns null when no popup has been shown, which sameOrOlderVersionIsNewest checks.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // Clears FileProvider's static path cache so the install URI is built against this test's
        // application.
        Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        check(true);
        waitFor(() -> popup() != null && popup().isShowing());
        View view = popup().getContentView();
        // The default stub data offers a version newer than the installed 490, and the popup shows
        // it as "4.9.1"; for an optional update, cancel is visible.
        assertEquals("4.9.1", ((TextView) view.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_cancel).getVisibility());

        view.findViewById(R.id.btn_update).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_progress).getVisibility());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is exposed through the app's FileProvider authority as a content URI, with the
        // package-archive MIME type for the installer.
        assertEquals("content://com.selrotix.tanwinpc.FileProvider/download/app-update.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // RxDownloadKt.file maps the download URL to its local file, and the bytes on disk must
        // equal what the server serves.
        assertArrayEquals(server.file("app-update.apk"),
                Files.readAllBytes(RxDownloadKt.file("http://service.cms.example/files/app-update.apk").toPath()));
        assertFalse(popup().isShowing());
        // The finish event is sent exactly once, after the install intent, and the popup is closed
        // by then.
        assertEquals(Collections.singletonList("onFinishAppUpdateAction"), events);
    }

    @Test
    public void sameOrOlderVersionIsNewest() throws Exception {
        // "490" equals the installed version and "489" is older; both must be reported as newest,
        // and the version is passed as the assertion message to show which round failed.
        for (String version : new String[]{"490", "489"}) {
            serveUpdate(version, 0, "http://service.cms.example/files/app-update.apk");
            ShadowToast.reset();
            events.clear();
            check(true);
            waitFor(() -> !events.isEmpty());
            assertEquals(version, "已经是最新版本了", ShadowToast.getTextOfLatestToast());
            assertEquals(Collections.singletonList("onFinishAppUpdateAction"), events);
        }
        ShadowToast.reset();
        events.clear();
        // With showToast false the check stays silent, with no toast and no popup, but it still
        // sends the finish event.
        check(false);
        waitFor(() -> !events.isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(popup());
    }

    @Test
    public void mandatoryUpdateHasNoCancelEvenAfterFailedDownload() throws Exception {
        // A missing file on the server makes the download fail with a 404.
        serveUpdate("491", 1, "http://service.cms.example/files/missing.apk");
        check(true);
        waitFor(() -> popup() != null && popup().isShowing());
        View view = popup().getContentView();
        assertEquals(View.GONE, view.findViewById(R.id.tv_cancel).getVisibility());

        view.findViewById(R.id.btn_update).performClick();
        // The update button reappears once the download has failed; the toast includes the HTTP
        // status, while cancel stays hidden, the popup stays open and no finish event is sent.
        waitFor(() -> view.findViewById(R.id.btn_update).getVisibility() == View.VISIBLE);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
        assertEquals(View.GONE, view.findViewById(R.id.rl_progress).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_cancel).getVisibility());
        assertTrue(popup().isShowing());
        assertTrue(events.isEmpty());
    }
}
