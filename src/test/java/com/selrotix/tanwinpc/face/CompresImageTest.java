/*
 * Calls CompresImageModule.compres through a React context and answers EmptyProvideImageActivity's
 * picker launch itself, then checks the event sent to JavaScript and the files the server
 * received. host builds MainActivity and the module from AppReactPackage. open calls compres and
 * starts the activity the host launched for a result, and pick answers that activity's own picker
 * launch. Every event must be onImageCompresSuccess, with code 0 on success and 1 on failure.
 */
package com.selrotix.tanwinpc.face;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.MainActivity;
import com.selrotix.tanwinpc.activity.EmptyProvideImageActivity;
import com.selrotix.tanwinpc.react.AppReactPackage;
import com.selrotix.tanwinpc.react.CompresImageModule;
import com.selrotix.tanwinpc.util.ImagePickerHelp;
import com.selrotix.tanwinpc.view.imagepick.bean.ImageItem;
import com.selrotix.tanwinpc.view.imagepick.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CompresImageTest extends AppTestBase {
    /**
     * Filled by the receiver and polled with waitFor.
     */
    private final List<ReadableMap> events = new ArrayList<>();
    private ReactApplicationContext ctx;
    private CompresImageModule module;

    @Before
    public void host() {
        // Built before the context, because open reads the module's launch from
        // ctx.getCurrentActivity().
        Robolectric.buildActivity(MainActivity.class).setup();
        ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        ctx.setJSEventReceiver((name, data) -> {
            // Any other event name fails inside the receiver.
            assertEquals("onImageCompresSuccess", name);
            events.add((ReadableMap) data);
        });
        for (NativeModule m : new AppReactPackage().createNativeModules(ctx)) {
            // module stays null if AppReactPackage offers no CompresImageModule.
            if (m instanceof CompresImageModule) module = (CompresImageModule) m;
        }
    }

    private EmptyProvideImageActivity open(String type, int max) {
        Activity host = ctx.getCurrentActivity();
        module.compres(type, max, 500);
        // The module launches EmptyProvideImageActivity for a result from the host; that intent
        // starts the activity under test.
        return start(EmptyProvideImageActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
    }

    private static ImageItem image(String name, int w) throws Exception {
        ImageItem item = new ImageItem();
        item.path = new File(RuntimeEnvironment.getApplication().getFilesDir(), name).getPath();
        // Writes a black w-by-w JPEG, so each item has real bytes to upload.
        ImageIO.write(new BufferedImage(w, w, BufferedImage.TYPE_INT_RGB), "jpg", new File(item.path));
        return item;
    }

    private static void pick(Activity a, int code, ArrayList<ImageItem> items) {
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // Items go under extra_result_items, and a null list answers with no data intent at all.
        shadowOf(a).receiveResult(picker.intent, code, items == null ? null : new Intent().putExtra("extra_result_items", items));
    }

    @Test
    public void pickedImagesUploadedAndUrlsSentToJs() throws Exception {
        EmptyProvideImageActivity a = open("0", 2);
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(image("a.jpg", 40));
        items.add(image("b.jpg", 60));
        // Two images of 40 and 60 pixels, within the limit of 2.
        pick(a, ImageGridActivity.RESULT_CODE_ITEMS, items);
        waitFor(() -> !events.isEmpty());
        assertEquals("0", events.get(0).getString("code"));
        JsonArray result = JsonParser.parseString(events.get(0).getString("result")).getAsJsonArray();
        assertEquals(2, result.size());
        for (int i = 0; i < 2; i++) {
            String url = result.get(i).getAsJsonObject().get("url").getAsString();
            // Each URL's last path segment names the file the server stored, which must equal the
            // picked file byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(items.get(i).path).toPath()),
                    server.file(url.substring(url.lastIndexOf('/') + 1)));
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickerLimitAndCamera() {
        // Pairs of requested limit and the limit the picker gets: below 1 becomes 1, above 100
        // becomes 100, and 7 stays 7.
        int[][] cases = {{0, 1}, {-3, 1}, {7, 7}, {150, 100}};
        for (int[] c : cases) {
            Intent picker = shadowOf(open("0", c[0])).getNextStartedActivityForResult().intent;
            assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
            // Type 0 opens the picker grid without TAKE.
            assertFalse(picker.getBooleanExtra("TAKE", false));
            assertEquals(c[1], ImagePickerHelp.getSelectLimit());
        }
        Intent camera = shadowOf(open("1", 5)).getNextStartedActivityForResult().intent;
        assertTrue(camera.getBooleanExtra("TAKE", false));
        // Type 1 sets TAKE and a limit of 1, even though 5 was asked for.
        assertEquals(1, ImagePickerHelp.getSelectLimit());
    }

    @Test
    public void cancelEmptyUnknownTypeAndUnreadableFile() throws Exception {
        EmptyProvideImageActivity a = open("0", 1);
        pick(a, Activity.RESULT_CANCELED, null);
        assertTrue(a.isFinishing());
        a = open("1", 1);
        pick(a, ImageGridActivity.RESULT_CODE_ITEMS, new ArrayList<>());
        assertTrue(a.isFinishing());
        // A cancel and an empty pick both finish the activity without sending any event.
        assertTrue(events.isEmpty());

        a = open("2", 1);
        // An unknown type launches no picker, finishes at once, and sends code 1 with an empty
        // result.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertTrue(a.isFinishing());
        assertEquals("1", events.get(0).getString("code"));
        assertEquals("", events.get(0).getString("result"));

        // a picked file that can no longer be read fails the upload with an I/O error: code 1
        ArrayList<ImageItem> gone = new ArrayList<>();
        gone.add(image("gone.jpg", 20));
        // Deleting the file after it is picked leaves a path that can no longer be read.
        new File(gone.get(0).path).delete();
        a = open("0", 1);
        pick(a, ImageGridActivity.RESULT_CODE_ITEMS, gone);
        waitFor(() -> events.size() == 2);
        // The failure arrives as the second event, after the unknown type's.
        assertEquals("1", events.get(1).getString("code"));
        assertTrue(a.isFinishing());
    }
}
