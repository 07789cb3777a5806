package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.FaceDetector;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.sensetime.liveness.motion.MotionLivenessActivity;
import com.torderel.minicashbox.ui.adapter.BindedDeviceAdapter;
import com.torderel.minicashbox.ui.pay.PayV2Activity;
import com.torderel.minicashbox.ui.paymentcode.PaymentCodeActivity;
import com.torderel.minicashbox.ui.widget.TitleBar;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.CashBoxBtScanCallback;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.bluetooth.LocalBluetoothManager;
import com.torderel.openplatform.box.connection.bt.BtConnection;
import com.torderel.openplatform.model.UserModel;
import com.torderel.wallet.kits.core.modules.TransferActivity;

import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The card payment screens as a user drives them, against the stand-in server (stubs/server) and
 * the stand-in box: amount and settlement, the PIN, the result page, the void; opening the payment code and its password.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("cashbox.box", "standin");
        // the demo account has opened its payment code (the opening asks for a face check)
        Path state = Files.createTempDirectory("pay").resolve("state.json");
        Files.writeString(state, "{\"payCode\":{\"13800000001\":{\"status\":\"1\"}}}");
        StandIn.start("--state", state.toString());
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
        System.clearProperty("cashbox.box");
    }

    @After
    public void destroyBox() {
        CashBoxContext.getsInstance().destroyBox();
    }

    @Test
    public void amountSettleTypeAndPinGoIntoTheCardTrade() throws InterruptedException {
        ICashBox box = logInWithBox();
        PayV2Activity pay = openPayScreen();
        RadioGroup settleTypes = pay.findViewById(R.id.pay_rg);
        // T1, the first type; the screen starts on another. Each type chosen shows its description.
        settleTypes.getChildAt(0).performClick();
        for (int i = 0; i < 50; i++) {
            idleFor(20);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View ok = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), pay.getString(R.string.ok)) : null;
            if (ok != null) {
                ok.performClick();
            }
        }
        View keypad = currentKeypad(pay);
        // a keypad: its keys stand in rows of three
        assertEquals(keypad.findViewById(R.id.btn_one).getTop(), keypad.findViewById(R.id.btn_three).getTop());
        press(keypad, R.id.btn_one, R.id.btn_two, R.id.btn_dot, R.id.btn_five);
        press(keypad, R.id.btn_swipe_card);
        // The server's quota answer: the month's takings and what is left; the user goes on.
        clickInDialog(pay.getString(R.string.continue_pay));

        Intent swipe = awaitStarted(pay);
        assertEquals(SwipeTradeActivity.class.getName(), swipe.getComponent().getClassName());
        assertEquals("TONE", swipe.getStringExtra("settle_type_key"));
        assertEquals("1250", box.getTradingParams().get("amount"));

        // The swipe screen reads the box's card, then asks for the PIN on its pad of shuffled digits.
        Robolectric.buildActivity(SwipeTradeActivity.class, swipe).setup();
        AtomicReference<PopupWindow> pad = new AtomicReference<>();
        await(() -> pad.updateAndGet(p -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        // a keypad too: its keys stand in rows of three
        assertEquals(pad.get().getContentView().findViewById(R.id.digit_1).getTop(), pad.get().getContentView().findViewById(R.id.digit_3).getTop());
        for (char digit : "123456".toCharArray()) {
            withText(pad.get().getContentView(), String.valueOf(digit)).performClick();
        }
        assertEquals("123456", box.getTradingParams().get("password_plain_txt"));
    }

    @Test
    public void paymentCodePasswordIsTypedOnItsKeypad() throws InterruptedException {
        logIn();
        PaymentCodeActivity code = Robolectric.buildActivity(PaymentCodeActivity.class).setup().get();
        await(() -> ((TextView) code.findViewById(R.id.tv_card_name)).length() > 0);
        // The user scans a shop's code of a fixed amount; the scanner gives back its text.
        code.findViewById(R.id.iv_scan).performClick();
        idle();
        TransferActivity scan = Robolectric.buildActivity(TransferActivity.class, shadowOf(code).getNextStartedActivity()).setup().get();
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putExtra("KEY_RESULT_CODE", 1).putExtra("KEY_RESULT_TEXT", "https://qr.pay-demo.example/shop/S002"));
        await(() -> code.findViewById(R.id.tv_pay) != null);
        code.findViewById(R.id.tv_pay).performClick();
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        idle();
        // the six boxes stand in one row, filled from the first on the left
        int[] boxes = {R.id.tv_input_one, R.id.tv_input_two, R.id.tv_input_three, R.id.tv_input_four, R.id.tv_input_five, R.id.tv_input_six};
        for (int i = 1; i < boxes.length; i++) {
            assertEquals(keypad.findViewById(boxes[0]).getTop(), keypad.findViewById(boxes[i]).getTop());
            assertTrue(keypad.findViewById(boxes[i - 1]).getRight() <= keypad.findViewById(boxes[i]).getLeft());
        }
        for (char digit : "123456".toCharArray()) {
            withText(keypad, String.valueOf(digit)).performClick();
            idle();
        }
        NavController pages = Navigation.findNavController(code, R.id.fcl_payment_code);
        await(() -> pages.getCurrentDestination().getId() == R.id.unionPayResultFragment);
    }

    @Test
    public void emptyOrZeroAmountIsRefused() throws InterruptedException {
        logInWithBox();
        PayV2Activity pay = openPayScreen();
        View keypad = currentKeypad(pay);
        assertFalse(keypad.findViewById(R.id.btn_swipe_card).isEnabled());
        press(keypad, R.id.btn_zero, R.id.btn_dot, R.id.btn_zero);
        assertFalse(keypad.findViewById(R.id.btn_swipe_card).isEnabled());
        press(keypad, R.id.btn_swipe_card);
        assertNull(startedSwipe(pay));
    }

    @Test
    public void pairingScreenAuthorisesTheFoundBox() throws InterruptedException {
        logIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceAuthActivity pairing = Robolectric.buildActivity(DeviceAuthActivity.class,
                DeviceAuthActivity.newIntentForBlueToothNormal(app, "")).setup().get();
        ListView boxes = pairing.findViewById(R.id.list_deviceAuth_deviceList);
        await(() -> boxes.getCount() > 0
                && ((BindedDeviceAdapter.Model) boxes.getItemAtPosition(0)).status == BindedDeviceAdapter.DeviceAuthStatus.FOUNDED);
        boxes.performItemClick(boxes.getAdapter().getView(0, null, boxes), 0, 0);
        await(pairing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pairing).getResultCode());
        assertTrue(CashBoxContext.getsInstance().getCurrentBox().isRegisted());
    }

    @Test
    public void tradeResultShowsItsAmount() {
        Intent result = new Intent(RuntimeEnvironment.getApplication(), TradeSuccessActivity.class)
                .putExtra("trade_amount", "12345");
        TradeSuccessActivity page = Robolectric.buildActivity(TradeSuccessActivity.class, result).setup().get();
        idle();
        assertEquals("123.45", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void voidAsksForTheLoginPassword() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 3600_000L));
        Intent trade = new Intent(RuntimeEnvironment.getApplication(), TransactionRepealActivity.class)
                .putExtra(TransactionRepealActivity.AMOUNT, "1000").putExtra(TransactionRepealActivity.ORDER_NO, "O1")
                .putExtra(TransactionRepealActivity.ESTIMATE_CLEAR_TIME, now);
        TransactionRepealActivity repeal = Robolectric.buildActivity(TransactionRepealActivity.class, trade).setup().get();
        repeal.findViewById(R.id.start_repeal_trans_btn).performClick();
        Intent next = shadowOf(repeal).getNextStartedActivity();
        assertEquals(TransactionRepealVerifyLoginPasswordActivity.class.getName(), next.getComponent().getClassName());

        TransactionRepealVerifyLoginPasswordActivity verify =
                Robolectric.buildActivity(TransactionRepealVerifyLoginPasswordActivity.class, next).setup().get();
        ((TitleBar) verify.findViewById(R.id.titlebar)).getRightBtnView().performClick();
        idle();
        assertEquals(verify.getString(R.string.please_login_password), ShadowToast.getTextOfLatestToast());
    }

    /** The platform face detector, which has no native part here: it finds the one face of the photo. */
    @Implements(FaceDetector.class)
    public static class OneFaceDetector {
        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
            return 1;
        }
    }

    @Test
    @Config(shadows = OneFaceDetector.class)
    public void paymentCodeOpensWithTheLivenessPhoto() throws InterruptedException {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PaymentCodeActivity screen = Robolectric.buildActivity(PaymentCodeActivity.class).setup().get();
        ((CheckBox) screen.findViewById(R.id.cb_payment)).setChecked(true);
        screen.findViewById(R.id.tv_register_union_pay).performClick();
        idle();
        Intent liveness = shadowOf(screen).getNextStartedActivityForResult().intent;
        MotionLivenessActivity check = Robolectric.buildActivity(MotionLivenessActivity.class, liveness).setup().get();
        shadowOf(check).receiveResult(shadowOf(check).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888)));
        shadowOf(screen).receiveResult(liveness, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        // the photo is sent, the code opened, and the screen asks for the pay password the code needs
        clickInDialog("立即设置");
    }

    private static PayV2Activity openPayScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayV2Activity.class)
                .putExtra(PayV2Activity.TRANSCATION_TYPE, com.torderel.minicashbox.model.Transcation.TYPE.NORMAL);
        PayV2Activity pay = Robolectric.buildActivity(PayV2Activity.class, intent).setup().get();
        RadioGroup settleTypes = pay.findViewById(R.id.pay_rg);
        // Loaded once the screen has picked the settle type to start with.
        await(() -> settleTypes.getChildCount() > 0 && settleTypes.getCheckedRadioButtonId() != View.NO_ID);
        return pay;
    }

    /** The keypad of the settle page on show (the pager keeps every page, the others off screen). */
    private static View currentKeypad(PayV2Activity pay) {
        View[] keypad = new View[1];
        await(() -> {
            for (Fragment page : pay.getSupportFragmentManager().getFragments()) {
                if (page.isMenuVisible() && page.getView() != null) {
                    keypad[0] = page.getView().findViewById(R.id.num_keyboard_sl);
                }
            }
            return keypad[0] != null;
        });
        return keypad[0];
    }

    /** Waits for a shown dialog with a button of this text and presses it. */
    private static void clickInDialog(String text) {
        AtomicReference<View> button = new AtomicReference<>();
        await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    button.compareAndSet(null, withText(dialog.getWindow().getDecorView(), text));
                }
            }
            return button.get() != null;
        });
        button.get().performClick();
        idle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void press(View keypad, int... keys) {
        for (int key : keys) {
            keypad.findViewById(key).performClick();
            idle();
        }
    }

    private static Intent awaitStarted(PayV2Activity pay) {
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> started.compareAndSet(null, startedSwipe(pay)) && started.get() != null);
        return started.get();
    }

    /** The swipe screen if the pay screen started it (the location permission prompt aside). */
    private static Intent startedSwipe(PayV2Activity pay) {
        for (Intent next = shadowOf(pay).getNextStartedActivity(); next != null; next = shadowOf(pay).getNextStartedActivity()) {
            if (next.getComponent() != null && SwipeTradeActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** As the login screen, then the pairing screen's steps: scan, pick the box, connect, authorise. */
    private static ICashBox logInWithBox() throws InterruptedException {
        logIn();
        CashBoxContext context = CashBoxContext.getsInstance();
        List<String> found = new CopyOnWriteArrayList<>();
        CashBoxBtScanCallback scan = new CashBoxBtScanCallback() {
            @Override
            public void onCashBoxFound(String sn) {
                found.add(sn);
            }

            @Override
            public void onCashBoxDisappear(String sn) {
            }
        };
        context.btScan(scan);
        LocalBluetoothManager.getsInstance().getBluetoothAdapter().startScanning();
        await(() -> !found.isEmpty());
        context.cancelBtScan(scan);
        ICashBox box = context.createBox(found.get(0));
        List<BoxState> states = new CopyOnWriteArrayList<>();
        box.registerBoxStateListener((state, info) -> {
            states.add(state);
            if (state == BoxState.BOX_CONNECTD) {
                box.auth("");
            }
        });
        BtConnection.getsInstance().connect(message -> { });
        await(() -> states.contains(BoxState.BOX_REGISTGERED) || states.contains(BoxState.BOX_FAIL_AUTHENED)
                || states.contains(BoxState.BOX_REGISTER_FAIL));
        assertTrue(states.toString(), states.contains(BoxState.BOX_REGISTGERED));
        return box;
    }

    private static void logIn() throws InterruptedException {
        Object user = StandIn.logIn("13800000001", "cashbox123");
        assertTrue(String.valueOf(user), user instanceof UserModel);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock going on, until the condition holds (or 30 seconds pass). */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(20);
        }
    }

    /** Lets the time pass, on the main looper's clock and for the threads behind it. */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
