/*
 * Drives BuildContractActivity for a project id and contract type, edits its figures, and checks
 * what the complete button sends to the server and which screen follows. build waits until the
 * server's figures fill the total, and pick chooses an entry in a row's alert dialog. submitted
 * clicks complete and expects the contract list for the same project. Refusals are read from the
 * latest toast, and a click that returns null shows that no screen was started.
 */
package com.selrotix.tanwinpc.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.BuildContractActivity;
import com.selrotix.tanwinpc.activity.SignContractListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selrotix.tanwinpc.contract.CertifyTest.text;
import static com.selrotix.tanwinpc.contract.CertifyTest.type;
import static com.selrotix.tanwinpc.contract.ContractEntryTest.assertOpens;
import static com.selrotix.tanwinpc.contract.ContractEntryTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Generating a contract, and its rules per contract type (51 money, 52 loan, 54 share). */
public class BuildContractTest extends AppTestBase {

    private Activity build(int projectId, int type) throws Exception {
        Activity a = start(BuildContractActivity.class, new Intent().putExtra("id", projectId).putExtra("type", type));
        // An empty total means the figures have not arrived yet.
        waitFor(() -> !text(a, R.id.totalPrice).isEmpty());
        return a;
    }

    private static void pick(Activity a, int row, int item) {
        click(a, row);
        // The row click opens an alert dialog; item is the zero-based index in its list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void submitted(Activity a, int projectId) throws Exception {
        a.findViewById(R.id.title_complete_tv).performClick();
        // Finishing shows the server accepted the contract, and the next started activity is read
        // only after that.
        waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertOpens(SignContractListActivity.class, next);
        assertEquals(projectId, next.getIntExtra("id", -1));
    }

    @Test
    public void loanContractFromServerFiguresToTheContractList() throws Exception {
        Activity a = build(5001, 52);
        // Total, first payment, remainder, years and grid type come from the server's data for
        // project 5001, exactly as stored there.
        assertEquals("36750", text(a, R.id.totalPrice));
        assertEquals("7300", text(a, R.id.firstMoney));
        assertEquals("29950", text(a, R.id.restMoney));
        assertEquals("5", text(a, R.id.year));
        assertEquals("余电上网", text(a, R.id.web));
        type(a, R.id.firstMoney, "10000");
        // Typing recomputes the remainder from the total as a float: 36750 - 10000 gives 26750.0.
        assertEquals("26750.0", text(a, R.id.restMoney));
        // Index 2 of the year dialog is 10 years.
        pick(a, R.id.year_rl, 2);
        assertEquals("10", text(a, R.id.year));
        pick(a, R.id.web_rl, 1);
        assertEquals("全额上网", text(a, R.id.web));

        submitted(a, 5001);
        String state = server.stateJson();
        // Grid item 1 is sent as electricityOnNetType 2, and the server state also names the
        // generated contract file contract-5001-2.txt.
        assertTrue(state, state.contains("\"firstMoney\":\"10000\"") && state.contains("\"restMoney\":\"26750.0\"") && state.contains("\"year\":\"10\"")
                && state.contains("\"electricityOnNetType\":2") && state.contains("contract-5001-2.txt"));
    }

    @Test
    public void rowsRemainderWholeHundredAndCompleteButtonPerType() throws Exception {
        // 51: deposit and remainder rows; typing before the figures arrive waits for them; nothing entered is
        // refused; over the total warns and is refused; no whole-hundred rule
        Activity money;
        synchronized (server) { // the server answers only after the deposit is typed
            money = start(BuildContractActivity.class, new Intent().putExtra("id", 5002).putExtra("type", 51));
            type(money, R.id.et_deposit, "100");
        }
        waitFor(() -> !text(money, R.id.totalPrice).isEmpty());
        // Clearing the deposit once the figures are in sets up the nothing-entered case.
        type(money, R.id.et_deposit, "");
        assertTrue(shown(money, R.id.rl_deposit) && shown(money, R.id.rl_remaining_money) && shown(money, R.id.rl_other_price));
        assertTrue(!shown(money, R.id.firstMoney_rl) && !shown(money, R.id.year_rl));
        // null means the click started no activity.
        assertNull(click(money, R.id.title_complete_tv));
        assertEquals("请完善信息后再试", ShadowToast.getTextOfLatestToast());
        type(money, R.id.et_deposit, "30000");
        assertEquals("输入金额不能大于总付款", ShadowToast.getTextOfLatestToast());
        // For type 51 the remainder is 25600 minus the deposit, and it is shown even when the
        // deposit is refused: 25600 - 30000 = -4400.0, and further down 25600 - 5050 = 20550.0.
        assertEquals("-4400.0", text(money, R.id.et_remaining));
        assertNull(click(money, R.id.title_complete_tv));
        assertEquals("请完善信息后再试", ShadowToast.getTextOfLatestToast());
        type(money, R.id.et_deposit, "5050");
        assertEquals("20550.0", text(money, R.id.et_remaining));
        submitted(money, 5002);
        String state = server.stateJson();
        // The server keeps the deposit as firstMoney and the remainder as restMoney.
        assertTrue(state.contains("\"firstMoney\":\"5050\"") && state.contains("\"restMoney\":\"20550.0\""));

        // 52: a first payment that is not whole hundreds is refused
        Activity loan = build(5001, 52);
        assertTrue(shown(loan, R.id.firstMoney_rl) && shown(loan, R.id.year_rl) && !shown(loan, R.id.rl_deposit));
        // 7350 is not a multiple of 100, unlike the server's own 7300.
        type(loan, R.id.firstMoney, "7350");
        assertNull(click(loan, R.id.title_complete_tv));
        assertEquals("首付金额必须为整百", ShadowToast.getTextOfLatestToast());
        // An empty first payment gives the incomplete-information message, not the whole-hundred
        // one.
        type(loan, R.id.firstMoney, "");
        assertNull(click(loan, R.id.title_complete_tv));
        assertEquals("请完善信息后再试", ShadowToast.getTextOfLatestToast());

        // 54: the grid type cannot be changed
        Activity share = build(5001, 54);
        click(share, R.id.web_rl);
        // Passes whether no dialog was ever made or one exists but is not showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null || !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
