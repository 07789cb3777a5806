/*
 * Checks that after a login, refreshing the customer-service float window config puts a view under
 * the activity's content root whose content description matches
 * customer_service_float_content_desc. StandIn.start and StandIn.stop bracket the whole class. The
 * test logs in first, builds a bare FragmentActivity, and then asks the application's float window
 * manager to refresh. The shows helper walks the view tree depth first, and the test polls it
 * while advancing the main looper.
 */
package com.torderel.minicashbox.customer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.torderel.minicashbox.CashBoxApplication;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.StandIn;
import com.torderel.openplatform.model.UserModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The float button on a logged-in screen, as the customer-service gateway's config turns it on. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFloatTest {
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
    }

    @Test
    public void configFromTheGatewayShowsTheButton() throws Exception {
        // Fails here, rather than at the button check, if the login does not yield a UserModel.
        assertTrue(StandIn.logIn("13800000001", "cashbox123") instanceof UserModel);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CashBoxApplication app = (CashBoxApplication) RuntimeEnvironment.getApplication();
        app.getCustomerServiceFloatWindowManager().refreshConfig();
        String label = screen.getString(R.string.customer_service_float_content_desc);
        View content = screen.findViewById(android.R.id.content);
        // Runs up to 200 rounds, each moving the looper clock on by 50 ms and sleeping 20 ms of
        // real time so background work can post back. That gives about 10 s of looper time and at
        // least 4 s of wall time before the final assert decides.
        for (int i = 0; i < 200 && !shows(content, label); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(shows(content, label));
    }

    private static boolean shows(View view, String label) {
        // A null description is turned into an empty CharSequence so that contentEquals never
        // receives null.
        if (label.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a plain View runs zero iterations.
        // Children are searched in index order, and the first hit returns at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), label)) {
                return true;
            }
        }
        return false;
    }
}
