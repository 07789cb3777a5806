package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torderel.minicashbox.ui.dialog.UserRecommendTransformDialog;
import com.torderel.minicashbox.ui.login.ChooseLoginChannelKindActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A password login that the server refuses leaves the user on the login screen with the server's
 * message; an account of two merchants asks which; one whose merchant has moved shows the server's
 * guide to the sister app.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
    }

    @Test
    public void refusedLoginShowsTheServersMessage() throws Exception {
        LoginActivity login = logIn("13800000001", "not-the-password");
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null
                && textOf(ShadowDialog.getLatestDialog()).contains("账号或密码错误"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(textOf(dialog), dialog.isShowing() && textOf(dialog).contains("账号或密码错误"));
        assertTrue(login.findViewById(R.id.bt_login).isEnabled());
        assertTrue(!login.isFinishing());
    }

    private static LoginActivity logIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.agreement_cb)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void aMovedMerchantIsGuidedToItsSisterApp() throws Exception {
        // the first login signs the login agreement; on the next one the guide the server sends shows
        Activity chooser = logInAndChooseTheMerchant();
        Intent agreement = shadowOf(chooser).getNextStartedActivity();
        shadowOf(chooser).receiveResult(agreement, Activity.RESULT_OK, null);
        StandIn.await(chooser::isFinishing);

        logInAndChooseTheMerchant();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UserRecommendTransformDialog);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(textOf(guide), guide.isShowing() && textOf(guide).contains("下载商户版应用"));
    }

    /** The password login of the account with two merchants, both listed, and its first merchant chosen. */
    private static Activity logInAndChooseTheMerchant() throws Exception {
        LoginActivity login = logIn("13800000002", "cashbox456");
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent choose = shadowOf(login).getNextStartedActivity();
        ChooseLoginChannelKindActivity chooser = Robolectric.buildActivity(ChooseLoginChannelKindActivity.class, choose).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) chooser.findViewById(R.id.rv_channel_kind)).getChildCount());
        chooser.findViewById(R.id.bt_confirm_login).performClick();
        StandIn.await(() -> shadowOf(chooser).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() instanceof UserRecommendTransformDialog);
        return chooser;
    }

    private static String textOf(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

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
