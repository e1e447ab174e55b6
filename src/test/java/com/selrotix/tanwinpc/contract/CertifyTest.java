/*
 * Covers PersonCertifyActivity's field checks and the SMS screens that follow. jsEvents records
 * the events the app sends to JavaScript, and type and text write and read TextViews by id; the
 * other contract tests use these helpers too. A full run fills the four fields, moves on to
 * SMSCertificationActivity, lets the resend countdown run out on the looper, and submits the code
 * the server last sent. gate checks that a submit button turns orange and acts only once six
 * digits are typed, then waits for the expected refusal.
 */
package com.selrotix.tanwinpc.contract;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.selrotix.tanwinpc.AppTestBase;
import com.selrotix.tanwinpc.R;
import com.selrotix.tanwinpc.activity.MSMContractActivity;
import com.selrotix.tanwinpc.activity.PersonCertifyActivity;
import com.selrotix.tanwinpc.activity.SMSCertificationActivity;
import com.selrotix.tanwinpc.react.EventModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name certification and the SMS screens' rules. */
public class CertifyTest extends AppTestBase {
    /**
     * In the order the form reports them empty: name, ID card, bank account, bound phone.
     */
    private static final int[] FIELDS = {R.id.cert_name, R.id.cert_idcard, R.id.cert_account, R.id.cert_phone};

    /** Events sent to JavaScript, as the host receives them. */
    static List<String> jsEvents() {
        List<String> events = new ArrayList<>();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The receiver keeps only event names. The list fills as events are sent through the
        // EventModule built on this context, so callers hold on to it and poll it.
        context.setJSEventReceiver((name, data) -> events.add(name));
        new EventModule(context);
        return events;
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void certificationSendsACodeAndTheCodeConfirmsIt() throws Exception {
        List<String> events = jsEvents();
        PersonCertifyActivity form = start(PersonCertifyActivity.class, new Intent());
        String[] values = {"张三", "110101199001011234", "6222020200112233445", "13800000001"};
        for (int i = 0; i < 4; i++) type(form, FIELDS[i], values[i]);
        form.findViewById(R.id.sumbie_calify).performClick();
        // The form finishes once the server accepts the data, and its next started activity is the
        // SMS screen carrying the phone.
        waitFor(form::isFinishing);

        SMSCertificationActivity sms = start(SMSCertificationActivity.class, shadowOf(form).getNextStartedActivity());
        assertEquals("13800000001", text(sms, R.id.phone));
        TextView resend = sms.findViewById(R.id.time);
        // Right after start, the resend label shows a countdown and cannot be clicked.
        assertTrue(text(sms, R.id.time).startsWith("重新发送(") && !resend.isClickable());
        // 61 s of looper time outlasts the countdown and leaves the bare resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(sms, R.id.time));
        resend.performClick();
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful resend starts the countdown again.
        assertTrue(text(sms, R.id.time).startsWith("重新发送(") && !resend.isClickable());

        // lastSmsCode is the code the server sent most recently, here the one from the resend.
        type(sms, R.id.numberInputView, server.lastSmsCode());
        sms.findViewById(R.id.submit).performClick();
        waitFor(() -> events.contains("onSignSuccess"));
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // Checked after the event, because the screen finishes on success.
        assertTrue(sms.isFinishing());
        assertTrue(server.stateJson().contains("\"certified\""));
    }

    @Test
    public void certificationReportsTheFirstEmptyFieldThenAWrongPhone() {
        PersonCertifyActivity a = start(PersonCertifyActivity.class, new Intent());
        String[] messages = {"请填写姓名", "请填写身份证号", "请填写银行卡号", "请填写银行卡绑定的手机号"};
        String[] values = {"张三", "110101199001011234", "6222020200112233445"};
        for (int i = 0; i < 4; i++) {
            // Each click sees only the fields typed so far, so the i-th click reports field i
            // empty before that field is filled.
            a.findViewById(R.id.sumbie_calify).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i < 3) type(a, FIELDS[i], values[i]);
        }
        // Ten digits, twelve digits, a leading 2 and a letter are each refused.
        for (String phone : new String[]{"1380000000", "138000000012", "23800000001", "1380000000a"}) {
            type(a, R.id.cert_phone, phone);
            a.findViewById(R.id.sumbie_calify).performClick();
            assertEquals(phone, "请正确填写手机号", ShadowToast.getTextOfLatestToast());
        }
        // No dialog shown and no screen started means none of the invalid inputs went further.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** Both SMS screens act only on six digits; a code the server refuses shows the server's message. */
    @Test
    public void smsScreensSubmitOnlySixDigitsAndShowTheServersRefusal() throws Exception {
        // Started with only a phone extra, so no code has been requested from this screen.
        gate(start(SMSCertificationActivity.class, new Intent().putExtra("phone", "13800000001")), "请先获取验证码");
        File signature = new File(RuntimeEnvironment.getApplication().getCacheDir(), "signature.png");
        // Any bytes will do, because MSMContractActivity is only handed the file's path.
        Files.write(signature.toPath(), new byte[]{1, 2, 3});
        MSMContractActivity contract = start(MSMContractActivity.class,
                new Intent().putExtra("id", 5002).putExtra("path", signature.getPath()));
        // The masked phone appears once the screen's first request has answered.
        waitFor(() -> "138****0002".equals(text(contract, R.id.phone)));
        gate(contract, "验证码错误");
    }

    private void gate(Activity a, String refusal) throws Exception {
        View submit = a.findViewById(R.id.submit);
        // With no code sent yet, 000000 is the base for building a wrong code.
        String code = server.lastSmsCode() == null ? "000000" : server.lastSmsCode();
        // Adds one to the first digit modulo 10 and keeps the rest, so the result always differs:
        // 482913 becomes 582913, and 000000 becomes 100000.
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        // Five digits first, then all six.
        for (String digits : new String[]{wrong.substring(0, 5), wrong}) {
            type(a, R.id.numberInputView, digits);
            boolean six = digits.length() == 6;
            // The submit background is the orange drawable exactly when six digits are typed.
            assertEquals(six, R.drawable.cornes_8_orange == shadowOf(submit.getBackground()).getCreatedFromResId());
            if (!six) {
                submit.performClick();
                Dialog loading = ShadowDialog.getLatestDialog();
                // A click with five digits must not bring up a showing dialog.
                assertTrue(loading == null || !loading.isShowing());
            }
        }
        submit.performClick();
        waitFor(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the screen open.
        assertFalse(a.isFinishing());
    }
}
