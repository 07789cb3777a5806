package com.sylavex.cooperativestorelib.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.sylavex.cooperativestorelib.R;
import com.sylavex.cooperativestorelib.widget.CenterShowHorizontalScrollView;
import com.sylavex.tab.NewsTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NewsPageListActivityTest {
    private static final String CONFIG = "{\"cid\":\"2\",\"taskTitle\":\"资讯\",\"topDes\":\"阅读得奖励\","
            + "\"tabs\":[{\"cid\":\"1\",\"name\":\"推荐\"},{\"cid\":\"2\",\"name\":\"财经\"},{\"cid\":\"3\",\"name\":\"科技\"}]}";

    @Test
    public void listsTheTabsOfItsConfiguration() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPageListActivity.class).putExtra("json", CONFIG);
        NewsPageListActivity activity = Robolectric.buildActivity(NewsPageListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout strip = ((CenterShowHorizontalScrollView) activity.findViewById(R.id.scrollView)).getLinear();
        assertEquals(3, strip.getChildCount());
        String[] names = {"推荐", "财经", "科技"};
        for (int i = 0; i < names.length; i++) {
            NewsTabView tab = (NewsTabView) strip.getChildAt(i);
            assertEquals(names[i], tab.titleView.getText().toString());
            assertEquals(i == 1, tab.entity.isSelected);
        }
        assertEquals(3, activity.tabAdapter.getItemCount());
        assertEquals(3, activity.fragments.size());
        assertTrue(activity.currentFragment.isAdded());
        assertFalse(activity.fragments.get(0).isAdded());
    }
}
