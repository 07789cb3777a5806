/*
 * Tests the trade-risk checks: LimitIntercept asks the server whether a large card trade needs
 * checking, and FourElementActivity then runs that check, first refused and then passed. The
 * server keeps its state file in a temporary directory this class holds, so the test can read the
 * verification code the server writes to outbox.txt there. The photo-check test builds its screen
 * alone and needs neither server nor login.
 */
package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.minicashbox.bean.CheckResult;
import com.torderel.minicashbox.business.s0trading.FourElementActivity;
import com.torderel.minicashbox.business.s0trading.LimitIntercept;
import com.torderel.minicashbox.business.s0trading.RiskTakePhotoActivity;
import com.torderel.openplatform.model.UserModel;
import com.torderel.wallet.kits.widget.EditTextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A card trade that the server's risk rule holds for the four-element check, and that check on its screen; the photo check's screen. */
@RunWith(RobolectricTestRunner.class)
public class RiskCheckTest {
    /**
     * Set once before the tests; the four-element test reads the server's outbox.txt from it.
     */
    private static Path state;

    @BeforeClass
    public static void startServer() throws Exception {
        state = Files.createTempDirectory("risk");
        // This --state is added after the one start passes by itself.
        StandIn.start("--state", state.resolve("state.json").toString());
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        // Frees the port for the next class.
        StandIn.stop();
    }

    @Test
    public void fourElementCheckRefusesAWrongIdNumberAndPassesTheRightOne() throws Exception {
        // The risk check and the SMS request rely on this logged-in user.
        assertTrue(StandIn.logIn("13800000001", "cashbox123") instanceof UserModel);
        // a T1 trade of 12,000 yuan on the box's card, as the swipe screen asks about it
        LimitIntercept intercept = LimitIntercept.getLimitIntercepter("R24");
        // The amount counts hundredths of a yuan: 12,000 × 100 = 1200000, the amount the comment
        // above names.
        intercept.requestCheck("1200000", "3800000001", "", "", "", "622202******7890", "", "TONE");
        AtomicReference<Object> answer = new AtomicReference<>();
        intercept.getCheckResult(new LimitIntercept.CheckResultInterface() {
            @Override public void waiting() { }
            // A null result is stored as "none" so the wait ends at once, and the cast below then
            // fails instead of the test waiting out the timeout.
            @Override public void checkResult(CheckResult result) { answer.set(result == null ? "none" : result); }
        });
        StandIn.await(() -> answer.get() != null);
        CheckResult result = (CheckResult) answer.get();
        // The server held the trade and named the four-element check as the one to run.
        assertTrue(result.needCheck);
        assertEquals(CheckResult.TYPE_NEED_FOUR_ELEMENT, result.checkType);

        // Carries the same masked card, order number and amount as the check above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FourElementActivity.class)
                .putExtra(FourElementActivity.KEY_CARDNO, "622202******7890")
                .putExtra(FourElementActivity.KEY_ORDERNO, "R24").putExtra(FourElementActivity.KEY_AMOUNT, "1200000");
        FourElementActivity screen = Robolectric.buildActivity(FourElementActivity.class, intent).setup().get();
        type(screen, R.id.cb_four_element_account_name, "张小满");
        // An ID number the server refuses, so the first submit must fail.
        type(screen, R.id.cb_four_element_account_idcard, "310101199001019999");
        type(screen, R.id.cb_four_element_phoneNumber, "13800000001");
        ((EditTextView) screen.findViewById(R.id.cb_cashbox_verify_img)).verifyButton.performClick();
        // Tapping the verify button makes the server write the SMS text as a line in outbox.txt in
        // its state directory.
        Path outbox = state.resolve("outbox.txt");
        StandIn.await(() -> Files.exists(outbox));
        List<String> sent = Files.readAllLines(outbox);
        // Takes the newest line and strips everything up to its last "code ", so "… code 123456"
        // leaves 123456.
        type(screen, R.id.cb_cashbox_verify_img, sent.get(sent.size() - 1).replaceFirst(".*code ", ""));

        screen.findViewById(R.id.cb_four_element_btn).performClick();
        AtomicReference<String> shown = new AtomicReference<>();
        // Each poll records the text of the latest dialog if it is showing, and "" otherwise,
        // until that text names the refusal.
        StandIn.await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            shown.set(dialog != null && dialog.isShowing() ? text(dialog.getWindow().getDecorView()) : "");
            return shown.get().contains("box-52206");
        });
        // The whole dialog text is the message if the bracketed code is missing.
        assertTrue(shown.get(), shown.get().contains("(box-52206)"));
        // The screen stays open after a refusal so the fields can be corrected.
        assertFalse(screen.isFinishing());

        // The refusal dialog is closed before the retry; the name, phone and code typed earlier
        // are kept.
        ShadowDialog.getLatestDialog().dismiss();
        type(screen, R.id.cb_four_element_account_idcard, "310101199001011234");
        screen.findViewById(R.id.cb_four_element_btn).performClick();
        StandIn.await(screen::isFinishing);
        // Passing the check finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void photoCheckAsksForThePhotoBeforeItsOkGoesOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskTakePhotoActivity.class)
                .putExtra(RiskTakePhotoActivity.KEY_AMOUNT, "1200000").putExtra(RiskTakePhotoActivity.KEY_ORDER_NO, "R25");
        RiskTakePhotoActivity screen = Robolectric.buildActivity(RiskTakePhotoActivity.class, intent).setup().get();
        // Pressing OK before any photo has been taken.
        screen.findViewById(R.id.btn_ok).performClick();
        // The screen shows the take_photo_first toast instead of going on.
        assertEquals(screen.getString(R.string.take_photo_first), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sets the inner EditText of the EditTextView directly, without key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditTextView) screen.findViewById(id)).editText.setText(text);
    }

    /**
     * Joins the text of the view and all its descendants depth first, in child order; views that
     * are not TextViews add nothing themselves.
     */
    private static String text(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
