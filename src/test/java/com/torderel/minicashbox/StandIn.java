package com.torderel.minicashbox;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderel.cashbox_net_lib.di.ServerSetting;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.box.CashBoxLoginCallback;
import com.torderel.openplatform.model.DeviceInfo;
import com.torderel.openplatform.model.UserModel;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

/** The stand-in server of stubs/server on the port of the app's setting, the SDK login, and waiting for the app's answers. */
public final class StandIn {
    private static Process server;

    private StandIn() {
    }

    /** Starts the server with a fresh state; options are the server's own (e.g. --token-ttl 2). */
    public static void start(String... options) throws Exception {
        String gson = StandIn.class.getClassLoader().getResource("com/google/gson/Gson.class").getPath()
                .replaceFirst("^file:", "").replaceFirst("!.*", "");
        int port = URI.create(ServerSetting.url("")).getPort();
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", gson,
                "stubs/server/StandInServer.java", "--port", String.valueOf(port),
                "--state", Files.createTempDirectory("standin").resolve("state.json").toString()));
        command.addAll(Arrays.asList(options));
        server = new ProcessBuilder(command).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        assertTrue("stand-in server did not start: " + line, line != null && line.startsWith("listening"));
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
    }

    /** Starts the server on a copy of its data (files linked) whose accounts.json is edited; the edit must change it. */
    public static void startWithAccounts(UnaryOperator<String> edit) throws Exception {
        Path demo = Paths.get("stubs/server/data").toAbsolutePath();
        Path data = Files.createTempDirectory("standin-data");
        for (String name : demo.toFile().list()) {
            if (!name.equals("accounts.json")) {
                Files.createSymbolicLink(data.resolve(name), demo.resolve(name));
            }
        }
        String accounts = Files.readString(demo.resolve("accounts.json"));
        String edited = edit.apply(accounts);
        assertNotEquals(accounts, edited);
        Files.writeString(data.resolve("accounts.json"), edited);
        start("--data", data.toString());
    }

    /** Stops the server and waits for its port to be free for the next class. */
    public static void stop() throws InterruptedException {
        server.destroy();
        server.waitFor();
    }

    /** Runs the main looper until the condition holds, while the app's network threads answer. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SDK login as LoginViewModel makes it; gives the user, or what else the SDK answered (a refusal's code). */
    public static Object logIn(String account, String password) throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        CashBoxContext.getsInstance().login(account, password, "", false, "", new DeviceInfo(), new CashBoxLoginCallback() {
            @Override public void onSuccessLogin(UserModel user) { result.set(user); }
            @Override public void needForceChangePassword(UserModel user) { result.set("force"); }
            @Override public void needChooseMerchant(UserModel user) { result.set("choose"); }
            @Override public void onNetError(int code, String message) { result.set("net " + code + " " + message); }
            @Override public void onOtherStatus(UserModel user, String status, String code, String message) { result.set(code); }
            @Override public void showAuthLogin() { result.set("auth login"); }
        }, null);
        await(() -> result.get() != null);
        return result.get();
    }

    /** The view of this text in the tree under view, if any. */
    public static View withText(View view, String text) {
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
}
