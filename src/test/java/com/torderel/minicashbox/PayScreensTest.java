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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.torderel.minicashbox.ui.adapter.BindedDeviceAdapter;
import com.torderel.minicashbox.ui.pay.PayV2Activity;
import com.torderel.minicashbox.ui.widget.TitleBar;
import com.torderel.openplatform.box.BoxState;
import com.torderel.openplatform.box.CashBoxBtScanCallback;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.ICashBox;
import com.torderel.openplatform.bluetooth.LocalBluetoothManager;
import com.torderel.openplatform.box.connection.bt.BtConnection;
import com.torderel.openplatform.model.UserModel;
import com.torderel.picturelibrary.PictureConverter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The card payment screens as a user drives them, against the stand-in server (stubs/server) and
 * the stand-in box: amount and settlement, the PIN, the result page, the void.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayScreensTest.NoJbigLibrary.class, instrumentedPackages = "com.torderel.picturelibrary")
public class PayScreensTest {
    /** The host has no native PNG-to-JBIG library: the converter gives no result, as the signature screen allows. */
    @Implements(PictureConverter.class)
    public static class NoJbigLibrary {
        @Implementation
        protected void __constructor__() {
        }

        @Implementation
        protected byte[] png2jbigNative(byte[] data) {
            return null;
        }
    }

    private static Path state;

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("cashbox.box", "standin");
        state = Files.createTempDirectory("pay").resolve("state.json");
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
        // T0, the third type, which the server's risk answer lets this merchant settle
        Intent swipe = enterAmountAndSwipe(2);
        assertEquals(SwipeTradeActivity.class.getName(), swipe.getComponent().getClassName());
        assertEquals("TZERO", swipe.getStringExtra("settle_type_key"));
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

