package com.selrotix.tanwinpc.station;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.react.bridge.ReactApplicationContext;
import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.DanganActivity;
import com.selrotix.tanwinpc.activity.HomepageDesActivity;
import com.selrotix.tanwinpc.activity.PhotoDetailActivity;
import com.selrotix.tanwinpc.activity.PowerStationActivity;
import com.selrotix.tanwinpc.activity.ServiceEvaluationActivity;
import com.selrotix.tanwinpc.react.AppReactPackage;
import com.selrotix.tanwinpc.view.StartView;
import com.selrotix.tanwinpc.view.photoview.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** DanganActivity and ServiceEvaluationActivity with the rules they rest on. */
public class InstallArchiveTest extends AppTestBase {
    private static final int DONE = Color.parseColor("#2FC651"), TODO = Color.parseColor("#424B60");

    /**
     * Idles the main looper after the click so posted work runs before the next started activity
     * is read; returns null if none was started.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static DanganActivity dangan(Intent intent) throws Exception {
        DanganActivity d = start(DanganActivity.class, intent);
        // Waits until the station name has loaded, which shows the server data has been applied
        // before the caller inspects the screen.
        waitFor(() -> text(d.getWindow().getDecorView(), R.id.stationname).contains("阳光一号电站"));
        return d;
    }

    /** The evaluation screen as DanganActivity's finish button starts it. */
    private static ServiceEvaluationActivity evaluation() throws Exception {
        // Starts DanganActivity with stationId as the string "101", the same form
        // PowerStationActivity passes.
        DanganActivity d = dangan(new Intent(RuntimeEnvironment.getApplication(), DanganActivity.class).putExtra("stationId", "101"));
        return start(ServiceEvaluationActivity.class, click(d, R.id.tv_finish));
    }

