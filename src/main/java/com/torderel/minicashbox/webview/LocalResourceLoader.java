/*
 * Serves a fixed set of bundled JavaScript libraries from assets/web/pub_js_lib instead of the
 * network. getLocalFile returns a response for a matching .js URL and null otherwise, which leaves
 * loading to the WebView.
 */
package com.torderel.minicashbox.webview;

import android.content.res.Resources;
import android.webkit.WebResourceResponse;

import com.torderel.commonlib.logger.Log;

import java.io.IOException;

/**
 * - 根据已有的 js 文件列表在内置资源中进行查找，如果存在，则直接加载到 WebView 中进行使用，
 * 如果不存在，则由WebView自行进行处理(即通过网络去下载所需的 js)。
 */
public class LocalResourceLoader {

    public static WebResourceResponse getLocalFile(String url, Resources resources) {
        if (null == url) {
            return null;
        }

        if (!url.endsWith(".js")) {
            return null;
        }


        return getTypeOfJs(url, resources);
    }


    private static WebResourceResponse getTypeOfJs(String url, Resources resources) {
        //内置的js文件，放在assets中
        String[] jsPaths = {
                "angular.min.js", "angular-ui-router.min.js",
                "lodash.custom.js", "zepto.min.js",
        };
        // Matching is by URL suffix, so a query string after the file name prevents a match; the
        // first listed name that matches wins.
        for (String jsPath : jsPaths) {
            if (null != url && url.endsWith(jsPath)) {
                WebResourceResponse response = null;
                try {
                    Log.INSTANCE.debug(url+",load with local");
                    response = new WebResourceResponse("application/x-javascript", "UTF-8",
                            resources.getAssets().open("web/pub_js_lib/" + jsPath));
                } catch (IOException e) {
                    // If the asset cannot be opened, response stays null and the WebView loads the
                    // file itself.
                    Log.INSTANCE.error(e, e.getMessage());
                }
                return response;
            }
        }
        return null;
    }
}
