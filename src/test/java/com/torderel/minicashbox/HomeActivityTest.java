/*
 * Exercises HomeActivity and the login flows against the StandIn server, which is started once for
 * the class. Tests log in either through the real form (submit, logIn) or through StandIn.logIn,
 * then build home with openHome, which keeps the controller so closeHome can tear it down after
 * each test. The helpers find list rows by their text, skip started intents until the web
 * container, and play the agreement page's part by posting to the server and returning RESULT_OK.
 * submit, logInOnM2001 and switchTo have package access so other tests can reuse them.
 */
package com.torderel.minicashbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torderel.minicashbox.StandIn.withText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.APSService;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.torderel.cashbox_net_lib.di.ServerSetting;
import com.torderel.iboxpaywebview.TorderelWebViewActivity;
import com.torderel.iboxpaywebview.WebFragment;
import com.torderel.minicashbox.service.RefreshTokenService;
import com.torderel.minicashbox.ui.dialog.UserRecommendTransformDialog;
import com.torderel.minicashbox.ui.dialog.NotificationPushPermissionDialog;
import com.torderel.minicashbox.ui.fragment.TreasureTabFragment;
import com.torderel.minicashbox.ui.homepay.HomePayFragment;
import com.torderel.minicashbox.ui.login.ChooseLoginChannelKindActivity;
import com.torderel.minicashbox.ui.paymentcode.PaymentCodeActivity;
import com.torderel.minicashbox.ui.product.MyProductActivity;
import com.torderel.minicashbox.utils.Consts;
import com.torderel.openplatform.box.CashBoxContext;
import com.torderel.openplatform.model.DeviceInfo;
import com.torderel.openplatform.model.UserModel;
import com.torderel.openplatform.network.model.LoginResponse;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.RequestError;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** Login reaches the home screen, which shows the server's tabs and takings and keeps the session, the screenshot feedback, the location, the notification prompt, the pay tab's banner, the me tab's services and the messages. */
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

    /**
     * The controller of the last home opened, which stays null until a test opens one.
     */
    private ActivityController<HomeActivity> opened;

    private HomeActivity openHome(Intent intent) {
        // A null intent is accepted, and the tests that log in through StandIn.logIn pass null.
        opened = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return opened.get();
    }

    /** Home is closed after each test, so its picture loads that wait for a size end with it, not in the next test's image loader. */
    @After
    public void closeHome() {
        // JUnit makes a new instance for each test, so opened is null in tests that never opened
        // home.
        if (opened != null) {
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void loggedInStartShowsTheConfiguredTabs() throws Exception {
        // No merchant has signed the login agreement yet: its page opens, and home comes only once it is signed.
        LoginActivity login = logIn("13800000001", "cashbox123");
        // The first screen the login started is the agreement page. peek returning null proves
        // home was not started alongside it.
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(TorderelWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertNull(shadowOf(login).peekNextStartedActivity());
        signOnThePage(login, agreement);
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Signed, the next login goes straight home.
        LoginActivity again = logIn("13800000001", "cashbox123");
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        HomeActivity activity = openHome(home);
        TabLayout tabs = activity.findViewById(R.id.tl_tab);
        // The tabs come from server configuration, so the count stays zero until that arrives.
        StandIn.await(() -> tabs.getTabCount() > 0);

        // config.json's bottom configuration: its first two entries name the pay tab and the second,
        // the earn-money page (it has a skipUrl); the message and me tabs keep the app's own names.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each label is read from the tv_content text inside the tab's custom view.
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_content)).getText().toString());
        }
        assertEquals(Arrays.asList("首页", "赚钱", activity.getString(R.string.tab_message),
                activity.getString(R.string.tab_me_text)), names);
        assertEquals(0, tabs.getSelectedTabPosition());
        // The first tab is the collect-money page; its pager shows the takings the server sums (none yet).
        StandIn.await(() -> activity.findViewById(R.id.tv_today_amount) != null
                && ((TextView) activity.findViewById(R.id.tv_today_amount)).length() > 0);
        TextView today = activity.findViewById(R.id.tv_today_amount);
        assertEquals("0.00", today.getText().toString());
        // The amount must be laid out with a height and sit inside the pager, whose height reaches
        // at least the amount's bottom edge.
        assertTrue(today.getHeight() > 0 && activity.findViewById(R.id.vp_pay_amount).getHeight() >= today.getBottom());

        // Its square of services, from the pay page's area: the payment code opens from there.
        rowWithText(activity, R.id.rv_square, "付款码").performClick();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PaymentCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationDialogsWordOpensTheSettings() throws Exception {
        StandIn.logIn("13800000001", "cashbox123");
        HomeActivity home = openHome(null);
        TabLayout tabs = home.findViewById(R.id.tl_tab);
        StandIn.await(() -> tabs.getTabCount() > 2);
        // The message tab asks, once a day, for notifications; the user taps the word on its open button.
        tabs.getTabAt(2).select();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof NotificationPushPermissionDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> words = new ArrayList<>();
        // Collects the views whose text holds the go-to-open string, and the tap goes to the first
        // of them.
        dialog.findViewsWithText(words, home.getString(R.string.go_to_open), View.FIND_VIEWS_WITH_TEXT);
        // The touch point is the centre of the word in window coordinates, so a word at (100, 400)
        // sized 80×40 is touched at (140, 420).
        int[] at = new int[2];
        words.get(0).getLocationInWindow(at);
        // A DOWN then UP at the same point is dispatched through the dialog's decor view, so the
        // press reaches whatever is under that point rather than one view's click handler.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + words.get(0).getWidth() / 2f, at[1] + words.get(0).getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Other started screens are skipped until the notification-settings action appears. If
        // none is found, next ends as null and the assertion fails.
        while (next != null && !Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(next.getAction())) {
            next = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    @Test
    public void payTabBannerOpensItsPage() throws Exception {
        StandIn.logIn("13800000001", "cashbox123");
        HomeActivity home = openHome(null);
        // The collect-money tab's prefecture list shows its area's banner; a tap opens the banner's page.
        View[] banner = new View[1];
        // The condition scans every fragment each time it is evaluated, because the pay fragment
        // and its list appear only after data loads. The banner counts only while the list is
        // visible and once the banner has a laid-out height.
        StandIn.await(() -> {
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                if (tab instanceof HomePayFragment && tab.getView() != null) {
                    RecyclerView list = tab.getView().findViewById(R.id.rv_prefecture);
                    banner[0] = list.getVisibility() == View.VISIBLE ? list.findViewById(R.id.src_iv) : null;
                }
            }
            return banner[0] != null && banner[0].getHeight() > 0;
        });
        assertTrue(banner[0] != null && banner[0].getHeight() > 0);
        banner[0].performClick();
        StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(TorderelWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The banner's page is the server address plus h5/pay-gift.
        assertEquals(ServerSetting.url("") + "h5/pay-gift", page.getStringExtra(TorderelWebViewActivity.KEY_URL));
    }

    @Test
    public void chosenMerchantIsGuidedAndGoesHomeOnceSigned() throws Exception {
        LoginActivity login = logIn("13800000002", "cashbox456");
        Intent choose = shadowOf(login).getNextStartedActivity();
        ChooseLoginChannelKindActivity chooser = Robolectric.buildActivity(ChooseLoginChannelKindActivity.class, choose).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser lists two channel kinds for this account.
        assertEquals(2, ((RecyclerView) chooser.findViewById(R.id.rv_channel_kind)).getChildCount());
        chooser.findViewById(R.id.bt_confirm_login).performClick();
        StandIn.await(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        signOnThePage(chooser, shadowOf(chooser).getNextStartedActivity());
        // Once the page is signed, the chooser finishes, and its result is then delivered to the
        // login by hand.
        assertTrue(chooser.isFinishing());

        // the server's guide to the sister app shows; the user carries on here
        shadowOf(login).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The guide dialog appears only after the login has received the chooser's result.
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UserRecommendTransformDialog);
        UserRecommendTransformDialog guide = (UserRecommendTransformDialog) ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // The stop-experience button closes the guide and lets the login go on to home.
        withText(guide.getWindow().getDecorView(), login.getString(R.string.stop_experience)).performClick();
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeRefreshesTheTokenOnTime() throws Exception {
        StandIn.logIn("13800000001", "cashbox123");
        UserModel user = CashBoxContext.getsInstance().getUserInfo();
        String token = user.getUserToken();
        HomeActivity home = openHome(null);
        Intent started;
        // Skips the services home started until the token-refresh one. The loop needs home to have
        // started that service.
        do {
            started = shadowOf(home).getNextStartedService();
        } while (!RefreshTokenService.class.getName().equals(started.getComponent().getClassName()));
        // The static interval is cut to 200 ms so a refresh falls within the wait. The finally
        // block destroys the service and restores one hour (1000 × 60 × 60 = 3 600 000 ms), which
        // keeps later tests unaffected.
        Consts.TIME_MILLIS_TOKEN_REFRESH = 200;
        ServiceController<RefreshTokenService> service = Robolectric.buildService(RefreshTokenService.class, started).create();
        try {
            // A refresh changes the token held by the same UserModel object that was read before
            // home opened.
            StandIn.await(() -> !token.equals(user.getUserToken()));
            assertNotEquals(token, user.getUserToken());
        } finally {
            service.destroy();
            Consts.TIME_MILLIS_TOKEN_REFRESH = 1000 * 60 * 60;
        }
    }

    @Test
    public void screenshotShowsTheFeedbackOverlay() throws Exception {
        StandIn.logIn("13800000001", "cashbox123");
        // Registers a provider under the media-store authority, so the app's query gets back one
        // screenshot row.
        Robolectric.setupContentProvider(MediaStoreAfterScreenshot.class, MediaStore.AUTHORITY);
        HomeActivity home = openHome(null);
        ViewGroup content = home.findViewById(android.R.id.content);
        assertNull(content.findViewById(R.id.iv_bg));
        // Notifying a change on external images is what triggers the app's check. The overlay
        // iv_bg is absent before the notification and present after it.
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        StandIn.await(() -> content.findViewById(R.id.iv_bg) != null);
        assertNotNull(content.findViewById(R.id.iv_bg));
        // The user taps the overlay: the app opens its feedback address, which the server answers.
        ((View) content.findViewById(R.id.iv_bg).getParent()).performClick();
        // The overlay tap may start other screens first, and startedPage skips ahead to the web
        // container.
        Intent web = startedPage(home);
        // Fetches the address directly to confirm that the server really serves the feedback page.
        HttpURLConnection page = (HttpURLConnection) new URL(web.getStringExtra(TorderelWebViewActivity.KEY_URL)).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>问题反馈</title>"));
    }

    @Test
    public void meTabServiceListOpensTheAboutScreen() throws Exception {
        StandIn.logIn("13800000001", "cashbox123");
        HomeActivity activity = openHome(null);
        TabLayout tabs = activity.findViewById(R.id.tl_tab);
        StandIn.await(() -> tabs.getTabCount() > 3);
        // Index 3 is the me tab.
        tabs.getTabAt(3).select();

        // The me tab's service list: the rows of area 2's verticalList module; 关于我们 opens the about screen.
        rowWithText(activity, R.id.rv_service, "关于我们").performClick();
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnATabPageThatTookBackOverIsHandedToThePage() throws Exception {
        StandIn.logIn("13800000001", "cashbox123");
        HomeActivity home = openHome(null);
        // One-element arrays let the condition lambda hand out what it finds.
        TreasureTabFragment[] tab = new TreasureTabFragment[1];
        WebView[] web = new WebView[1];
        StandIn.await(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Only a treasure tab that already holds its child web fragment is taken, and that
                // fragment is its first child.
                if (f instanceof TreasureTabFragment && !f.getChildFragmentManager().getFragments().isEmpty()) {
                    tab[0] = (TreasureTabFragment) f;
                    web[0] = ((WebFragment) f.getChildFragmentManager().getFragments().get(0)).getWebView();
                }
            }
            return web[0] != null;
        });
        ((TabLayout) home.findViewById(R.id.tl_tab)).getTabAt(1).select();
        // The earn-money page has gone a link deeper, then says back is its own, with its id 7.
        shadowOf(web[0]).setCanGoBack(true);
        JSONObject[] told = new JSONObject[1];
        // Registers the callback that receives menu events. backEnable false with backID 7 claims
        // the back key for the page.
        tab[0].setTitleBar(new JsCallback2() {
            @Override
            public void onSuccess(JSONObject data) {
                told[0] = data;
            }

            @Override
            public void onFailed(RequestError error, JsonObject data, JsonObject extra) {
            }
        }, new JSONObject("{\"backEnable\":false,\"backID\":7}"));
        // Back reaches the page as menuClicked 7, and goBack is never invoked.
        home.onBackPressed();
        assertEquals(7, told[0].getInt("menuClicked"));
        assertEquals(0, shadowOf(web[0]).getGoBackInvocations());
    }

    @Test
    public void locationBarStartsTheLocation() throws Exception {
        StandIn.logIn("13800000001", "cashbox123");
        HomeActivity home = openHome(null);
        StandIn.await(() -> home.findViewById(R.id.view_location) != null);
        // Granted before the tap so that no permission request stands in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.findViewById(R.id.view_location).performClick();
        // The AMap client starts its location service; here no answer comes back from it.
        StandIn.await(() -> startedLocationService() != null);
        assertNotNull(startedLocationService());
    }

    @Test
    public void messageTabListsTheMessagesWithTheirDates() throws Exception {
        StandIn.logIn("13800000001", "cashbox123");
        HomeActivity home = openHome(null);
        TabLayout tabs = home.findViewById(R.id.tl_tab);
        StandIn.await(() -> tabs.getTabCount() > 2);
        tabs.getTabAt(2).select();
        // Waits until the message pager's own tab row holds more than one kind.
        StandIn.await(() -> home.findViewById(R.id.message_tb) != null && ((TabLayout) home.findViewById(R.id.message_tb)).getTabCount() > 1);
        // The server's second kind of message, the activities: its one row shows its title and the day it began.
        ((TabLayout) home.findViewById(R.id.message_tb)).getTabAt(1).select();
        View[] title = new View[1];
        // The assignment inside the condition keeps the found title for use after the wait.
        StandIn.await(() -> (title[0] = withText(home.findViewById(R.id.message_vp), "新商户费率优惠")) != null);
        assertNotNull(title[0]);
        View row = (View) title[0].getParent();
        // The expected text is the same millisecond value formatted with this pattern and the
        // China locale, in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(new Date(1779069600000L)),
                ((TextView) row.findViewById(R.id.time_tv)).getText().toString());
        // It has a page: a tap opens it.
        row.performClick();
        // The activity row's page is the server address plus h5/newbie.
        assertEquals(ServerSetting.url("") + "h5/newbie", startedPage(home).getStringExtra(TorderelWebViewActivity.KEY_URL));
    }

    @Test
    public void switchingProductReloadsHomeOrShowsTheServersGuide() throws Exception {
        // Logs in on merchant M2001, so the switch below moves to a different merchant.
        logInOnM2001();
        HomeActivity home = openHome(null);
        // A plain switch closes 我的产品 with RESULT_OK, and home comes again for the new merchant.
        MyProductActivity product = switchTo(home, "扫码收款");
        StandIn.await(product::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(product).getResultCode());
        // The result is handed to home by hand: the intent home started for a result, RESULT_OK,
        // and the product screen's result data.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(product).getResultIntent());
        Intent reload = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), reload.getComponent().getClassName());
        // The first home is torn down before the reload opens, because opened is then replaced and
        // closeHome would close only the new one.
        opened.pause().stop().destroy();
        HomeActivity again = openHome(reload);
        StandIn.await(() -> again.findViewById(R.id.tv_merchant_type) != null && ((TextView) again.findViewById(R.id.tv_merchant_type)).length() > 0);
        assertEquals("扫码收款", ((TextView) again.findViewById(R.id.tv_merchant_type)).getText().toString());
        // After the reload, the user model holds merchant M2002.
        assertEquals("M2002", CashBoxContext.getsInstance().getUserInfo().getMchtNo());
        // Back to M2001 the server answers its guide to the sister app: its button opens the download page.
        MyProductActivity back = switchTo(again, "刷卡收款");
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UserRecommendTransformDialog);
        View guide = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The title's two lines are joined by the platform's line separator.
        assertNotNull(withText(guide, "多多水果已迁移到" + System.lineSeparator() + "商户版应用"));
        assertNotNull(withText(guide, "下载商户版应用，收款、对账更方便。"));
        withText(guide, "去下载").performClick();
        // The download page is started by the product screen, not by home.
        assertEquals(ServerSetting.url("") + "h5/sister-app", startedPage(back).getStringExtra(TorderelWebViewActivity.KEY_URL));
    }

    /** 13800000002 logs in on its merchant M2001. */
    static void logInOnM2001() throws InterruptedException {
        // Logs in straight through CashBoxContext, with a LoginVos that names only merchant M2001
        // and leaves its other fields null.
        CashBoxContext.getsInstance().login("13800000002", "cashbox456", "", false, "", new DeviceInfo(), null,
                new LoginResponse.LoginVos(null, "M2001", null, null, null, null, null, null, null));
        // Waits until the stored user exists and carries that merchant.
        StandIn.await(() -> CashBoxContext.getsInstance().getUserInfo() != null && "M2001".equals(CashBoxContext.getsInstance().getUserInfo().getMchtNo()));
    }

    /** The merchant arrow of home's collect-money tab opens 我的产品; the user taps the product and confirms. */
    static MyProductActivity switchTo(HomeActivity home, String kindName) throws InterruptedException {
        StandIn.await(() -> home.findViewById(R.id.view_change_type) != null);
        home.findViewById(R.id.view_change_type).performClick();
        // peek leaves the for-result request queued, so a caller can still take it with
        // getNextStartedActivityForResult.
        MyProductActivity product = Robolectric.buildActivity(MyProductActivity.class, shadowOf(home).peekNextStartedActivityForResult().intent).setup().get();
        // The tap goes to the product card inside the matching row, then the confirm dialog's ok
        // button is pressed.
        rowWithText(product, R.id.rv_product, kindName).findViewById(R.id.cd_product).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), product.getString(R.string.ok)).performClick();
        return product;
    }

    /** The row of the list that shows this text, once the list has it. */
    private static View rowWithText(Activity activity, int listId, String text) throws InterruptedException {
        View[] row = new View[1];
        StandIn.await(() -> {
            RecyclerView list = activity.findViewById(listId);
            // Stops at the first child that holds the text. A list that is missing or empty finds
            // no row, and the wait goes on.
            for (int i = 0; list != null && i < list.getChildCount() && row[0] == null; i++) {
                row[0] = withText(list.getChildAt(i), text) != null ? list.getChildAt(i) : null;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The web container the activity started, past the other screens it started before. */
    private static Intent startedPage(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents for other screens are discarded along the way, and null is returned when no web
        // container was started.
        while (next != null && !TorderelWebViewActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static Intent startedLocationService() {
        // Searches every service started in the application, not just by one activity, and returns
        // the first location-service intent or null.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (APSService.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** What the agreement page does when the user signs: it tells the server, then closes with RESULT_OK. */
    private static void signOnThePage(Activity opener, Intent page) throws Exception {
        // Setting doOutput makes this a POST. The body carries the current user's token with group
        // and item "entry", and a resultCode of "1" in the reply shows the server accepted the
        // signature.
        HttpURLConnection sign = (HttpURLConnection) new URL(ServerSetting.url("") + "config/submitAgreementinfo.json").openConnection();
        sign.setDoOutput(true);
        sign.setRequestProperty("Content-Type", "application/json");
        sign.getOutputStream().write(("{\"userToken\":\"" + CashBoxContext.getsInstance().getUserInfo().getUserToken()
                + "\",\"groupType\":\"entry\",\"itemKey\":\"entry\"}").getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(sign.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"resultCode\":\"1\""));
        // The page's result then reaches the opener as RESULT_OK with no data.
        shadowOf(opener).receiveResult(page, Activity.RESULT_OK, null);
    }

    private static LoginActivity logIn(String account, String password) throws InterruptedException {
        LoginActivity login = submit(account, password);
        // Returns only once the login has started its next screen.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** The login form, filled in with the agreement ticked, and sent. */
    static LoginActivity submit(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Lets the form finish setting up before its fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.agreement_cb)).setChecked(true);
        // The agreement box is ticked before this click, so the form is sent with the agreement
        // accepted.
        login.findViewById(R.id.bt_login).performClick();
        return login;
    }

    /** The system's media store just after a screenshot: its newest image, in the screenshots folder. */
    public static class MediaStoreAfterScreenshot extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Whatever the query asks, one row comes back with three values: id 1, the current time in
         * seconds and a screenshot path. The projection must name exactly three columns for addRow
         * to accept the row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, System.currentTimeMillis() / 1000, "/sdcard/Pictures/Screenshots/shot.png"});
            return cursor;
        }
        /**
         * The remaining operations change nothing and report null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
