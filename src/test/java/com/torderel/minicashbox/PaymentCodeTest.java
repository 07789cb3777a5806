package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torderel.cashbox_net_lib.di.ServerSetting;
import com.torderel.minicashbox.ui.paymentcode.PaymentCodeActivity;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.model.UserModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The payment code the merchant shows: a shop scans it, the payment it attaches is paid with the payment password. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeTest {
    private static Path state;

    @BeforeClass
    public static void startServer() throws Exception {
        state = Files.createTempDirectory("paycode").resolve("state.json");
        StandIn.start("--state", state.toString());
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
    }

    @Test
    public void aScannedCodesPaymentIsPaid() throws Exception {
        assertTrue(StandIn.logIn("13800000001", "cashbox123") instanceof UserModel);
        // the code opened, as the face check does when the merchant turns it on
        post("cashbox-qrcode-user-pay/user/set_status.json", "{\"token\":\""
                + CashBoxContext.getsInstance().getUserInfo().getUserToken() + "\",\"status\":\"1\",\"faceRecognition\":\"1\"}");
        PaymentCodeActivity screen = Robolectric.buildActivity(PaymentCodeActivity.class).setup().get();
        AtomicReference<String> qrNo = new AtomicReference<>();
        StandIn.await(() -> (qrNo.get() != null || qrNo.compareAndSet(null, shownCode())) && qrNo.get() != null);

        // the shop scans the shown code for 15 yuan; the app's one question gets the payment
        post("standin/scan", "{\"qrNo\":\"" + qrNo.get() + "\",\"amount\":\"1500\",\"shop\":\"示例便利店\"}");
        StandIn.await(() -> screen.findViewById(R.id.tv_pay) != null);
        assertEquals("示例便利店", ((TextView) screen.findViewById(R.id.tv_order_info_name)).getText().toString());
        screen.findViewById(R.id.tv_pay).performClick();
        StandIn.await(() -> !ShadowDialog.getShownDialogs().isEmpty());
        View keypad = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            keypad = dialog.isShowing() && keypad == null ? dialog.findViewById(R.id.pnv_keyboard) : keypad;
        }
        for (int key : new int[]{R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6}) {
            keypad.findViewById(key).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        StandIn.await(() -> screen.findViewById(R.id.tv_success_money) != null
                && ((TextView) screen.findViewById(R.id.tv_success_money)).getText().length() > 0);
        assertEquals("¥15.00", ((TextView) screen.findViewById(R.id.tv_success_money)).getText().toString());
    }

    /** The number of the code on show, as the shop's scanner reads it. */
    private static String shownCode() {
        try {
            JsonObject orders = JsonParser.parseString(Files.readString(state)).getAsJsonObject().getAsJsonObject("qrOrders");
            for (Map.Entry<String, JsonElement> order : orders.entrySet()) {
                if (order.getValue().getAsJsonObject().has("qrNo")) {
                    return order.getValue().getAsJsonObject().get("qrNo").getAsString();
                }
            }
        } catch (Exception e) {
            // not written yet
        }
        return null;
    }

    private static void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerSetting.url("") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