    /** Touches the stars at the given fraction of the view's width, as a finger would. */
    private static void touch(StartView stars, float fraction) {
        // x is the view's measured width times the fraction, so a 500-pixel view touched at 0.5
        // gets x = 250; y is fixed at 5, and down and up land on the same point.
        float x = stars.getMeasuredWidth() * fraction;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            stars.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 5, 0));
        }
    }

    private static int bg(Activity a, int id) {
        // Returns the resource id the background was created from, so a step's state is compared
        // by drawable resource rather than by pixels.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void installArchiveItems() throws Exception {
        PowerStationActivity p = start(PowerStationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PowerStationActivity.class).putExtra("stationId", "101").putExtra("projectId", "5001"));
        DanganActivity d = dangan(click(p, R.id.lin3_5));
        int[] tvs = {R.id.item_tv1, R.id.item_tv2, R.id.item_tv3, R.id.item_tv4, R.id.item_tv5};
        // For station 101's stub data, items 1, 2 and 4 are done and 3 and 5 are not; the finish
        // button is enabled even so.
        int[] expected = {DONE, DONE, TODO, DONE, TODO};
        for (int i = 0; i < 5; i++) {
            assertEquals("item " + (i + 1), expected[i], ((TextView) d.findViewById(tvs[i])).getCurrentTextColor());
        }
        assertTrue(d.findViewById(R.id.tv_finish).isEnabled());

        // item 1: the drawing, tapped -> full view
        Intent drawing = click(d, R.id.item_layout1);
        assertEquals("查看图纸", drawing.getStringExtra("title"));
        assertEquals("10.5kW", drawing.getStringExtra("capacity"));
        HomepageDesActivity des = start(HomepageDesActivity.class, drawing);
        Intent photo = click(des, R.id.img_center);
        assertEquals(PhotoDetailActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("http://service.cms.example/files/design-101.png", photo.getStringExtra("imageUrl"));

        // items 2 and 3: progress dialogs
        String[][] dialogs = {{"征信进度", "征信资料已提交"}, {"物流进展", "组件已发货"}};
        int[] items = {R.id.item_layout2, R.id.item_layout3};
        for (int i = 0; i < 2; i++) {
            click(d, items[i]);
            // The progress dialog is found by its "DialogFragment" tag; its close icon removes it,
            // so the next item's dialog can be found by the same tag.
            View dialog = ((DialogFragment) d.getFragmentManager().findFragmentByTag("DialogFragment")).getView();
            assertEquals(dialogs[i][0], text(dialog, R.id.tv_dialog_title));
            RecyclerView rv = dialog.findViewById(R.id.recycler_dialog);
            assertEquals(2, rv.getAdapter().getItemCount());
            assertEquals(dialogs[i][1], text(rv.getChildAt(0), R.id.item_tv));
            dialog.findViewById(R.id.img_xxx).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(d.getFragmentManager().findFragmentByTag("DialogFragment"));
        }

        // item 4: construction photos in a banner, tapped -> pager
        HomepageDesActivity photos = start(HomepageDesActivity.class, click(d, R.id.item_layout4));
        BGABanner banner = photos.findViewById(R.id.banner);
        assertEquals(2, banner.getItemCount());
        banner.getItemImageView(0).performClick();
        Intent pager = shadowOf(photos).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        assertEquals(2, pager.getStringArrayListExtra("image_urls").size());

        Intent finish = click(d, R.id.tv_finish);
        assertEquals(ServiceEvaluationActivity.class.getName(), finish.getComponent().getClassName());
        // canScore and stationId travel as int extras; the default of 0 means a missing extra
        // fails the assertion.
        assertEquals(10, finish.getIntExtra("canScore", 0));
        assertEquals(101, finish.getIntExtra("stationId", 0));
    }

    @Test
    public void scoreEveryStepInPlaceUntilDone() throws Exception {
        // The modules are created against ctx only for their side effect and then discarded; the
        // evaluation screen's onSignSuccess events reach the receiver set on ctx.
        ReactApplicationContext ctx = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        ctx.setJSEventReceiver((name, data) -> events.add(name));
        new AppReactPackage().createNativeModules(ctx);

        ServiceEvaluationActivity e = evaluation();
        StartView stars = e.findViewById(R.id.start1);
        int[] backs = {R.id.tv_back1, R.id.tv_back2, R.id.tv_back3, R.id.tv_back4, R.id.tv_back5};
        // For each step, that step's back view shows yellow, a touch at 0.95 of the width gives 5
        // stars (4.75 rounds up), and submitting adds one event.
        for (int step = 1; step <= 5; step++) {
            assertEquals(R.mipmap.yellow_backkkk, bg(e, backs[step - 1]));
            touch(stars, 0.95f);
            click(e, R.id.tv_request);
            int n = step;
            waitFor(() -> events.size() == n);
        }
        // After the fifth step the activity finishes, and the server's entry keyed "50" holds
        // score 5 from the last step.
        assertTrue(e.isFinishing());
        assertEquals(Collections.nCopies(5, "onSignSuccess"), events);
        assertTrue(server.stateJson().contains("\"50\":{\"score\":5"));
    }

    @Test
    public void refusedScoreStaysOnStepAcceptedMovesOnAndClears() throws Exception {
        ServiceEvaluationActivity e = evaluation();
        EditText advice = e.findViewById(R.id.edt_advice);
        advice.setText("很好");
        // Submitting with no stars only shows the rating prompt toast; the activity stays, and
        // step 2's back view stays grey.
        click(e, R.id.tv_request); // no stars
        waitFor(() -> "请为本环节评分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());
        assertEquals(R.mipmap.grey_backkkk, bg(e, R.id.tv_back2));

        // A touch at the middle gives 2.5 stars, which rounds to 3; once accepted, step 1 turns
        // green, step 2 yellow, and both the advice and the star mark are reset for the next step.
        touch(e.findViewById(R.id.start1), 0.5f);
        click(e, R.id.tv_request);
        waitFor(() -> bg(e, R.id.tv_back2) == R.mipmap.yellow_backkkk);
        assertEquals(R.mipmap.green_backkkk, bg(e, R.id.tv_back1));
        assertEquals("", advice.getText().toString());
        assertEquals(0, ((StartView) e.findViewById(R.id.start1)).getMark());
        // The first step is stored under key "10" with the score and the advice typed before the
        // submit.
        assertTrue(server.stateJson().contains("\"10\":{\"score\":3,\"advice\":\"很好\"}"));
        assertFalse(e.isFinishing());
    }

    @Test
    public void starMarkRoundsTouchToNearestWholeStar() throws Exception {
        ServiceEvaluationActivity e = evaluation();
        StartView stars = e.findViewById(R.id.start1);
        // Each fraction times five stars gives the raw mark: 0.48 gives 2.4, which rounds to 2,
        // and 0.52 gives 2.6, which rounds to 3; a touch past the end is held at 5, and one before
        // the start at 0.
        float[] at = {0.48f, 0.52f, 1.5f, -0.5f}; // 2.4, 2.6, past the end, before the start
        int[] mark = {2, 3, 5, 0};
        for (int i = 0; i < at.length; i++) {
            touch(stars, at[i]);
            assertEquals("touch at " + at[i], mark[i], stars.getMark());
        }
        touch(stars, 0.48f);
        click(e, R.id.tv_request);
        // The last touch leaves a mark of 2, and submitting it records score 2 under the first
        // step's key "10".
        waitFor(() -> server.stateJson().contains("\"10\":{\"score\":2"));
    }
}
