/*
 * Drives TorderelWebViewActivity through its JavaScript bridge under Robolectric. openPage
 * registers a pending callback and starts the activity on a page address. Each test then invokes
 * the bridge object's call method by reflection, as the page's script would, and reads the answer
 * from the last JavaScript the shadow WebView evaluated. The answer is a cb(...) call whose
 * argument is parsed as JSON, and these tests read status 1 as success and 0 as failure. Other
 * tests go through the chrome client for location and file prompts, or through TransferActivity
 * for scanner and camera results.
 */
package com.torderel.iboxpaywebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.torderel.minicashbox.StandIn;
import com.torderel.wallet.kits.core.JsBridge;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.RequestError;
import com.torderel.wallet.kits.core.modules.TransferActivity;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A page in the web container sends torderel:// requests through the bridge and gets the answers. */
@RunWith(RobolectricTestRunner.class)
public class TorderelWebViewActivityTest {

    /**
     * Kept so that tests can recreate the activity and check whether it is finishing.
     */
    private ActivityController<TorderelWebViewActivity> page;
    /**
     * The first fragment's WebView. It must be read again after any recreate, because the old
     * instance's view is gone.
     */
    private WebView webView;
    /**
     * Set by the pending callback's onSuccess, this holds the data the closing page hands to its
     * opener.
     */
    private JSONObject openerGot;

