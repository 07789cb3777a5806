package com.torderel.minicashbox;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** A password login that the server refuses leaves the user on the login screen with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Shared by both tests: the server keeps state.json here, and the second test reads the sent
     * code from outbox.txt in the same directory.
     */
    private static Path state;

    @BeforeClass
    public static void startServer() throws Exception {
        state = Files.createTempDirectory("login");
        // The state file sits in a directory created for this run, so the server does not start
        // from an earlier run's data.
        StandIn.start("--state", state.resolve("state.json").toString());
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets work that setup posted to the main looper run before the fields are touched.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("not-the-password");
        ((CheckBox) login.findViewById(R.id.agreement_cb)).setChecked(true);

        login.findViewById(R.id.bt_login).performClick();
        // The dialog appears only after the server's round trip, so the test waits for one whose
        // text holds the refusal message instead of asserting right after the click.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && textOf(ShadowDialog.getLatestDialog()).contains("账号或密码错误"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(textOf(dialog), dialog.isShowing() && textOf(dialog).contains("账号或密码错误"));
        // A refused login must leave the button usable and the screen open.
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void codeTheServerAsksForAfterRefusalsLetsThePasswordLoginGoOn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800000001");
        EditText password = login.findViewById(R.id.et_password);
        password.setText("not-the-password");
        ((CheckBox) login.findViewById(R.id.agreement_cb)).setChecked(true);
        // after its third refusal in a row the server asks for a code as well
        EditText code = login.findViewById(R.id.et_auth_code);
        // Stops early once the code field shows. A refusal from the other test in this class may
        // already count toward the three.
        for (int i = 0; i < 3 && !code.isShown(); i++) {
            // Kept so that the wait below needs a new dialog, not the one left by the previous
            // attempt.
            Dialog before = ShadowDialog.getLatestDialog();
            login.findViewById(R.id.bt_login).performClick();
            StandIn.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                    && textOf(ShadowDialog.getLatestDialog()).contains("账号或密码错误"));
            // Dismissed and idled so the next click is not made behind a showing dialog, and so
            // the screen can show the code field.
            ShadowDialog.getLatestDialog().dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(code.isShown() && password.isShown());

        login.findViewById(R.id.bt_request_auth_code).performClick();
        Path outbox = state.resolve("outbox.txt");
        // The existence of the outbox file marks that the server has sent the requested code.
        StandIn.await(() -> Files.exists(outbox));
        List<String> sent = Files.readAllLines(outbox);
        password.setText("cashbox123");
        // The outbox's last line is the newest message. Everything up to and including "code " is
        // dropped, so a line ending in "code 123456" gives "123456".
        code.setText(sent.get(sent.size() - 1).replaceFirst(".*code ", ""));
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.bt_login).performClick();
        // A successful login shows up as the login screen starting another activity.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(login).peekNextStartedActivity());
    }

    /**
     * Returns the text of every TextView in the dialog's window, one per line, in depth-first view
     * order.
     */
    static String textOf(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    /**
     * Recursive walk; a view that is both a TextView and a ViewGroup adds its own text and then
     * its children's.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
