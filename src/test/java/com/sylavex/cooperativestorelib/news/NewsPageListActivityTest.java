/*
 * Opens the news feed the way the home area does and checks that the activity builds its tab
 * strip, adapter and fragments from the configuration it receives. StandIn runs once around the
 * whole class.
 */
package com.sylavex.cooperativestorelib.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.main.FLSManager;
import com.sylavex.cooperativestorelib.widget.CenterShowHorizontalScrollView;
import com.sylavex.tab.NewsTabView;
import com.torderel.minicashbox.StandIn;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed as the home area's news item opens it (local://openFls): the server's configuration becomes its tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewsPageListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test in this class and stopped after all of them.
        StandIn.start();
    }

    @AfterClass
    public static void stopServer() throws InterruptedException {
        StandIn.stop();
    }

    @Test
    public void opensWithTheTabsOfTheServersConfiguration() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The feed is not expected to start synchronously, so the test waits below for the started
        // intent.
        FLSManager.getInstance().launchFLS(home, "3800000001", "", "", "", "3800000001", "", "");
        AtomicReference<Intent> started = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the first
        // one found instead of losing it on the next poll.
        StandIn.await(() -> started.updateAndGet(i -> i != null ? i : shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(NewsPageListActivity.class.getName(), started.get().getComponent().getClassName());
        // The feed is built from the very intent that was started, so it gets the same extras.
        NewsPageListActivity activity = Robolectric.buildActivity(NewsPageListActivity.class, started.get()).setup().get();
        // Runs the main looper's pending tasks so that work posted during setup, such as building
        // the tabs, is done before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // data/config.json's newsFeed: three tabs, the first one chosen
        LinearLayout strip = ((CenterShowHorizontalScrollView) activity.findViewById(R.id.scrollView)).getLinear();
        assertEquals(3, strip.getChildCount());
        String[] names = {"推荐", "财经", "经营"};
        for (int i = 0; i < names.length; i++) {
            NewsTabView tab = (NewsTabView) strip.getChildAt(i);
            assertEquals(names[i], tab.titleView.getText().toString());
            // Only the first tab is marked selected.
            assertEquals(i == 0, tab.entity.isSelected);
        }
        assertEquals(3, activity.tabAdapter.getItemCount());
        assertEquals(3, activity.fragments.size());
        // The current fragment is attached, while the second tab's fragment is in the list but not
        // yet added.
        assertTrue(activity.currentFragment.isAdded());
        assertFalse(activity.fragments.get(1).isAdded());
    }
}
