/*
 * Follows the contracts of project 5002 from SignContractListActivity. A row's contract is
 * downloaded and opened through the FileProvider with ACTION_VIEW, and a denied storage permission
 * produces only a toast. Signing takes a hand stroke on SignatureActivity and then the SMS code on
 * MSMContractActivity. Each test compares what the app saved or sent with the server's stored
 * files and state.
 */
package com.selrotix.tanwinpc.contract;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.MSMContractActivity;
import com.selrotix.tanwinpc.activity.SignContractActivity;
import com.selrotix.tanwinpc.activity.SignContractListActivity;
import com.selrotix.tanwinpc.activity.SignatureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static com.selrotix.tanwinpc.contract.CertifyTest.jsEvents;
import static com.selrotix.tanwinpc.contract.CertifyTest.text;
import static com.selrotix.tanwinpc.contract.CertifyTest.type;
import static com.selrotix.tanwinpc.contract.ContractEntryTest.assertOpens;
import static com.selrotix.tanwinpc.contract.ContractEntryTest.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contract list, one contract, and signing. */
public class ContractSignTest extends AppTestBase {

    private SignContractListActivity list() {
        return start(SignContractListActivity.class, new Intent().putExtra("id", 5002));
    }

    @Test
    public void listRowDownloadsTheContractAndOpensItThroughTheFileProvider() throws Exception {
        // FileProvider keeps path strategies in a static map keyed by authority; clearing it makes
        // the directories of this test's application be resolved again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // With storage mounted and both permissions granted, the row download runs without a
        // permission request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SignContractListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // One child means the server's single contract row has been bound.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("三方合同", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_msg)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertOpens(SignContractActivity.class, open);
        assertEquals(5002, open.getIntExtra("id", -1));

        SignContractActivity contract = start(SignContractActivity.class, open);
        // The contract screen finishes once the file is downloaded and handed to a viewer.
        waitFor(contract::isFinishing);
        Intent view = shadowOf(contract).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        // The URI must come from the app's own FileProvider authority, not a file path.
        assertEquals("content://com.selrotix.tanwinpc.FileProvider", uri.getScheme() + "://" + uri.getAuthority());
        // The file lives in the app's external Downloads directory under the URI's last path
        // segment.
        File file = new File(contract.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), uri.getLastPathSegment());
        // The bytes must match the server's file exactly.
        assertArrayEquals(server.file("contract-5002-1.txt"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void deniedStoragePermissionOpensNoContract() throws Exception {
        SignContractListActivity list = list();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // Without a grant the row click asks for storage, and every permission asked for is
        // denied.
        answerPermissions(list, false);
        assertEquals("查看合同需要储存权限！", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; none may name a component, so no in-app screen was opened.
        for (Intent started; (started = shadowOf(list).getNextStartedActivity()) != null; ) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void signatureAndSmsCodeSignTheContracts() throws Exception {
        List<String> events = jsEvents();
        Intent next = click(list(), R.id.tv_submit);
        SignatureActivity pad = start(SignatureActivity.class, next);
        View hand = pad.findViewById(R.id.handWriteView);
        long t = SystemClock.uptimeMillis();
        // DOWN, MOVE and UP are 0, 2 and 1, which gives points (20,20), (80,40) and (50,30): one
        // stroke, all at the same event time.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            hand.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 20 + 30 * action, 20 + 10 * action, 0));
        }
        // One second of looper time lets delayed work from the stroke run before uploading.
        shadowOf(pad.getMainLooper()).idleFor(Duration.ofSeconds(1));
        next = click(pad, R.id.upload);
        assertOpens(MSMContractActivity.class, next);
        byte[] png = Files.readAllBytes(new File(next.getStringExtra("path")).toPath());
        // Bytes 1 to 3 of a PNG file are the letters PNG.
        assertEquals("PNG", new String(png, 1, 3));

        MSMContractActivity sms = start(MSMContractActivity.class, next);
        // The masked phone shows the screen's first request has answered.
        waitFor(() -> "138****0002".equals(text(sms, R.id.phone)));
        type(sms, R.id.numberInputView, server.lastSmsCode());
        sms.findViewById(R.id.submit).performClick();
        waitFor(() -> events.contains("onSignSuccess"));
        assertTrue(sms.isFinishing());
        // The uploaded signature is exactly the PNG the pad saved.
        assertArrayEquals(png, server.file("sign-5002.png"));
        String state = server.stateJson();
        // Every contract in the state must be signed, and project 5002's contractSts must be 3.
        assertTrue(state.contains("\"signed\":true") && !state.contains("\"signed\":false"));
        assertTrue(state.contains("\"projectId\":5002,\"contractSts\":3"));
    }
}
