/*
 * Drives the payment-code screen under Robolectric against a local server process that StandIn
 * starts once for the class and stops after it. Each server-backed test logs in through the SDK,
 * sets the code's status on that server with a direct HTTP POST, builds PaymentCodeActivity and
 * then polls with StandIn.await while the main looper runs, because the app's network replies
 * arrive on other threads. The logged-in CashBoxContext singleton and the server's state carry
 * over between tests, so each test sets the status it needs itself. The keypad test needs neither
 * server nor login.
 */
package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.torderel.minicashbox.StandIn.withText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.torderel.cashbox_net_lib.di.ServerSetting;
import com.torderel.cashbox_net_lib_v1.response.paymentcode.GenerateQrCodeResponse;
import com.torderel.commonlib.network.response.ApiSuccessResponse;
import com.torderel.minicashbox.ui.paymentcode.PaymentCodeActivity;
import com.torderel.minicashbox.ui.widget.PayNumberView;
import com.torderel.minicashbox.viewmodels.UnionPayViewModel;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.model.UserModel;
import com.torderel.wallet.kits.core.modules.TransferActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The payment code: opening it takes the liveness photo; the code the merchant shows is scanned by a
 * shop, and a shop's code the merchant scans is paid, each with the payment password.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from ServerSetting.url(""), so the app's own requests reach this process;
        // start fails the class unless the server's first output line begins with "listening".
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        // Waiting for the process to exit frees the port before the next class starts its own
        // server.
        StandIn.stop();
    }

    @Test
    public void aScannedCodesPaymentIsPaid() throws Exception {
        // logIn gives a UserModel only on success and a String such as a refusal code or "net ..."
        // otherwise, so this check fails on any other outcome.
        assertTrue(StandIn.logIn("13800000001", "cashbox123") instanceof UserModel);
        // Status "1" turns the code on, so the screen shows a code instead of the opening flow.
        setStatus("1");
        PaymentCodeActivity screen = Robolectric.buildActivity(PaymentCodeActivity.class).setup().get();
        // the code this screen shows (a screen of an earlier test may still renew its own)
        UnionPayViewModel codes = new ViewModelProvider(screen).get(UnionPayViewModel.class);
        // compareAndSet(null, …) keeps only the first qrNo seen; the && runs the casts only once
        // the live data holds an ApiSuccessResponse, whose response body is read as a
        // GenerateQrCodeResponse.
        AtomicReference<String> qrNo = new AtomicReference<>();
        StandIn.await(() -> codes.getPassiveQrCodeLiveData().getValue() instanceof ApiSuccessResponse
                && qrNo.compareAndSet(null, ((GenerateQrCodeResponse) ((ApiSuccessResponse<?>) codes
                        .getPassiveQrCodeLiveData().getValue()).getResponse().body()).getData().getQrNo()));

        // the shop scans the shown code for 15 yuan; the app's one question gets the payment
        post("standin/scan", "{\"qrNo\":\"" + qrNo.get() + "\",\"amount\":\"1500\",\"shop\":\"示例便利店\"}");
        // The pay button exists only once the screen has taken in the order that the scan created.
        StandIn.await(() -> screen.findViewById(R.id.tv_pay) != null);
        // The payee name is the shop field of the posted scan.
        assertEquals("示例便利店", ((TextView) screen.findViewById(R.id.tv_order_info_name)).getText().toString());
        screen.findViewById(R.id.tv_pay).performClick();
        StandIn.await(() -> !ShadowDialog.getShownDialogs().isEmpty());
        View keypad = null;
        // The first still-showing dialog that holds pnv_keyboard is taken; a showing dialog
        // without it leaves keypad null so the next one is tried. If none holds it, keypad stays
        // null and the first click throws.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            keypad = dialog.isShowing() && keypad == null ? dialog.findViewById(R.id.pnv_keyboard) : keypad;
        }
        // Idling after each tap runs the work that click posted before the next digit goes in.
        for (int key : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6}) {
            keypad.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        StandIn.await(() -> screen.findViewById(R.id.tv_success_money) != null
                && ((TextView) screen.findViewById(R.id.tv_success_money)).getText().length() > 0);
        // The posted amount counts hundredths of a yuan: 1500 / 100 gives ¥15.00.
        assertEquals("¥15.00", ((TextView) screen.findViewById(R.id.tv_success_money)).getText().toString());
    }

    /** The platform face detector, which has no native part here: it finds the one face of the photo. */
    @Implements(FaceDetector.class)
    public static class OneFaceDetector {
        /**
         * Gives 1 for any bitmap and leaves faces unfilled, so the blank photo below counts as one
         * face.
         */
        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            return 1;
        }
    }

    /**
     * The shadow applies to this test only.
     */
    @Test
    @Config(shadows = OneFaceDetector.class)
    public void openingTheCodeTakesTheLivenessPhoto() throws Exception {
        assertTrue(StandIn.logIn("13800000001", "cashbox123") instanceof UserModel);
        // Status "0" turns the code off, so the register button leads into the liveness flow.
        setStatus("0");
        // Granted before the screen is built so a camera permission check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PaymentCodeActivity screen = Robolectric.buildActivity(PaymentCodeActivity.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.cb_payment)).setChecked(true);
        screen.findViewById(R.id.tv_register_union_pay).performClick();
        // Runs the click's posted work so the started activity is recorded on the shadow.
        shadowOf(Looper.getMainLooper()).idle();
        // The same intent is handed back in receiveResult below, so the result is matched to this
        // request.
        Intent liveness = shadowOf(screen).getNextStartedActivityForResult().intent;
        MotionLivenessActivity check = Robolectric.buildActivity(MotionLivenessActivity.class, liveness).setup().get();
        // The liveness screen in turn starts a capture activity for result; it is answered with
        // RESULT_OK and a 120×160 ARGB_8888 bitmap under "data".
        shadowOf(check).receiveResult(shadowOf(check).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        // Relays the liveness screen's result code and intent to the payment-code screen, standing
        // in for the framework's delivery when an activity finishes.
        shadowOf(screen).receiveResult(liveness, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // the photo is sent, the code opened, and the screen asks for the pay password the code needs
        StandIn.await(() -> shownDialogWith("立即设置") != null);
        // await returns without failing after 200 tries of 50 ms each, so this assert is what
        // fails the test on a timeout.
        assertTrue(shownDialogWith("立即设置") != null);
    }

    @Test
    public void aShopsCodeIsPaidWithThePasswordTypedOnTheKeypad() throws Exception {
        assertTrue(StandIn.logIn("13800000001", "cashbox123") instanceof UserModel);
        setStatus("1");
        PaymentCodeActivity code = Robolectric.buildActivity(PaymentCodeActivity.class).setup().get();
        // Waits until the card name shows text, which means the screen has loaded its data.
        StandIn.await(() -> ((TextView) code.findViewById(R.id.tv_card_name)).length() > 0);
        // The user scans a shop's code of a fixed amount; the scanner gives back its text.
        code.findViewById(R.id.iv_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scan button starts TransferActivity without asking for a result; it is built here
        // from the recorded intent.
        TransferActivity scan = Robolectric.buildActivity(TransferActivity.class, shadowOf(code).getNextStartedActivity()).setup().get();
        // Result code 1 and the scanned text are fed to TransferActivity as the answer of the
        // scanner it started.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("KEY_RESULT_CODE", 1).putExtra("KEY_RESULT_TEXT", "https://qr.pay-demo.example/shop/S002"));
        StandIn.await(() -> code.findViewById(R.id.tv_pay) != null);
        // the payee info names the shop among its other fields
        assertEquals("示例停车场", ((TextView) code.findViewById(R.id.tv_order_info_name)).getText().toString());
        code.findViewById(R.id.tv_pay).performClick();
        // The latest dialog is the password keypad; its decor view is taken before idling so later
        // lookups search that dialog.
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Idling lets the dialog be laid out, so the box positions checked below are set.
        shadowOf(Looper.getMainLooper()).idle();
        // the six boxes stand in one row, filled from the first on the left
        int[] boxes = {R.id.tv_input_one, R.id.tv_input_two, R.id.tv_input_three, R.id.tv_input_four, R.id.tv_input_five, R.id.tv_input_six};
        // With six boxes this makes five checks: each box shares the first box's top, and each
        // starts at or right of the previous box's right edge, so they sit left to right without
        // overlap.
        for (int i = 1; i < boxes.length; i++) {
            assertEquals(keypad.findViewById(boxes[0]).getTop(), keypad.findViewById(boxes[i]).getTop());
            assertTrue(keypad.findViewById(boxes[i - 1]).getRight() <= keypad.findViewById(boxes[i]).getLeft());
        }
        for (char digit : "123456".toCharArray()) {
            // Keys are found by their label text rather than by id.
            withText(keypad, String.valueOf(digit)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        NavController pages = Navigation.findNavController(code, R.id.fcl_payment_code);
        StandIn.await(() -> pages.getCurrentDestination().getId() == R.id.unionPayResultFragment);
        // Checked again because await does not fail on its own when it runs out of tries.
        assertEquals(R.id.unionPayResultFragment, pages.getCurrentDestination().getId());
    }

    @Test
    public void keysTappedInQuickSuccessionAreAllTyped() {
        // the keypad of the pay password: six taps before the main thread gets round to any of them
        PayNumberView keypad = new PayNumberView(RuntimeEnvironment.getApplication(), null);
        // No idle between the clicks, so all six are queued before any posted work runs; the
        // single idle below runs them all.
        for (char digit : "123456".toCharArray()) {
            withText(keypad, String.valueOf(digit)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // All six digits must arrive in tap order.
        assertEquals("123456", keypad.getNumberLiveData().getValue());
    }

    /** The merchant turns the code off, or on as the face check does when it passes. */
    private static void setStatus(String status) throws Exception {
        // Reads the token of the current user, so it has to follow a successful logIn.
        post("cashbox-qrcode-user-pay/user/set_status.json", "{\"token\":\""
                + CashBoxContext.getsInstance().getUserInfo().getUserToken() + "\",\"status\":\"" + status + "\",\"faceRecognition\":\"1\"}");
    }

    /**
     * Gives the first view whose text equals the given text in any dialog that is still showing,
     * or null; dialogs already dismissed are skipped.
     */
    private static View shownDialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void post(String path, String json) throws Exception {
        // Builds on the same base URL the app uses, so the request reaches the server the class
        // started.
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url("") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        // The stream is closed before the response is read, so the whole body has been written
        // first.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test.
        assertEquals(200, connection.getResponseCode());
    }
}
