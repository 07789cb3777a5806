/*
 * Starts GuideActivity, checks that both privacy buttons show, and agrees. It then follows the
 * started intent into LoginActivity and builds that activity to check that its name field and
 * login button are shown.
 */
package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.torderel.minicashbox.ui.guide.GuideActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's first start: the privacy screen, and once it is agreed, the login screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void firstStartAsksForPrivacyAgreementThenOpensLogin() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View agree = guide.findViewById(R.id.bt_agree);
        assertTrue(agree.isShown());
        assertTrue(guide.findViewById(R.id.bt_disagree).isShown());

        agree.performClick();
        // Advances the main looper's clock by ten seconds so that work delayed after agreeing gets
        // to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        StandIn.await(() -> shadowOf(guide).peekNextStartedActivity() != null);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.findViewById(R.id.et_user_name).isShown());
        assertTrue(login.findViewById(R.id.bt_login).isShown());
    }
}
