/*
 * Shares a web link to WeChat through its OpenSDK library. execute reads title, detail, type and
 * link from the page's object and calls share with target 0 for "Friend" or 1 for "FriendCircle".
 * share builds a webpage message with a bundled PNG thumbnail and sends it as a chat or timeline
 * request. The page always gets the default result, whatever the outcome.
 */
package com.torderel.minicashbox.webview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.fragment.app.FragmentActivity;

import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.utils.AlertUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享推荐到微信好友或朋友圈
 */

public class ShareRecommendFunction extends BaseWebFunction {
    private static final String FRIENDFLAG = "Friend";
    private static final String FRIENDCIRCLEFLG = "FriendCircle";
    public static final String JS_METHOD_NAME = "shareRecommend";

    public ShareRecommendFunction(FragmentActivity activity, JavascriptBridge mJavascriptBridge) {
        super(activity, mJavascriptBridge);
    }

    @Override
    public JSONObject execute(JSONObject jsonObject) {
        if (jsonObject == null) {
            return mDefaultResult;
        }
        try {
            // getString throws when any of the four keys is missing, so a partial object shares
            // nothing and only logs the error.
            String title = jsonObject.getString("title");
            String content = jsonObject.getString("detail");
            String type = jsonObject.getString("type");
            String link = jsonObject.getString("link");
            Log.INSTANCE.debug("title:"+title+" content:"+content+" type:"+type+" link:"+link);
            // Any other type value, including a different letter case, is ignored.
            if (FRIENDFLAG.equals(type)) {
                share(mContext, title, content, link, 0);
            } else if (FRIENDCIRCLEFLG.equals(type)) {
                //分享到微信朋友圈
                share(mContext, title, content, link, 1);
            }
        } catch (JSONException e) {
            Log.INSTANCE.error(e, e.getMessage());
        }
        return mDefaultResult;
    }

    private void share(Activity activity, String title, String content, String link, int mTarget) {
        //官方包的key,这里固定设置死在里面
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        try {
            // Without the app installed, the user sees a Toast and nothing is sent.
            if (!api.isWXAppInstalled()) {
                //提醒用户没有安装微信
                AlertUtil.showToast(mContext, R.string.please_install_weichat);
                return;
            }
            String url = link;
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webPage);
            Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.hongbao);
            //缩略图
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG ignores the quality value 100; the whole encoded image becomes thumbData.
            thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
            msg.thumbData = baos.toByteArray();
            msg.title = title;
            msg.description = content;
            //自动打开微信
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            // Target 0 maps to a chat session; any other value maps to the timeline.
            req.scene = mTarget == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        } catch (Exception e) {
            // Failures such as a failed bitmap decode or SDK errors are only logged.
            Log.INSTANCE.error(e, e.getMessage());
        }
    }
}