    /** On the pay screen: the settle type, 12.50 on the keypad, swipe, and on past the quota answer; the swipe screen it starts. */
    private static Intent enterAmountAndSwipe(int settleType) {
        PayV2Activity pay = openPayScreen();
        RadioGroup settleTypes = pay.findViewById(R.id.pay_rg);
        // The screen starts on another type. Each type chosen shows its description.
        settleTypes.getChildAt(settleType).performClick();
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
        return awaitStarted(pay);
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
    public void tradeResultShowsItsAmount() throws InterruptedException {
        logInWithBox();
        TradeSuccessActivity page = payOnTheBox(enterAmountAndSwipe(0));
        assertEquals("12.50", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        assertNotNull(withText(page.getWindow().getDecorView(), "T1到账"));
    }

    @Test
    public void voidAsksForTheLoginPasswordAndVoidsTheTrade() throws Exception {
        logInWithBox();
        payOnTheBox(enterAmountAndSwipe(0));
        JsonArray trades = JsonParser.parseString(new String(Files.readAllBytes(state), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("trades");
        String orderNo = trades.get(trades.size() - 1).getAsJsonObject().get("orderNo").getAsString();
        // later the box's connection drops and comes back (on one connection the SDK takes no second trade)
        List<BoxState> states = new CopyOnWriteArrayList<>();
        CashBoxContext.getsInstance().getCurrentBox().registerBoxStateListener((boxState, info) -> states.add(boxState));
        BtConnection.getsInstance().disconnect();
        await(() -> states.contains(BoxState.BOX_DISCONNECTED));
        BtConnection.getsInstance().connect(message -> { });
        await(() -> states.contains(BoxState.BOX_REGISTGERED));

        // as the bill page's repeal link opens it (RepealOrderHandler), for a card trade
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 3600_000L));
        Intent trade = new Intent(RuntimeEnvironment.getApplication(), TransactionRepealActivity.class)
                .putExtra(TransactionRepealActivity.AMOUNT, "1250").putExtra(TransactionRepealActivity.ORDER_NO, orderNo)
                .putExtra(TransactionRepealActivity.ESTIMATE_CLEAR_TIME, now).putExtra("payment_method", 1);
        TransactionRepealActivity repeal = Robolectric.buildActivity(TransactionRepealActivity.class, trade).setup().get();
        repeal.findViewById(R.id.start_repeal_trans_btn).performClick();
        Intent next = shadowOf(repeal).getNextStartedActivity();
        assertEquals(TransactionRepealVerifyLoginPasswordActivity.class.getName(), next.getComponent().getClassName());

        TransactionRepealVerifyLoginPasswordActivity verify =
                Robolectric.buildActivity(TransactionRepealVerifyLoginPasswordActivity.class, next).setup().get();
        ((TitleBar) verify.findViewById(R.id.titlebar)).getRightBtnView().performClick();
        idle();
        assertEquals(verify.getString(R.string.please_login_password), ShadowToast.getTextOfLatestToast());

        ((EditText) verify.findViewById(R.id.input_lil).findViewById(R.id.et_text)).setText("cashbox123");
        ((TitleBar) verify.findViewById(R.id.titlebar)).getRightBtnView().performClick();
        TradeSuccessActivity page = payOnTheBox(awaitNext(verify));
        assertEquals(page.getString(R.string.repeal_success), ((TextView) page.findViewById(R.id.tv_trade_result_title)).getText().toString());
        assertEquals("12.50", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        trades = JsonParser.parseString(new String(Files.readAllBytes(state), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("trades");
        assertEquals("VOIDED", trades.get(trades.size() - 1).getAsJsonObject().get("state").getAsString());
    }

    /**
     * The swipe screen with the stand-in box's card, the PIN on the in-app keypad, a signature,
     * the paying screen: the result page the trade opens.
     */
    private static TradeSuccessActivity payOnTheBox(Intent swipeIntent) {
        ActivityController<SwipeTradeActivity> swiping = Robolectric.buildActivity(SwipeTradeActivity.class, swipeIntent).setup();
        SwipeTradeActivity swipe = swiping.get();
        AtomicReference<PopupWindow> keypad = new AtomicReference<>();
        await(() -> {
            keypad.set(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            return keypad.get() != null && keypad.get().isShowing();
        });
        for (int i = 0; i < 6; i++) {
            swipe.onButtonClick(keypad.get().getContentView().findViewById(R.id.digit_0));
            idle();
        }
        Intent next = awaitNext(swipe);
        assertEquals(SignatureActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SignatureActivity> signing = Robolectric.buildActivity(SignatureActivity.class, next).setup();
        SignatureActivity sign = signing.get();
        ViewGroup pad = sign.findViewById(R.id.fv_signature_signArea);
        View paint = pad.getChildAt(pad.getChildCount() - 1);
        for (int stroke = 0; stroke < 3; stroke++) {
            long t = SystemClock.uptimeMillis();
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20 + stroke * 20, 0));
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 120, 40 + stroke * 20, 0));
            paint.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 40 + stroke * 20, 0));
        }
        idleFor(600);
        sign.findViewById(R.id.btn_signature_confirmSign).performClick();
        next = awaitNext(sign);
        assertEquals(PayingActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<PayingActivity> payingScreen = Robolectric.buildActivity(PayingActivity.class, next).setup();
        PayingActivity paying = payingScreen.get();
        next = awaitNext(paying);
        assertEquals(TradeSuccessActivity.class.getName(), next.getComponent().getClassName());
        TradeSuccessActivity page = Robolectric.buildActivity(TradeSuccessActivity.class, next).setup().get();
        idle();
        // the screens the trade finished go, as the system destroys them
        for (ActivityController<?> screen : Arrays.asList(swiping, signing, payingScreen)) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
            }
        }
        return page;
    }

    /** The next screen of the app that this one starts (system prompts aside). */
    private static Intent awaitNext(Activity from) {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null && next.get() == null; i = shadowOf(from).getNextStartedActivity()) {
                next.set(i.getComponent() != null ? i : null);
            }
            return next.get() != null;
        });
        return next.get();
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