    @Before
    public void openPage() {
        // Registered before the activity is built so the activity has a callback to hand its data
        // to on close. The failure branch records nothing, so a failed close leaves openerGot
        // null.
        TorderelWebViewActivity.setPendingCallback(new JsCallback2() {
            @Override
            public void onSuccess(JSONObject data) {
                openerGot = data;
            }

            @Override
            public void onFailed(RequestError error, JsonObject data, JsonObject extra) {
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TorderelWebViewActivity.class)
                .putExtra(TorderelWebViewActivity.KEY_URL, "https://h5.example/index.html");
        // setup takes the activity through create, start and resume, so its fragment and WebView
        // exist when they are read on the next line.
        page = Robolectric.buildActivity(TorderelWebViewActivity.class, intent).setup();
        webView = ((WebFragment) page.get().getSupportFragmentManager().getFragments().get(0)).getWebView();
    }

    /** What the page's script sends; returns the argument its function cb was called with. */
    private JSONObject send(String url) throws Exception {
        // Appending callBackName=cb makes the bridge answer by calling the page function cb. The
        // url must already hold a query, because the name is joined with an ampersand.
        return answerTo(() -> call(url + "&callBackName=cb"));
    }

    /** The page's script sends the request; the answer may come later. */
    private void call(String url) throws Exception {
        // Fetches the object that the activity registered under the bridge's interface name, which
        // is the one the page's script would reach.
        Object bridge = shadowOf(webView).getJavascriptInterface(JsBridge.JS_INTERFACE_NAME);
        Method call = bridge.getClass().getMethod("call", String.class);
        // Lets the reflective call go through even when the object's class is not public.
        call.setAccessible(true);
        call.invoke(bridge, url);
    }

    /** Takes the step and returns the argument of the call of cb that it brings. */
    private JSONObject answerTo(Step step) throws Exception {
        // Read before the step so the wait can tell a new evaluation apart from the previous
        // answer.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        step.take();
        // each answer is a new string
        StandIn.await(() -> shadowOf(webView).getLastEvaluatedJavascript() != before);
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The answer must have exactly the form cb(...). The substring from 3 to length−1 strips
        // "cb(" and ")", so cb({"status":1}) yields {"status":1}.
        assertTrue(js, js.startsWith("cb(") && js.endsWith(")"));
        return new JSONObject(js.substring(3, js.length() - 1));
    }

    /**
     * Like Runnable but allowed to throw, so reflective and asserting steps can be passed as
     * lambdas.
     */
    private interface Step {
        void take() throws Exception;
    }

    @Test
    public void closeRequestAnswersThePageAndHandsItsDataToTheOpener() throws Exception {
        // The data value is URL-encoded JSON for {"paid":true}. The page gets status 1, the
        // opener's callback gets the decoded object, and the activity finishes.
        JSONObject answer = send("torderel://closeWebView?data=%7B%22paid%22%3Atrue%7D");
        assertEquals(1, answer.getInt("status"));
        assertTrue(openerGot.getBoolean("paid"));
        assertTrue(page.get().isFinishing());
    }

    @Test
    public void pageTurnedWithTheScreenStillHandsItsDataToTheOpener() throws Exception {
        // Recreation rebuilds the activity as a configuration change would. Exactly one fragment
        // must remain, and the WebView is fetched again from the new instance.
        page.recreate();
        assertEquals(1, page.get().getSupportFragmentManager().getFragments().size());
        webView = ((WebFragment) page.get().getSupportFragmentManager().getFragments().get(0)).getWebView();
        send("torderel://closeWebView?data=%7B%22paid%22%3Atrue%7D");
        assertTrue(openerGot.getBoolean("paid"));
    }

    @Test
    public void locationGoesToThePageOnlyOnceTheUserAllowsIt() throws Exception {
        // Index 0 records allow and index 1 records retain, as the callback lambda writes them.
        boolean[] allowedAndKept = new boolean[2];
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://h5.example",
                (origin, allow, retain) -> { allowedAndKept[0] = allow; allowedAndKept[1] = retain; });
        // Nothing is granted while the dialog is still unanswered.
        assertFalse(allowedAndKept[0]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> allowedAndKept[0]);
        assertTrue(allowedAndKept[0]);
        // The grant covers this time only and is not retained.
        assertFalse(allowedAndKept[1]);
    }

    @Test
    public void storageSetThenGetThroughTheBridge() throws Exception {
        // The stored value is the encoded JSON {"no":"A7"}. get answers it back as a JSON object
        // under data, not as a string.
        assertEquals(1, send("torderel://Storage.set?key=order&value=%7B%22no%22%3A%22A7%22%7D").getInt("status"));
        JSONObject answer = send("torderel://Storage.get?key=order");
        assertEquals(1, answer.getInt("status"));
        assertEquals("A7", answer.getJSONObject("data").getString("no"));
    }

    @Test
    public void unknownModuleIsAnsweredWithTheBridgeError() throws Exception {
        // No handler exists for this module, so the bridge answers status 0 with its no-handler
        // error code.
        JSONObject answer = send("torderel://No.suchModule?x=1");
        assertEquals(0, answer.getInt("status"));
        assertEquals(JsBridge.ERROR_CODE_NO_HANDLER, answer.getString("errorCode"));
    }

    @Test
    public void promptWithUnreadableButtonsIsStillShownAndAnswered() throws Exception {
        // btns holds text that is not valid JSON, yet the prompt still shows. call is used instead
        // of send because the answer comes only after a button press.
        call("torderel://UI.prompt?title=t&content=c&btns=%7Bok&callBackName=cb");
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Pressing the negative button produces the answer, with clicked set to cancel.
        JSONObject answer = answerTo(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        assertEquals("cancel", answer.getJSONObject("data").getString("clicked"));
    }

    @Test
    public void transLocationOpensTheShippedPageWithTheCoordinates() throws Exception {
        // The coordinates pass unchanged into the query of a page shipped in the assets. That
        // asset must exist and mention longitude.
        assertEquals(1, send("torderel://ViewTransLocation?longitude=121.4737&latitude=31.2304").getInt("status"));
        Intent opened = shadowOf(page.get()).getNextStartedActivity();
        assertEquals("file:///android_asset/gaode_map.html?longitude=121.4737&latitude=31.2304",
                opened.getStringExtra(TorderelWebViewActivity.KEY_URL));
        String html = new String(page.get().getAssets().open("gaode_map.html").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html.contains("longitude"));
    }

    @Test
    public void savedImageIsToldAndAnswered() throws Exception {
        // Granted up front so saving goes ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 bitmap is encoded as PNG, then as a base64 data URL, then URL-encoded so it
        // survives as a single query value.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String image = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        assertEquals(1, send("torderel://saveImagetoGallery?imageUrl=" + URLEncoder.encode(image, "UTF-8")).getInt("status"));
        // Only the toast's fixed saved-to prefix is checked, not the path that follows it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
    }

    @Test
    public void bankCardScanWithNoOrientationOpensTheScannerAndAnswersTheNumber() throws Exception {
        // All three permissions are granted first so no request dialog stands between the call and
        // the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // a scan request that gives no orientation
        call("torderel://ocrBankCardV2?callBackName=cb");
        StandIn.await(() -> shadowOf(page.get()).peekNextStartedActivity() != null);
        // The activity starts TransferActivity, which is built by hand from that intent.
        // TransferActivity in turn starts the scanner for a result.
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup().get();
        Intent scanner = shadowOf(transfer).getNextStartedActivityForResult().intent;
        // With no orientation in the request, the scanner intent carries 2. The 0 here is only the
        // default for a missing extra.
        assertEquals(2, scanner.getIntExtra("extra_card_orientation", 0));
        // the scanner reads the number and gives no picture, which the page did not ask for
        JSONObject answer = answerTo(() -> shadowOf(transfer).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("extra_card_number", "6222020200112233445")));
        // The number extra comes back as cardNumber inside the answer's data.
        assertEquals("6222020200112233445", answer.getJSONObject("data").getString("cardNumber"));
    }

    @Test
    public void videoRecordedForThePagesFileInputIsHandedToIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A one-element holder lets the callback lambda record the uris it is handed.
        Uri[][] chosen = new Uri[1][];
        // the page's <input type="file" accept="video/*"> is tapped
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"video/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        StandIn.await(() -> shadowOf(page.get()).peekNextStartedActivity() != null);
        TransferActivity transfer = Robolectric.buildActivity(TransferActivity.class, shadowOf(page.get()).getNextStartedActivity()).setup().get();
        Intent camera = shadowOf(transfer).getNextStartedActivityForResult().intent;
        // the camera app records into the file it was given and returns no data
        shadowOf(transfer).receiveResult(camera, Activity.RESULT_OK, null);
        // The page receives a file-scheme uri whose path ends in .mp4.
        assertEquals("file", chosen[0][0].getScheme());
        assertTrue(chosen[0][0].getPath(), chosen[0][0].getPath().endsWith(".mp4"));
    }

    @Test
    public void speechInputStopAnswersWithTheResult() throws Exception {
        // Granted so that starting recognition needs no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertEquals(1, send("torderel://startASR?from=page").getInt("status"));
        JSONObject answer = send("torderel://stopASR?from=page");
        assertEquals(1, answer.getInt("status"));
        // With no audio fed in, the recognised text is empty, yet stop still answers status 1.
        assertEquals("", answer.getJSONObject("data").getString("asrResult"));
    }
}
