/*
 * Checks which screen opens from PowerStationActivity and FileDataActivity for each contract
 * status, and the extras it carries. click and assertOpens are shared with the other contract
 * tests. click returns the next started intent or null, and assertOpens compares that intent's
 * target class.
 */
package com.selrotix.tanwinpc.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.FileDataActivity;
import com.selrotix.tanwinpc.activity.MyInsuranceActivity;
import com.selrotix.tanwinpc.activity.PersonCertifyActivity;
import com.selrotix.tanwinpc.activity.PowerStationActivity;
import com.selrotix.tanwinpc.activity.SignContractListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The entries into certification and the contract list. */
public class ContractEntryTest extends AppTestBase {

    /** Debounced (ButterKnife) clicks: the looper runs so the next click is taken. */
    static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpens(Class<?> type, Intent intent) {
        // Compares the component's class name, so an implicit intent with no component throws
        // rather than matching.
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private PowerStationActivity station(String stationId, String projectId) throws Exception {
        PowerStationActivity a = start(PowerStationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PowerStationActivity.class).putExtra("stationId", stationId).putExtra("projectId", projectId));
        Spinner spinner = a.findViewById(R.id.spinner);
        // An adapter on the spinner shows the station list has loaded.
        waitFor(() -> spinner.getAdapter() != null);
        return a;
    }

    @Test
    public void lin5OpensCertificationForStatus0ElseTheContractList() throws Exception {
        PowerStationActivity a = station("101", "5001");
        // Station 101 with project 5001 has status 0, so certification opens.
        assertOpens(PersonCertifyActivity.class, click(a, R.id.lin5));

        // the station picked in the spinner (102, status 2) decides
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(1);
        // Idles so the selection listener has run before the click.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = click(a, R.id.lin5);
        assertOpens(SignContractListActivity.class, next);
        // The list receives the project id as an int extra.
        assertEquals(5002, next.getIntExtra("id", -1));
    }

    @Test
    public void fileMenuOpensWarrantyCertificationOrContracts() {
        Activity a = start(FileDataActivity.class, new Intent().putExtra("ContractSts", "2").putExtra("projectId", "5002"));
        Intent warranty = click(a, R.id.lin3);
        assertOpens(MyInsuranceActivity.class, warranty);
        // The warranty screen receives the status and project id as the same strings the menu was
        // given.
        assertEquals("2", warranty.getStringExtra("type"));
        assertEquals("5002", warranty.getStringExtra("projectId"));
        Intent contracts = click(a, R.id.lin3_5);
        assertOpens(SignContractListActivity.class, contracts);
        // Here the string projectId 5002 arrives as an int id.
        assertEquals(5002, contracts.getIntExtra("id", -1));

        Activity b = start(FileDataActivity.class, new Intent().putExtra("ContractSts", "0").putExtra("projectId", "5001"));
        // With status 0 the same entry opens certification instead.
        assertOpens(PersonCertifyActivity.class, click(b, R.id.lin3_5));
    }
}
