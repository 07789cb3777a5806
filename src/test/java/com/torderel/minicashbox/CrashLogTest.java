package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torderel.minicashbox.service.DoSomethingInBackgroundeService;
import com.torderel.openplatform.util.DeviceUtil;
import com.torderel.openplatform.util.FileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A crash leaves its stack trace; at the next start the app sends it to the server and drops it once received. */
@RunWith(RobolectricTestRunner.class)
public class CrashLogTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
    }

    @Test
    public void crashLogIsSentAndDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent upload = shadowOf(app).getNextStartedService();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash for the log");
        });
        crashing.start();
        crashing.join();

        // Each application a test run creates hands the crash on to the one before, so more than one may write.
        File dir = new File(FileUtil.getFilePath(app), "Crash" + DeviceUtil.getAppVersionName(app));
        int written = dir.listFiles().length;
        assertTrue(written > 0);
        assertTrue(Files.readString(dir.listFiles()[0].toPath()).contains("crash for the log"));

        Robolectric.buildService(DoSomethingInBackgroundeService.class, upload).create();
        StandIn.await(() -> dir.listFiles().length < written);
        assertEquals(written - 1, dir.listFiles().length);
    }
}
