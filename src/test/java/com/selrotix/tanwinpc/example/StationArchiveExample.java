/*
 * Starts the app's MainActivity under Robolectric and creates every native module of the app's
 * React packages. It then does by hand what JavaScript would: writes the signed-in user into
 * AsyncStorage and calls ReactMsg.onOpenNativeScreen. Next it builds the screen that call started
 * and waits for its station spinner. Along the way it prints the modules, the intent, the title
 * and the stations. Unlike the other tests it asserts nothing and takes the server's port from
 * outside.
 */
package com.selrotix.tanwinpc.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.storage.ReactDatabaseSupplier;
import com.selrotix.tanwinpc.MainActivity;
import com.selrotix.tanwinpc.MainApplication;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.PowerStationActivity;
import com.selrotix.tanwinpc.react.ReactMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: plays the React Native side (the JavaScript host, which can't run here) against the app
 * under Robolectric. Needs the stub API server running; see the README for the commands.
 */
@RunWith(RobolectricTestRunner.class)
public class StationArchiveExample {

    @Test
    public void openStationArchive() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port comes from the stub.port system property and defaults to 8099; no server is
        // started here.
        System.setProperty("http.proxyPort", System.getProperty("stub.port", "8099"));

        // The app starts: MainApplication, then the launcher activity.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // React Native creates the app package's modules; events they send reach "JavaScript".
        ReactApplicationContext context = new ReactApplicationContext(MainApplication.getInstance());
        // Event names and data go to standard output, where a JavaScript host would receive them.
        context.setJSEventReceiver((name, data) -> System.out.println("JS event " + name + ": " + data));
        List<NativeModule> modules = new ArrayList<>();
        // The packages are those the app's ReactInstanceManager lists, so the modules match the
        // ones the app itself registers.
        for (ReactPackage reactPackage : MainApplication.getInstance().getReactNativeHost().getReactInstanceManager().getPackages()) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        for (NativeModule module : modules) {
            System.out.println("native module " + module.getName());
        }

        // JavaScript saves the signed-in user in AsyncStorage.
        ReactDatabaseSupplier.getInstance(context).getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO catalystLocalStorage (key, value) VALUES (?, ?)",
                new Object[]{"UserInfo", "{\"stationId\":101,\"stationType\":1,\"token\":\"example-token\"}"});

        // JavaScript: NativeModules.ReactMsg.onOpenNativeScreen({...})
        WritableMap map = Arguments.createMap();
        // StationArchives names the screen to open, and the ids go in as doubles, the type
        // JavaScript numbers take in a map.
        map.putString("ActivityName", "StationArchives");
        map.putDouble("stationId", 101);
        map.putDouble("projectId", 5001);
        for (NativeModule module : modules) {
            // Every ReactMsg instance among the modules gets the call.
            if (module instanceof ReactMsg) {
                ((ReactMsg) module).onOpenNativeScreen(map);
            }
        }

        // The screen is read from MainActivity's next started intent, so ReactMsg has to start it
        // from there.
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println("opened " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        Activity screen = Robolectric.buildActivity(PowerStationActivity.class, intent).setup().get();

        Spinner spinner = screen.findViewById(R.id.spinner);
        // Waits up to 20000 ms, idling the looper so responses run, until the spinner has an
        // adapter.
        long deadline = System.currentTimeMillis() + 20000;
        while (spinner.getAdapter() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("title: " + ((TextView) screen.findViewById(R.id.title_tv)).getText());
        // With no adapter after the wait, the example prints a hint and ends without failing.
        if (spinner.getAdapter() == null) {
            System.out.println("no stations: is the stub API server running on port " + System.getProperty("http.proxyPort") + "?");
            return;
        }
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // The selected station is marked with an asterisk and the others are indented to
            // match.
            System.out.println((i == spinner.getSelectedItemPosition() ? "* " : "  ") + spinner.getAdapter().getItem(i));
        }
    }
}
