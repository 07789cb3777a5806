/*
 * Runs the login paths against the StandIn server with every account marked as needing a password
 * change. The login form is driven through HomeActivityTest.submit. Both paths end in the shared
 * confirmPrompt check, which finds the dialog, checks its message and code, presses confirm and
 * returns the opened page's address. The server starts once for the class, so both tests see the
 * same altered data.
 */
package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.torderel.cashbox_net_lib.di.ServerSetting;
import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.minicashbox.ui.login.ChooseLoginChannelKindActivity;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An account the server says must change its password: the prompt shows the server's message and code, and 确认 opens the server's change-password page, from the login form and from the merchant choice. */
@RunWith(RobolectricTestRunner.class)
public class ForceChangePasswordTest {

    /**
     * The edit inserts before each "account": key, turning {"account": …} into
     * {"mustChangePassword": true, "account": …}. Any entry written without that exact key and
     * spacing is left unchanged.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // the demo data, with every account marked mustChangePassword
        StandIn.startWithAccounts(accounts -> accounts.replace("\"account\": ", "\"mustChangePassword\": true, \"account\": "));
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
    }

    @Test
    public void loginFormPromptOpensTheChangePasswordPage() throws Exception {
        LoginActivity login = HomeActivityTest.submit("13800000001", "cashbox123");
        String url = confirmPrompt(login);
        // Only the prefix is checked: the server address followed by cashbox-common/.
        assertTrue(url, url.startsWith(ServerSetting.url("") + "cashbox-common/"));
    }

    @Test
    public void merchantChoicePromptOpensTheChangePasswordPage() throws Exception {
        LoginActivity login = HomeActivityTest.submit("13800000002", "cashbox456");
        // This account goes to the merchant chooser first, which is built from the intent the
        // login started.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        ChooseLoginChannelKindActivity chooser = Robolectric.buildActivity(ChooseLoginChannelKindActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // Lets the chooser's list fill before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        chooser.findViewById(R.id.bt_confirm_login).performClick();
        String url = confirmPrompt(chooser);
        assertTrue(url, url.startsWith(ServerSetting.url("") + "cashbox-common/"));
    }

    /** Waits for the prompt, checks it holds the server's message and code, confirms it; the address of the page opened. */
    private static String confirmPrompt(Activity activity) throws InterruptedException {
        // Waits for a dialog whose text holds the error-code label, so an earlier dialog without
        // it is not taken for the prompt.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && LoginActivityTest.textOf(ShadowDialog.getLatestDialog()).contains("错误码"));
        Dialog prompt = ShadowDialog.getLatestDialog();
        String text = LoginActivityTest.textOf(prompt);
        assertTrue(text, text.contains("密码需修改后才能登录") && text.contains("HXQ-G-10002"));
        // The confirm button is found by the app's own affirm string.
        StandIn.withText(prompt.getWindow().getDecorView(), activity.getString(R.string.affirm)).performClick();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(TorderelWebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra(TorderelWebViewActivity.KEY_URL);
    }
}
