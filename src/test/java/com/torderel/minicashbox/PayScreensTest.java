package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torderel.minicashbox.StandIn.withText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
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
import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.iboxpaywebview.WebFragment;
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
import com.torderel.wallet.kits.core.JsBridge;
import com.torderel.wallet.kits.core.modules.TransferActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The card payment screens as a user drives them, against the stand-in server (stubs/server) and
 * the stand-in box: amount and settlement, PIN and signature, a page's trade, pairing and the box's
 * firmware update, the result page, the void.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    /**
     * Path of the server's state.json, shared by all tests; the void test parses it to find and
     * check trades.
     */
    private static Path state;
    /**
     * Controllers of the screens opened by a test. closeFinished destroys and removes those that
     * have finished; destroyBox finishes the rest.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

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
        // Once every recorded screen is finished, closeFinished sees each one as finishing and
        // destroys them all.
        screens.forEach(screen -> screen.get().finish());
        closeFinished();
        CashBoxContext.getsInstance().destroyBox();
        System.clearProperty("cashbox.box.card");
        System.clearProperty("cashbox.box.firmware");
    }

    @Test
    public void amountSettleTypeAndPinGoIntoTheCardTrade() throws InterruptedException {
        ICashBox box = logInWithBox();
        // T0, the third type, which the server's risk answer lets this merchant settle
        Intent swipe = enterAmountAndSwipe(2);
        assertEquals(SwipeTradeActivity.class.getName(), swipe.getComponent().getClassName());
        assertEquals("TZERO", swipe.getStringExtra("settle_type_key"));
        // The amount 12.50 typed on the keypad reaches the box in hundredths: 12.50 × 100 = 1250.
        assertEquals("1250", box.getTradingParams().get("amount"));

        // The swipe screen reads the box's card, then asks for the PIN on its pad of shuffled digits.
        open(SwipeTradeActivity.class, swipe);
        AtomicReference<PopupWindow> pad = new AtomicReference<>();
        // updateAndGet stores the latest popup on each poll, so pad holds the popup that ended the
        // wait.
        await(() -> pad.updateAndGet(p -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        // a keypad too: its keys stand in rows of three
        assertEquals(pad.get().getContentView().findViewById(R.id.digit_1).getTop(), pad.get().getContentView().findViewById(R.id.digit_3).getTop());
        // Keys are found by their label, so the shuffled order of the digits does not matter.
        for (char digit : "123456".toCharArray()) {
            withText(pad.get().getContentView(), String.valueOf(digit)).performClick();
        }
        assertEquals("123456", box.getTradingParams().get("password_plain_txt"));
    }

    @Test
    public void amountTypedOnADeviceWithADecimalCommaGoesIntoTheCardTrade() throws InterruptedException {
        // Saved so the finally block can restore it; otherwise later tests would run under the
        // German locale.
        Locale locale = Locale.getDefault();
        // the device writes 12,50 for 12.50
        Locale.setDefault(Locale.GERMANY);
        try {
            ICashBox box = logInWithBox();
            enterAmountAndSwipe(2);
            assertEquals("1250", box.getTradingParams().get("amount"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** On the pay screen: the settle type, 12.50 on the keypad, swipe, and on past the quota answer; the swipe screen it starts. */
    private Intent enterAmountAndSwipe(int settleType) {
        PayV2Activity pay = openPayScreen();
        RadioGroup settleTypes = pay.findViewById(R.id.pay_rg);
        // The screen starts on another type. Each type chosen shows its description.
        settleTypes.getChildAt(settleType).performClick();
        // 50 rounds of 20 ms give about one second of both looper time and real time for the
        // chosen type's answer to arrive and its dialog to show.
        for (int i = 0; i < 50; i++) {
            idleFor(20);
        }
        // Presses OK on every dialog still showing, so that none covers the keypad; closed dialogs
        // are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View ok = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), pay.getString(R.string.ok)) : null;
            if (ok != null) {
                ok.performClick();
            }
        }
        View keypad = currentKeypad(pay);
        // a keypad: its keys stand in rows of three
        assertEquals(keypad.findViewById(R.id.btn_one).getTop(), keypad.findViewById(R.id.btn_three).getTop());
        // The keys 1, 2, '.', 5 type 12.5, which the tests expect to reach the box as 1250.
        press(keypad, R.id.btn_one, R.id.btn_two, R.id.btn_dot, R.id.btn_five);
        press(keypad, R.id.btn_swipe_card);
        // The server's quota answer: the month's takings and what is left; the user goes on.
        clickInDialog(pay.getString(R.string.continue_pay));
        return awaitStarted(SwipeTradeActivity.class);
    }

    @Test
    public void emptyOrZeroAmountIsRefused() throws InterruptedException {
        logInWithBox();
        PayV2Activity pay = openPayScreen();
        View keypad = currentKeypad(pay);
        // With nothing typed, the swipe button is disabled.
        assertFalse(keypad.findViewById(R.id.btn_swipe_card).isEnabled());
        // 0.0 keeps the swipe button disabled as well.
        press(keypad, R.id.btn_zero, R.id.btn_dot, R.id.btn_zero);
        assertFalse(keypad.findViewById(R.id.btn_swipe_card).isEnabled());
        // Clicked anyway to show that a disabled button starts no swipe screen.
        press(keypad, R.id.btn_swipe_card);
        assertNull(startedSwipe(pay));
    }

    @Test
    public void pairingScreenAuthorisesTheFoundBox() throws InterruptedException {
        logIn();
        DeviceAuthActivity pairing = pair(DeviceAuthActivity.newIntentForBlueToothNormal(RuntimeEnvironment.getApplication(), ""));
        // The pairing screen finishes itself once the picked box is authorised.
        await(pairing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pairing).getResultCode());
        assertTrue(CashBoxContext.getsInstance().getCurrentBox().isRegisted());
    }

    @Test
    public void twoTradesInARowAreSignedAndPaid() throws InterruptedException {
        logInWithBox();
        // a stripe card, then a chip card: each with its PIN and the cardholder's signature; the page shows what was paid
        for (String card : new String[]{"", "ic"}) {
            System.setProperty("cashbox.box.card", card);
            TradeSuccessActivity page = payOnTheBox(enterAmountAndSwipe(0));
            assertEquals("12.50", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
            assertNotNull(withText(page.getWindow().getDecorView(), "T1到账"));
        }
    }

    @Test
    public void pagesTradeStartsOnTheBoxPairedForIt() throws Exception {
        logIn();
        TorderelWebViewActivity page = open(TorderelWebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TorderelWebViewActivity.class).putExtra(TorderelWebViewActivity.KEY_URL, "https://h5.example/pay.html"));
        // Takes the first fragment as the WebFragment and gets the JavaScript interface that the
        // page's script would call.
        Object bridge = shadowOf(((WebFragment) page.getSupportFragmentManager().getFragments().get(0)).getWebView())
                .getJavascriptInterface(JsBridge.JS_INTERFACE_NAME);
        // The bridge's call method is found and invoked by reflection, as a page's script would
        // reach it.
        Method call = bridge.getClass().getMethod("call", String.class);
        call.setAccessible(true);
        // The page asks for a swipe of 1000 with its own outTradeNo. Only the login happened
        // before this, so no box is connected yet.
        call.invoke(bridge, "torderel://toSwipe?amount=1000&outTradeNo=OUT1&callbackUrl=1&callBackName=cb");
        TransferActivity transfer = open(TransferActivity.class, awaitStarted(TransferActivity.class));
        Intent pairingIntent = awaitStarted(DeviceAuthActivity.class);
        DeviceAuthActivity pairing = pair(pairingIntent);
        await(pairing::isFinishing);
        // Hands the pairing result back to TransferActivity, as the system does for a screen
        // started for a result.
        shadowOf(transfer).receiveResult(pairingIntent, shadowOf(pairing).getResultCode(), null);

        awaitStarted(PayV2Activity.class);
        // The page's amount and order number reach the box's trading params unchanged.
        assertEquals("1000", CashBoxContext.getsInstance().getCurrentBox().getTradingParams().get("amount"));
        assertEquals("OUT1", CashBoxContext.getsInstance().getCurrentBox().getTradingParams().get("outTradeNo"));
    }

    @Test
    public void boxWithAnOldFirmwareIsUpdatedFromPairing() throws InterruptedException {
        // Firmware older than the server's, so the server refuses the box until it is upgraded.
        System.setProperty("cashbox.box.firmware", "03");
        logIn();
        pair(DeviceAuthActivity.newIntentForBlueToothNormal(RuntimeEnvironment.getApplication(), ""));
        // The server refuses the box until it is upgraded: the pairing screen opens the update.
        updateFrom(awaitStarted(BoxUpdateScanActivity.class));
    }

    @Test
    public void updateScreenOpenedWithNoBoxFindsOneAndUpdatesIt() throws InterruptedException {
        // No pairing here: the update screen itself has to scan for the box.
        System.setProperty("cashbox.box.firmware", "04"); // one edition behind the server's
        logIn();
        updateFrom(new Intent(RuntimeEnvironment.getApplication(), BoxUpdateScanActivity.class));
    }

    /** The update screen: the box it finds is picked and updated to the server's firmware. */
    private void updateFrom(Intent scanScreen) {
        allowLocation();
        BoxUpdateScanActivity scan = open(BoxUpdateScanActivity.class, scanScreen);
        ListView boxes = scan.findViewById(R.id.bt_list);
        await(() -> boxes.getCount() > 0);
        // getView builds a row for position 0 so performItemClick gets a real view, position 0 and
        // id 0.
        boxes.performItemClick(boxes.getAdapter().getView(0, null, boxes), 0, 0);
        // The dialog that asks whether to update now.
        clickInDialog(scan.getString(R.string.update_it_now));
        open(BoxUpdateActivity.class, awaitStarted(BoxUpdateActivity.class));
        awaitStarted(BoxUpdateSuccessActivity.class);
    }

    @Test
    public void voidAsksForTheLoginPasswordAndVoidsTheTrade() throws Exception {
        logInWithBox();
        payOnTheBox(enterAmountAndSwipe(0));
        // The last trade in the server's state file is the one just paid; its orderNo is what the
        // void must name.
        JsonArray trades = JsonParser.parseString(new String(Files.readAllBytes(state), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("trades");
        String orderNo = trades.get(trades.size() - 1).getAsJsonObject().get("orderNo").getAsString();
        // later, in a new session with the box connected afresh
        CashBoxContext.getsInstance().destroyBox();
        logInWithBox();

        // as the bill page's repeal link opens it (RepealOrderHandler), for a card trade
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 3600_000L));
        // payment_method 1 marks a card trade, as the repeal link passes it.
        Intent trade = new Intent(RuntimeEnvironment.getApplication(), TransactionRepealActivity.class)
                .putExtra(TransactionRepealActivity.AMOUNT, "1250").putExtra(TransactionRepealActivity.ORDER_NO, orderNo)
                .putExtra(TransactionRepealActivity.ESTIMATE_CLEAR_TIME, now).putExtra("payment_method", 1);
        TransactionRepealActivity repeal = open(TransactionRepealActivity.class, trade);
        repeal.findViewById(R.id.start_repeal_trans_btn).performClick();
        // The repeal button starts the password check screen directly.
        Intent next = shadowOf(repeal).getNextStartedActivity();
        assertEquals(TransactionRepealVerifyLoginPasswordActivity.class.getName(), next.getComponent().getClassName());

        TransactionRepealVerifyLoginPasswordActivity verify =
                open(TransactionRepealVerifyLoginPasswordActivity.class, next);
        ((TitleBar) verify.findViewById(R.id.titlebar)).getRightBtnView().performClick();
        idle();
        assertEquals(verify.getString(R.string.please_login_password), ShadowToast.getTextOfLatestToast());

        ((EditText) verify.findViewById(R.id.input_lil).findViewById(R.id.et_text)).setText("cashbox123");
        ((TitleBar) verify.findViewById(R.id.titlebar)).getRightBtnView().performClick();
        // After the right login password, the void goes through the same swipe, PIN and signature
        // flow as a payment.
        TradeSuccessActivity page = payOnTheBox(awaitStarted(SwipeTradeActivity.class));
        assertEquals(page.getString(R.string.repeal_success), ((TextView) page.findViewById(R.id.tv_trade_result_title)).getText().toString());
        assertEquals("12.50", ((TextView) page.findViewById(R.id.tv_money)).getText().toString());
        trades = JsonParser.parseString(new String(Files.readAllBytes(state), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("trades");
        // The server's state now shows the last trade as VOIDED.
        assertEquals("VOIDED", trades.get(trades.size() - 1).getAsJsonObject().get("state").getAsString());
    }

    /**
     * The swipe screen with the stand-in box's card, the PIN on the in-app keypad, a signature,
     * the paying screen: the result page the trade opens.
     */
    private TradeSuccessActivity payOnTheBox(Intent swipeIntent) {
        SwipeTradeActivity swipe = open(SwipeTradeActivity.class, swipeIntent);
        AtomicReference<PopupWindow> pinPad = new AtomicReference<>();
        // Waits for a popup that is also showing, not only one that exists.
        await(() -> pinPad.updateAndGet(p -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && pinPad.get().isShowing());
        for (char digit : "123456".toCharArray()) {
            // Calls the screen's onButtonClick with each digit's view directly, then idles, so
            // each digit is taken before the next.
            swipe.onButtonClick(withText(pinPad.get().getContentView(), String.valueOf(digit)));
            idle();
        }
        SignatureActivity sign = open(SignatureActivity.class, awaitStarted(SignatureActivity.class));
        ViewGroup area = sign.findViewById(R.id.fv_signature_signArea);
        // The drawing pad is added to the area after the screen opens; the last child is the one
        // drawn on.
        await(() -> area.getChildCount() > 0);
        View pad = area.getChildAt(area.getChildCount() - 1);
        // Three strokes, each shifted 60 px to the right: (20,40)→(60,90), then (80,40)→(120,90),
        // then (140,40)→(180,90).
        for (int stroke = 0; stroke < 3; stroke++) {
            long t = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20 + stroke * 60, 40, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60 + stroke * 60, 90, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60 + stroke * 60, 90, 0));
        }
        // A second of looper and real time passes before the signature is confirmed.
        idleFor(1000);
        sign.findViewById(R.id.btn_signature_confirmSign).performClick();
        open(PayingActivity.class, awaitStarted(PayingActivity.class));
        TradeSuccessActivity page = open(TradeSuccessActivity.class, awaitStarted(TradeSuccessActivity.class));
        idle();
        // Destroys the swipe, signature and paying screens that have finished, keeping the open
        // list short across repeated trades.
        closeFinished();
        return page;
    }

    /** The pairing screen: the box it finds is picked. */
    private DeviceAuthActivity pair(Intent intent) {
        allowLocation();
        DeviceAuthActivity pairing = open(DeviceAuthActivity.class, intent);
        ListView boxes = pairing.findViewById(R.id.list_deviceAuth_deviceList);
        // A listed box is not enough: the first row must reach FOUNDED before it is picked.
        await(() -> boxes.getCount() > 0
                && ((BindedDeviceAdapter.Model) boxes.getItemAtPosition(0)).status == BindedDeviceAdapter.DeviceAuthStatus.FOUNDED);
        boxes.performItemClick(boxes.getAdapter().getView(0, null, boxes), 0, 0);
        return pairing;
    }

    /** The user allows the location that a Bluetooth scan needs. */
    private static void allowLocation() {
        // Granted before the scanning screen opens, so its scan is not held up by a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume. The controller is kept so that the screen can be
        // destroyed after the test.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Destroys the screens that finished, as the system does. */
    private void closeFinished() {
        // destroy returns the controller, so for a finishing screen the condition is true and the
        // screen is both destroyed and removed. && keeps unfinished screens from being touched.
        screens.removeIf(screen -> screen.get().isFinishing() && screen.pause().stop().destroy() != null);
    }

    /** The next screen of this type that the app started. */
    private static Intent awaitStarted(Class<? extends Activity> type) {
        AtomicReference<Intent> started = new AtomicReference<>();
        await(() -> {
            // Taking the next intent consumes it from the application's queue, so intents for
            // other screens are dropped while waiting.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // compareAndSet keeps only the first matching intent.
            return next != null && new ComponentName(RuntimeEnvironment.getApplication(), type).equals(next.getComponent())
                    && started.compareAndSet(null, next);
        });
        return started.get();
    }

    private PayV2Activity openPayScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayV2Activity.class)
                .putExtra(PayV2Activity.TRANSCATION_TYPE, com.torderel.minicashbox.model.Transcation.TYPE.NORMAL);
        PayV2Activity pay = open(PayV2Activity.class, intent);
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
                // isMenuVisible marks the page on show; if several match, the last one wins.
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
                    // withText gives null when the dialog has no such button, which leaves the
                    // reference unset; the first button found is kept.
                    button.compareAndSet(null, withText(dialog.getWindow().getDecorView(), text));
                }
            }
            return button.get() != null;
        });
        button.get().performClick();
        // Idled so that the click's effects run before the caller continues.
        idle();
    }

    private static void press(View keypad, int... keys) {
        for (int key : keys) {
            keypad.findViewById(key).performClick();
            // Idled after each key so the screen updates the amount and the swipe button before
            // the next key.
            idle();
        }
    }

    /** The swipe screen if the pay screen started it (the location permission prompt aside). */
    private static Intent startedSwipe(PayV2Activity pay) {
        // Drains the pay screen's started intents, skipping others such as the permission prompt,
        // and returns the first swipe screen.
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
        // A concurrent list because the scan callback may add from another thread while await
        // reads.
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
        // Stops the scan once a box is found; the first serial number found is the one used.
        context.cancelBtScan(scan);
        ICashBox box = context.createBox(found.get(0));
        List<BoxState> states = new CopyOnWriteArrayList<>();
        // Authorisation is sent from the listener when the box reports it is connected, so the
        // order is connect, then auth, then registered.
        box.registerBoxStateListener((state, info) -> {
            states.add(state);
            if (state == BoxState.BOX_CONNECTD) {
                box.auth("");
            }
        });
        BtConnection.getsInstance().connect(message -> { });
        // Success or either failure ends the wait, so a failed box does not wait the full 30
        // seconds; the assertion then prints every state seen.
        await(() -> states.contains(BoxState.BOX_REGISTGERED) || states.contains(BoxState.BOX_FAIL_AUTHENED)
                || states.contains(BoxState.BOX_REGISTER_FAIL));
        assertTrue(states.toString(), states.contains(BoxState.BOX_REGISTGERED));
        return box;
    }

    private static void logIn() throws InterruptedException {
        // Anything other than a UserModel means the login failed; its printed value shows what
        // came back instead.
        Object user = StandIn.logIn("13800000001", "cashbox123");
        assertTrue(String.valueOf(user), user instanceof UserModel);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock going on, until the condition holds (or 30 seconds pass). */
    private static void await(BooleanSupplier condition) {
        // Wall-clock deadline, since the looper's clock is advanced by the loop itself.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(20);
        }
    }

    /** Lets the time pass, on the main looper's clock and for the threads behind it. */
    private static void idleFor(long millis) {
        // Advances the looper's clock and runs tasks that fall due, then sleeps as long in real
        // time so that threads outside the looper progress too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of being lost.
            throw new AssertionError(e);
        }
    }
}
