/*
 * Handles the shareRecommend request from the web page by posting a web-page link to WeChat,
 * either to a chat or to the timeline. onReceiveUri copies the query parameters into fields, logs
 * them as JSON and picks the scene. If an image URL is present, downloadImage fetches it with
 * Fresco and saves it as a PNG in the cache directory before calling share; otherwise share runs
 * at once. share builds the message, attaches a thumbnail that fits the size limit, sends it and
 * reports to the stored callback. The fields carry the request from onReceiveUri to share, which
 * may run later from the download callback.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.torderel.commonlib.logger.Log;
import com.torderel.commonlib.utils.GsonUtils;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.utils.AlertUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.JsCallback2;
import com.torderel.wallet.kits.core.JsRequestBuilder;
import com.torderel.wallet.kits.core.RequestError;

public class ShareRecommendHandler extends UriHandler {
    public static final String MODULE_NAME = "shareRecommend";
    /**
     * 图片错误
     */
    private static final String ERROR_CODE_WECHAT_SHARE_FAILED = "-2";

    /**
     * 图片错误
     */
    private static final String ERROR_TEXT_WECHAT_SHOARE_FAILED = "微信分享图片失败,失败原因:%s";


    private static final String TITLE = "title";

    private static final String DETAIL = "detail";

    private static final String IMAGE_URL = "imageUrl";
    /**
     * Type值
     */
    private static final String TYPE = "type";

    private static final String LINK = "link";


    private static final String FRIEND_FLAG = "Friend";

    private static final String FRIEND_CIRCLE_FLAG = "FriendCircle";

    /**
     * 最大允许分享缩略图
     */
    private static final int WECHAT_MAX_SHARE_IMAGE_SIZE = 32768;

    /**
     * 分享给好友
     */
    private static final int FLAG_SHARE_FRIEND = 0;

    /**
     * 分享到朋友圈
     */
    private static final int FLAG_SHARE_FRIEND_CIRCLE = 1;


    /**
     * Application context, used for the Fresco request, the cache directory, resources and toasts
     * without holding an Activity.
     */
    private Context mContext;

    /**
     * Callback of the latest request; share reports to it, possibly only after the image download
     * finishes.
     */
    private JsCallback2 mResponseCallback;

    /**
     * Request values are kept in fields because share reads them later instead of taking them as
     * arguments.
     */
    private String mTitle;
    private String mContent;
    private String mLinkUrl;
    private int mShareFlag;

    public ShareRecommendHandler(Application application) {
        super(application);
        mContext = application.getApplicationContext();
    }


    @Override
    public void onReceiveUri(JsRequestBuilder uri, JsCallback2 result) {

        mResponseCallback = result;

        mTitle = uri.getQueryParameter(TITLE);
        mContent = uri.getQueryParameter(DETAIL);
        String typeValue = uri.getQueryParameter(TYPE);
        mLinkUrl = uri.getQueryParameter(LINK);
        String imgUrl = uri.getQueryParameter(IMAGE_URL);
        Map<String, String> lop = new HashMap<>();
        lop.put(TITLE, mTitle);
        lop.put(DETAIL, mContent);
        lop.put(TYPE, typeValue);
        lop.put(LINK, mLinkUrl);
        lop.put(IMAGE_URL, imgUrl);

        String jsonString = GsonUtils.toJson(lop);
        Log.INSTANCE.info("微信分享 : " + jsonString);


        // Only an exact, case-sensitive match of "Friend" selects a chat share; any other value,
        // including null or FriendCircle, goes to the timeline.
        if (TextUtils.equals(FRIEND_FLAG, typeValue)) {
            mShareFlag = FLAG_SHARE_FRIEND;
        } else {
            mShareFlag = FLAG_SHARE_FRIEND_CIRCLE;
        }
        // A missing or empty imageUrl skips the download and shares with the bundled fallback
        // thumbnail.
        if (!TextUtils.isEmpty(imgUrl)) {
            downloadImage(imgUrl);
        } else {
            share(null);
        }
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes only when they fit the limit, inclusive:
     * 32768 bytes passes, 32769 returns null. Callers treat null as the signal to fall back to
     * another image.
     */
    private byte[] checkShareBitmapSize(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] bytes = stream.toByteArray();
        if (bytes.length > WECHAT_MAX_SHARE_IMAGE_SIZE) {
            return null;
        }
        return bytes;
    }

    private void downloadImage(String url) {
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(url), mContext);
        CallerThreadExecutor executor = CallerThreadExecutor.getInstance();
        // The subscriber runs on CallerThreadExecutor, so its callbacks run directly on the thread
        // that delivers the result instead of being posted elsewhere.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {

                Log.INSTANCE.info("下载图片 下载结果 : " + bitmap);
                long timeMillis = System.currentTimeMillis();
                File file = new File(mContext.getCacheDir(), String.valueOf(timeMillis));
                try (FileOutputStream outputStream = new FileOutputStream(file)) {
                    // The decoded bitmap is written to disk and share decodes it back from that
                    // file; a failed compress or any exception still shares, just without this
                    // image.
                    boolean result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    if (result) {
                        share(file);
                    } else {
                        share(null);
                    }
                } catch (Exception i) {
                    share(null);
                }

            }

            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Log.INSTANCE.info("下载图片 下载失败 :");
                // A failed download still shares, using the fallback thumbnail.
                share(null);
            }
        }, executor);
    }

    private void share(File imageFile) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        try {
            // Without WeChat installed only a toast is shown; neither onSuccess nor onFailed is
            // called for this request.
            if (!iwxapi.isWXAppInstalled()) {
                AlertUtil.showToast(mContext, R.string.please_install_weichat);
                return;
            }
            //初始化一个WXWebpageObject对象，填写分享的网页链接
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mLinkUrl;
            //用webview对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);

            byte[] bytes = null;
            // Thumbnail choice: the downloaded file if its PNG fits the limit, otherwise the
            // bundled drawable; if that also exceeds the limit, thumbData stays null.
            if (imageFile != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                bytes = checkShareBitmapSize(bitmap);
            }
            if (bytes == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.hongbao);
                bytes = checkShareBitmapSize(bitmap);
            }

            msg.thumbData = bytes;
            msg.title = mTitle;
            msg.description = mContent;

            //构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // Flag 0 (chat) maps to the session scene; every other value maps to the timeline.
            if (mShareFlag == 0) {
                req.scene = SendMessageToWX.Req.WXSceneSession;
            } else {
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
            }
            iwxapi.sendReq(req);
            // Success is reported as soon as sendReq returns; its boolean result does not change
            // the outcome.
            mResponseCallback.onSuccess(new JSONObject());
        } catch (Exception e) {
            // Any exception while building or sending becomes error code -2, with the exception
            // message formatted into the Chinese error text.
            Log.INSTANCE.error(e, e.getMessage());
            String errorDetail = String.format(Locale.CHINA, ERROR_TEXT_WECHAT_SHOARE_FAILED, e.getMessage());
            RequestError requestError = new RequestError(ERROR_CODE_WECHAT_SHARE_FAILED, errorDetail);
            mResponseCallback.onFailed(requestError, null, null);
        }
    }


    @Override
    public void onResponsed() {

    }

    @Override
    public String initModuleName() {
        return MODULE_NAME;
    }


}
