/*
 * Drives PowerStationActivity under Robolectric the way a user would, against the stub API server
 * that AppTestBase provides as server. The station and project ids go in as string extras. Most
 * tests first wait until the station spinner gets an adapter, which shows the station list has
 * loaded. They then click a tile, check the intent it started and launch the target screen with
 * that same intent. Two tests change the server's private JSON state by reflection, while holding
 * the server object's monitor, so that the next request returns something different.
 */
package com.selrotix.tanwinpc.station;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.EditName2Activity;
import com.selrotix.tanwinpc.activity.MyInsuranceActivity;
import com.selrotix.tanwinpc.activity.PowerStationActivity;
import com.selrotix.tanwinpc.activity.SheibeiActivity;
import com.selrotix.tanwinpc.activity.SignContractListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;

import stubserver.StubApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** PowerStationActivity (started as ReactMsg starts it) and the screens it opens. */
public class StationArchiveTest extends AppTestBase {

    /**
     * Builds the activity from an intent that carries both ids as strings and runs setup(), which
     * takes it through create, start and resume. The returned controller lets a test drive later
     * lifecycle steps.
     */
    private static ActivityController<PowerStationActivity> open(String stationId, String projectId) {
        return Robolectric.buildActivity(PowerStationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PowerStationActivity.class).putExtra("stationId", stationId).putExtra("projectId", projectId)).setup();
    }

    /**
     * Opens station 101 of project 5001 and returns only once the spinner has an adapter, so
     * station data is in place before any tile is clicked.
     */
    private static PowerStationActivity loaded() throws Exception {
        PowerStationActivity a = open("101", "5001").get();
        Spinner spinner = a.findViewById(R.id.spinner);
        waitFor(() -> spinner.getAdapter() != null);
        return a;
    }

    /** Clicks a view and returns the intent the click started (idles so ButterKnife's debounce resets). */
    private static Intent click(PowerStationActivity a, int id) throws Exception {
        a.findViewById(id).performClick();
        idle();
        // Pops the oldest started intent not yet taken, or null when the click started nothing, so
        // each call sees only what this click started.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Runs every task queued on the main looper, such as posted result callbacks and the click
     * debounce reset.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void requestEndsWithItsScreen() throws Exception {
        // A back end that takes the request and never answers: only cancelling closes the connection.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Points the proxy port at the silent socket, so the request the activity sends when
            // it opens lands there; accept then blocks until it arrives.
            System.setProperty("http.proxyPort", "" + silent.getLocalPort());
            ActivityController<PowerStationActivity> c = open("101", "5001");
            Socket request = silent.accept();
            c.pause().stop().destroy();
            // The read loop ends only when the app side closes the connection and read returns -1.
            // If the connection stays open, read throws SocketTimeoutException after 10000 ms and
            // the test fails.
            request.setSoTimeout(10000);
            InputStream in = request.getInputStream();
            while (in.read() != -1) {
            }
        }
    }

    @Test
    public void renameStationFromSpinnerRow() throws Exception {
        ActivityController<PowerStationActivity> c = open("101", "5001");
        Spinner spinner = c.get().findViewById(R.id.spinner);
        waitFor(() -> spinner.getAdapter() != null);
        // Row 0 of the dropdown is station 101; its edit button starts the rename screen with the
        // station's name and id.
        spinner.getAdapter().getDropDownView(0, null, spinner).findViewById(R.id.editstation).performClick();
        Intent edit = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(EditName2Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals("阳光一号电站", edit.getStringExtra("name"));
        assertEquals("101", edit.getStringExtra("id"));
        // Backgrounds the station screen, as the rename screen covering it would, so that restart
        // and resume can run later.
        c.pause().stop();

        EditName2Activity e = start(EditName2Activity.class, edit);
        assertEquals("阳光一号电站", ((EditText) e.findViewById(R.id.name)).getText().toString());
        ((EditText) e.findViewById(R.id.name)).setText("我的电站");
        e.findViewById(R.id.title_complete_tv).performClick();
        // The rename screen finishes only after the rename succeeds, so this waits for the
        // server's reply.
        waitFor(e::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Restarting and resuming reloads the list, and item 0 must then carry the new name the
        // server stored.
        c.restart().resume();
        waitFor(() -> "我的电站".equals(spinner.getAdapter().getItem(0)));
    }

    @Test
    public void refusedRenameShowsServerMessage() throws Exception {
        EditName2Activity e = start(EditName2Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditName2Activity.class).putExtra("name", "阳光一号电站").putExtra("id", "101"));
        ((EditText) e.findViewById(R.id.name)).setText("  ");
        // Submits a blank name of two spaces. The screen must stay open and show the toast, and
        // the stored name must stay untouched.
        e.findViewById(R.id.title_complete_tv).performClick();
        waitFor(() -> "请输入电站名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());
        assertTrue(server.stateJson().contains("阳光一号电站"));
    }

    @Test
    public void deviceListsRefreshAndEmptyState() throws Exception {
        PowerStationActivity a = loaded();
        Intent panels = click(a, R.id.ben_1);
        assertEquals(SheibeiActivity.class.getName(), panels.getComponent().getClassName());
        assertEquals("5", panels.getStringExtra("type"));
        assertEquals("5001", panels.getStringExtra("projectId"));
        SheibeiActivity s = start(SheibeiActivity.class, panels);
        RecyclerView rv = s.findViewById(R.id.my_loan_rv);
        // Expects two rows, one for each of the two type-5 device groups that project 5001 has in
        // the server state.
        waitFor(() -> rv.getChildCount() == 2);
        assertEquals("光伏板", text(s, R.id.title_tv));
        assertEquals("晶科组件", text(rv.getChildAt(0), R.id.title));
        View row = ((ViewGroup) rv.getChildAt(0).findViewById(R.id.lin_add)).getChildAt(2);
        assertEquals("JK-0002", text(row, R.id.title1));
        assertEquals("JKM-450", text(row, R.id.title2));

        // the server's list changes; a pull to refresh shows it
        Field f = StubApiServer.class.getDeclaredField("state");
        f.setAccessible(true);
        // Adds a third group to project 5001's type-5 list, so the refresh below must bring the
        // item count to three.
        synchronized (server) {
            ((JsonObject) f.get(server)).getAsJsonObject("devices").getAsJsonObject("5001").getAsJsonArray("5")
                    .add(JsonParser.parseString("{\"brand\":\"天合组件\",\"snList\":[]}"));
        }
        ((TwinklingRefreshLayout) s.findViewById(R.id.tw_layout)).startRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // inverters of station 102's project: none
        Spinner spinner = a.findViewById(R.id.spinner);
        // Position 1 is station 102, whose project is 5002, as the inverter intent shows. Idling
        // lets the selection listener run before the click.
        spinner.setSelection(1);
        idle();
        Intent inverters = click(a, R.id.btn_2);
        assertEquals("1", inverters.getStringExtra("type"));
        assertEquals("5002", inverters.getStringExtra("projectId"));
        SheibeiActivity empty = start(SheibeiActivity.class, inverters);
        assertEquals("逆变器", text(empty, R.id.title_tv));
        ArrayList<View> found = new ArrayList<>();
        // With no inverters the pull layout hides, and the empty-state text must then show inside
        // loadDataLayout; found.get(0) throws if no view holds that text.
        waitFor(() -> !empty.findViewById(R.id.tw_layout).isShown());
        empty.findViewById(R.id.loadDataLayout).findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).isShown());

        // a refresh that finds none still ends, so the next pull asks again
        TwinklingRefreshLayout pull = empty.findViewById(R.id.tw_layout);
        pull.startRefresh();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        synchronized (server) {
            ((JsonObject) f.get(server)).getAsJsonObject("devices").getAsJsonObject("5002")
                    .add("1", JsonParser.parseString("[{\"brand\":\"华为逆变器\",\"snList\":[]}]"));
        }
        pull.startRefresh();
        waitFor(() -> ((RecyclerView) empty.findViewById(R.id.my_loan_rv)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void opensTheUsersSecondStationSelected() throws Exception {
        // After saveUser(102), with the screen opened for station 102, the spinner must select
        // position 1 once the list loads, and every tile must pass project 5002.
        saveUser(102);
        ActivityController<PowerStationActivity> c = open("102", "5002");
        PowerStationActivity a = c.get();
        Spinner spinner = a.findViewById(R.id.spinner);
        waitFor(() -> spinner.getAdapter() != null);
        idle();
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals("5002", click(a, R.id.ben_1).getStringExtra("projectId"));
        assertEquals("5002", click(a, R.id.lin3).getStringExtra("projectId"));
        Intent contracts = click(a, R.id.lin5); // station 102's contract status is 2: its contract list
        assertEquals(SignContractListActivity.class.getName(), contracts.getComponent().getClassName());
        assertEquals(5002, contracts.getIntExtra("id", 0));

        // Kept to compare by reference: a new adapter means the reload in onResume has finished.
        Object first = spinner.getAdapter();
        c.pause().stop().restart().resume(); // onResume reloads the list
        waitFor(() -> spinner.getAdapter() != first);
        idle();
        // The reload must keep station 102 selected rather than fall back to position 0.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals("5002", click(a, R.id.lin4).getStringExtra("projectId"));
    }

    @Test
    public void insuranceAndWarrantyPages() throws Exception {
        PowerStationActivity a = loaded();
        Intent insurance = click(a, R.id.lin3);
        assertEquals("1", insurance.getStringExtra("type"));
        MyInsuranceActivity m = start(MyInsuranceActivity.class, insurance);
        assertEquals("家庭财产保险", text(m, R.id.tv_title));
        String url = shadowOf((WebView) m.findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows what was actually loaded.
        assertTrue(url, url.contains("insurance.html?t=test-token&projectId=5001"));

        MyInsuranceActivity w = start(MyInsuranceActivity.class, click(a, R.id.lin4));
        assertEquals("户用发电系统售后服务质保单", text(w, R.id.tv_title));
        url = shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.contains("sold.html?t=test-token&projectId=5001"));
    }

    @Test
    public void ownedBySomeoneElseAndNotLoadedGuards() throws Exception {
        server.stop(); // the station list never loads, so the ids from the caller stay
        // Project id 0 makes the station count as someone else's. The two insurance tiles and the
        // warranty tile only show a toast and start nothing.
        PowerStationActivity other = open("101", "0").get();
        int[] ids = {R.id.lin3, R.id.lin3_5, R.id.lin4};
        String[] msgs = {"此电站为他人所有，您不可查看保险", "此电站为他人所有，您不可查看保险", "此电站为他人所有，您不可查看"};
        for (int i = 0; i < ids.length; i++) {
            other.findViewById(ids[i]).performClick();
            assertEquals(msgs[i], ShadowToast.getTextOfLatestToast());
            idle();
        }
        assertNull(shadowOf(other).getNextStartedActivity());

        // An empty project id marks the data as not loaded. The device tiles and the contract tile
        // each show a toast, and nothing starts.
        PowerStationActivity notLoaded = open("101", "").get();
        for (int id : new int[]{R.id.ben_1, R.id.btn_2}) {
            notLoaded.findViewById(id).performClick();
            assertEquals("数据加载未完成", ShadowToast.getTextOfLatestToast());
        }
        notLoaded.findViewById(R.id.lin5).performClick();
        assertEquals("请重新加载数据", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notLoaded).getNextStartedActivity());
    }
}
