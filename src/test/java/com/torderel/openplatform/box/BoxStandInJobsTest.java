/*
 * Runs the box jobs the screens use through CashBoxContext and ICashBox: pairing, a card swipe,
 * PIN entry and firmware writing. The cashbox.box property is set before StandIn starts and
 * cleared after it stops. Each test re-inits CashBoxContext and logs in, and destroys the box
 * afterwards. The helpers follow the screens' call order: scanForBox finds a box name, pairBox
 * connects and authorises on BOX_CONNECTD, swipe starts a trade, and connectForFirmwareUpdate asks
 * for an update once connected. Every box state is appended to states, and await polls that list
 * while running the main looper.
 */
package com.torderel.openplatform.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torderel.minicashbox.StandIn;
import com.torderel.openplatform.bluetooth.LocalBluetoothManager;
import com.torderel.openplatform.box.connection.BoxConnectionListener;
import com.torderel.openplatform.box.connection.bt.BtConnection;
import com.torderel.openplatform.box.connection.standin.StandInBoxConnection;
import com.torderel.openplatform.model.TradingData;
import com.torderel.openplatform.model.UserModel;
import com.torderel.openplatform.util.Des3Coder;
import com.torderel.openplatform.util.EncodeUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The box jobs through CashBoxContext and the box classes as the screens call them, against the
 * stand-in box (setting cashbox.box=standin) and the stand-in server of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BoxStandInJobsTest {
    /**
     * A CopyOnWriteArrayList, so listeners can append while await and the failure messages iterate
     * it. JUnit makes a fresh instance, and so a fresh list, for each test method.
     */
    private final List<BoxState> states = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Set before the server starts and cleared only after it stops, so it holds for every test
        // in the class.
        System.setProperty("cashbox.box", "standin");
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
        System.clearProperty("cashbox.box");
    }

    @Before
    public void logIn() throws InterruptedException {
        // init runs before each login, so every test starts from a freshly set up context for the
        // login to fill.
        CashBoxContext.init(RuntimeEnvironment.getApplication());
        Object user = StandIn.logIn("13800000001", "cashbox123");
        // The message argument shows the actual login result when it is not a UserModel.
        assertTrue(String.valueOf(user), user instanceof UserModel);
    }

    @After
    public void destroyBox() {
        // Runs after each test, whether it passed or failed, so the next test creates its own box.
        CashBoxContext.getsInstance().destroyBox();
    }

    @Test
    public void pairingFindsConnectsAndAuthorisesTheBox() {
        pairBox();
        // The message lists every state seen, in order, if registration never happened.
        assertTrue(states.toString(), states.contains(BoxState.BOX_REGISTGERED));
        // The box opened the work key the server sealed under its master key: the same one the phone keeps.
        assertEquals(((StandInBoxConnection) BtConnection.getsInstance()).getBox().getWorkKey(),
                CashBoxContext.getsInstance().getWorkKey());
    }

    @Test
    public void swipingShowsTheMaskedCardNumber() {
        ICashBox box = swipe(pairBox());
        // Only the first six and last four digits are visible; the digits between them are
        // replaced by stars.
        assertEquals("622202******7890", box.getTradingData().getCardNo());
        assertNotNull(box.getTradingData().getTrack());
    }

    @Test
    public void pinBlockTravelsUnderTheWorkKey() throws Exception {
        ICashBox box = swipe(pairBox());
        // The test then waits until the box asks for a password before it attaches one.
        box.inputPassword(false);
        await(() -> states.contains(BoxState.BOX_PASSWORD_NEED_ATTACH_PASSWD));
        Map<String, String> password = new java.util.HashMap<>();
        password.put(TradingData.PASSWORD_PLAIN_TEXT, "123456");
        // The plain PIN goes in under TradingData.PASSWORD_PLAIN_TEXT, through the same
        // attachTradingData call used for the trade parameters.
        box.attachTradingData(password);
        await(() -> states.contains(BoxState.BOX_PASSWORD_INPUTED));

        TradingData data = box.getTradingData();
        // The PIN block must be at least 128 hex digits. It also serves as the message, so a
        // failure shows it.
        assertTrue(data.getPin(), data.getPin().matches("[0-9a-fA-F]{128,}"));
        String workKey = ((StandInBoxConnection) BtConnection.getsInstance()).getBox().getWorkKey();
        // des3msg is hex, and it is decrypted with the ASCII bytes of the work key as the key. The
        // result must be JSON whose pin field equals getPin.
        byte[] plain = Des3Coder.decrypt(EncodeUtil.hexStringToByte(data.getDes3msg()), workKey.getBytes(StandardCharsets.US_ASCII));
        assertEquals(data.getPin(), new JSONObject(new String(plain, StandardCharsets.UTF_8)).getString("pin"));
    }

    @Test
    public void firmwareImageIsWrittenToTheBox() throws Exception {
        ICashBox box = connectForFirmwareUpdate();
        // A relative path, resolved against the working directory, which must contain
        // stubs/server. The 3 is passed to writeFiremware as given.
        box.writeFiremware(new File("stubs/server/data/firmware/box-fw-05.bin"), 3);
        // Waits for either end state, so a failure stops the wait early; the assert then tells
        // which state came.
        await(() -> states.contains(BoxState.BOX_FINISH_FIRMWARE) || states.contains(BoxState.BOX_UPDATEING_FIRMWARE_FAILED));
        assertTrue(states.toString(), states.contains(BoxState.BOX_FINISH_FIRMWARE));
    }

    @Test
    public void aMissingFirmwareImageIsReportedAsAFailedUpdate() {
        ICashBox box = connectForFirmwareUpdate();
        box.writeFiremware(new File("stubs/server/data/firmware/box-fw-missing.bin"), 3);
        // Passes as soon as the failed state appears. Otherwise await fails with the message timed
        // out after 30 s.
        await(() -> states.contains(BoxState.BOX_UPDATEING_FIRMWARE_FAILED));
    }

    /** As the update screen: finds the box, connects and asks it for an update, up to its device info. */
    private ICashBox connectForFirmwareUpdate() {
        // Same scan and createBox as pairBox, but firmwareUpdate is started from a connection
        // listener instead of auth.
        ICashBox box = CashBoxContext.getsInstance().createBox(scanForBox());
        box.registerBoxStateListener((state, info) -> states.add(state));
        BtConnection connection = BtConnection.getsInstance();
        connection.registerConnectionListener(new BoxConnectionListener() {
            @Override
            public void onConnected() {
                // The listener unregisters itself first, so firmwareUpdate runs on the first
                // connect only.
                connection.unRegisterConnectionListener(this);
                box.firmwareUpdate();
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onRead(byte[] data) {
            }

            @Override
            public void onConnectionFailed() {
            }
        });
        // The message callback is left empty; progress is followed through box states instead.
        connection.connect(message -> { });
        // Returns once the device info has been read; the caller then writes the image.
        await(() -> states.contains(BoxState.BOX_GET_DEVICE_INFO_SUC));
        return box;
    }

    /** As the box screens: a Bluetooth scan, giving the name of the first box found. */
    private static String scanForBox() {
        CashBoxContext context = CashBoxContext.getsInstance();
        // A CopyOnWriteArrayList, so the scan callbacks can add and remove names while await
        // checks it.
        List<String> found = new CopyOnWriteArrayList<>();
        CashBoxBtScanCallback scan = new CashBoxBtScanCallback() {
            @Override
            public void onCashBoxFound(String sn) {
                found.add(sn);
            }

            @Override
            public void onCashBoxDisappear(String sn) {
                found.remove(sn);
            }
        };
        context.btScan(scan);
        // The callback is registered by btScan before the adapter starts scanning, so the first
        // box found reaches it.
        LocalBluetoothManager.getsInstance().getBluetoothAdapter().startScanning();
        await(() -> !found.isEmpty());
        context.cancelBtScan(scan);
        // The scan is cancelled first, then the first name still in the list is returned.
        return found.get(0);
    }

    /** As the pairing screen: scan, pick the box found, connect over "Bluetooth", authorise once connected. */
    private ICashBox pairBox() {
        ICashBox box = CashBoxContext.getsInstance().createBox(scanForBox());
        // The listener records each state and starts auth as soon as the box reports BOX_CONNECTD.
        box.registerBoxStateListener((state, info) -> {
            states.add(state);
            if (state == BoxState.BOX_CONNECTD) {
                box.auth("");
            }
        });
        BtConnection.getsInstance().connect(message -> { });
        // Stops on registration or on either failure state, leaving the caller's assert to tell
        // which one came.
        await(() -> states.contains(BoxState.BOX_REGISTGERED) || states.contains(BoxState.BOX_FAIL_AUTHENED)
                || states.contains(BoxState.BOX_REGISTER_FAIL));
        return box;
    }

    /** As the pay screen: attach the trade, start it, and wait for the card read and pre-trade. */
    private ICashBox swipe(ICashBox box) {
        // The map from getTradingParams is filled in place and handed back through
        // attachTradingData.
        Map<String, String> params = box.getTradingParams();
        params.put("tradeType", "1");
        params.put("amount", "1000");
        box.resetTrading();
        params.put("appCode", "1001050");
        params.put("trade_pay_from", "pay_normal");
        box.attachTradingData(params);
        box.startTrading();
        // Waits for pre-trade success, a pre-trade failure or a swipe failure, then requires
        // success.
        await(() -> states.contains(BoxState.BOX_PRETRADE_SUCSUS) || states.contains(BoxState.BOX_PRETRADE_FAIL)
                || states.contains(BoxState.BOX_SWIPECARD_FAIL));
        assertTrue(states.toString(), states.contains(BoxState.BOX_PRETRADE_SUCSUS));
        return box;
    }

    private static void await(BooleanSupplier condition) {
        // The deadline is 30000 ms from the call. Each round moves the looper on 20 ms and sleeps
        // 20 ms so other threads can progress.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Interruption becomes an AssertionError, so await needs no throws clause and the
                // test fails.
                throw new AssertionError(e);
            }
        }
    }
}
