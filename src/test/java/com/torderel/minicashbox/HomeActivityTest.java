package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.torderel.iboxpaywebview.TorderelWebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** After a login, the home screen shows the bottom tabs that the server's area configuration gives. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
    }

    @Test
    public void loggedInStartShowsTheConfiguredTabs() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("cashbox123");
        ((CheckBox) login.findViewById(R.id.agreement_cb)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        // The server asks for the login agreement: its page opens, and signing it answers RESULT_OK.
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(TorderelWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        shadowOf(login).receiveResult(agreement, Activity.RESULT_OK, null);
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_tab);
        StandIn.await(() -> tabs.getTabCount() > 0);

        // config.json's bottom configuration: its first two entries name the pay tab and the second,
        // the earn-money page (it has a skipUrl); the message and me tabs keep the app's own names.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_content)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "赚钱", activity.getString(R.string.tab_message),
                activity.getString(R.string.tab_me_text)), names);
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
