package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.torderel.minicashbox.StandIn.withText;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.torderel.cashbox_net_lib.di.ServerSetting;
import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.minicashbox.ui.dialog.UserForceTransformNotInstallAppDialog;
import com.torderel.minicashbox.ui.product.MyProductActivity;
import com.torderel.openplatform.box.CashBoxContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的产品: the server refuses the switch to M2002; a forced move to another app shows its guide, a self-register refusal opens that page. */
@RunWith(RobolectricTestRunner.class)
public class MyProductActivityTest {

    private ActivityController<HomeActivity> home;

    @After
    public void closeHomeAndServer() throws InterruptedException {
        if (home != null) {
            home.pause().stop().destroy();
        }
        StandIn.stop();
    }

    @Test
    public void forcedMoveShowsTheGuideAndKeepsTheMerchant() throws Exception {
        // The extra JSON adds a login guide. Its {base} placeholder is expected to become the
        // server's base URL, which the assertion on the download link checks.
        MyProductActivity products = switchToRefusing("HXQ-G-98881", ", \"loginGuideInfo\": {\"title\": \"二店已迁移\","
                + " \"content\": \"请到商户版应用收款。\", \"type\": \"0\", \"noAppButton\": \"去下载\","
                + " \"noAppSkipUrl\": \"{base}h5/sister-app\", \"openAppFlag\": \"hxq\"}");
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UserForceTransformNotInstallAppDialog);
        assertEquals("不能切换到此产品（错误码：HXQ-G-98881）", ShadowToast.getTextOfLatestToast());
        View guide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(guide, "二店已迁移"));
        assertNotNull(withText(guide, "请到商户版应用收款。"));
        withText(guide, "去下载").performClick();
        // ServerSetting.url("") gives the base URL, so the download button must open the base plus
        // "h5/sister-app" in the web view screen.
        assertEquals(ServerSetting.url("") + "h5/sister-app", shadowOf(products).getNextStartedActivity().getStringExtra(TorderelWebViewActivity.KEY_URL));
        // The refused switch must leave the logged-in merchant on M2001.
        assertEquals("M2001", CashBoxContext.getsInstance().getUserInfo().getMchtNo());
    }

    @Test
    public void selfRegisterRefusalOpensItsPage() throws Exception {
        MyProductActivity products = switchToRefusing("HXQ-G-99991", "");
        // Without guide data this code's refusal opens a web page instead of a dialog.
        StandIn.await(() -> shadowOf(products).peekNextStartedActivity() != null);
        assertEquals(ServerSetting.url("") + "h5/register", shadowOf(products).getNextStartedActivity().getStringExtra(TorderelWebViewActivity.KEY_URL));
    }

    /** On a copy of the server's data whose M2002 refuses a switch with this code (and more), 13800000002 on M2001 switches to M2002. */
    private MyProductActivity switchToRefusing(String errorCode, String more) throws Exception {
        // Inserts chooseFailure right after M2002's mchtNo. This depends on that exact text with
        // one space; if the text is not found, String.replace leaves the accounts unchanged and no
        // refusal is set up.
        StandIn.startWithAccounts(accounts -> accounts.replace("\"mchtNo\": \"M2002\",", "\"mchtNo\": \"M2002\", \"chooseFailure\": "
                + "{\"errorCode\": \"" + errorCode + "\", \"errorDesc\": \"不能切换到此产品\"}" + more + ","));
        HomeActivityTest.logInOnM2001();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        MyProductActivity products = HomeActivityTest.switchTo(home.get(), "扫码收款");
        // Drains the queue of started screens so that later peeks see only what the switch itself
        // starts.
        while (shadowOf(products).getNextStartedActivity() != null) {
            // past the screens started before the switch
        }
        return products;
    }
}
