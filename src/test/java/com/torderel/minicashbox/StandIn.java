package com.torderel.minicashbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torderel.cashbox_net_lib.di.ServerSetting;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The stand-in server of stubs/server on the port of the app's setting, and waiting for the app's answers. */
final class StandIn {
    private static Process server;

    private StandIn() {
    }

    static void start() throws Exception {
        String gson = StandIn.class.getClassLoader().getResource("com/google/gson/Gson.class").getPath()
                .replaceFirst("^file:", "").replaceFirst("!.*", "");
        int port = URI.create(ServerSetting.url("")).getPort();
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", gson,
                "stubs/server/StandInServer.java", "--port", String.valueOf(port),
                "--state", Files.createTempDirectory("standin").resolve("state.json").toString())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line = out.readLine();
        assertTrue("stand-in server did not start: " + line, line != null && line.startsWith("listening"));
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
    }

    static void stop() {
        server.destroy();
    }

    /** Runs the main looper until the condition holds, while the app's network threads answer. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
