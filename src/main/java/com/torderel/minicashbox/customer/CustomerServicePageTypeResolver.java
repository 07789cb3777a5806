/*
 * Maps the page shown in a TorderelWebViewActivity to a customer service pageType. normalizeWebUrl
 * unwraps and decodes the url_key intent extra, the result is lowercased, and matchPageType tests
 * it against fixed path fragments. Any other activity, and any URL that matches no fragment, gives
 * an empty string. logDebug has an empty body, so the messages built in resolve are thrown away.
 */
package com.torderel.minicashbox.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torderel.iboxpaywebview.TorderelWebViewActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 客服入口 pageType 识别器。
 * <p>
 * 根据 WebView Activity 的 url_key 地址（展开 url 参数包装并解码后）匹配，
 * 返回对应的 pageType：
 * <ul>
 *   <li>acctbook</li>
 *   <li>device</li>
 *   <li>mcht_info</li>
 *   <li>""        — 不匹配任何场景</li>
 * </ul>
 */
public final class CustomerServicePageTypeResolver {

	@Deprecated
	private static final String TAG = "CustomerServicePageType";

	@Deprecated
	private static final int URL_DECODE_MAX_COUNT = 2;

	// ---- 主入口 ------------------------------------------------------------

	/**
	 * 根据 Activity 当前展示的页面判断 pageType。
	 *
	 * @param activity 当前 Activity
	 * @return pageType 字符串；返回空字符串表示不匹配
	 */
	public String resolve(Activity activity) {
		if (!(activity instanceof TorderelWebViewActivity)) {
			logDebug("CustomerServicePageType pageType 识别跳过: activity=" + activity.getClass().getName());
			return "";
		}

		Intent intent = ((TorderelWebViewActivity) activity).getIntent();
		String rawUrl = intent != null ? intent.getStringExtra("url_key") : null;
		String url = rawUrl != null ? rawUrl : "";
		// Lowercasing with Locale.ROOT happens after decoding, so decoded escapes and mixed case
		// such as Cashbox-Repair still match the lowercase fragments.
		String normalizedUrl = normalizeWebUrl(url).toLowerCase(Locale.ROOT);
		String pageType = matchPageType(normalizedUrl);

		logDebug("CustomerServicePageType pageType 识别结果: activity=" + activity.getClass().getSimpleName()
				+ ", pageType=" + pageType + ", rawUrl=" + url + ", normalizedUrl=" + normalizedUrl);
		return pageType;
	}

	/**
	 * 最多 URL_DECODE_MAX_COUNT 次展开 url 参数包装；没有包装时尝试 URL 解码，无变化即停止。
	 */
	private String normalizeWebUrl(String url) {
		String current = url;
		// Each of the two rounds either replaces current with its url query parameter or, when
		// there is none, decodes it once, and it stops early if the decode changes nothing.
		// Example: a.html?url=b.html%3Furl%3Dc.html becomes b.html?url=c.html and then c.html.
		for (int i = 0; i < URL_DECODE_MAX_COUNT; i++) {
			String wrappedUrl;
			try {
				wrappedUrl = Uri.parse(current).getQueryParameter("url");
			} catch (Throwable e) {
				wrappedUrl = null;
			}
			if (wrappedUrl == null || StringsKt.isBlank(wrappedUrl)) {
				String decodeUrl = decodeUrl(current);
				if (Intrinsics.areEqual(decodeUrl, current)) {
					return current;
				}
				current = decodeUrl;
				continue;
			}
			current = wrappedUrl;
		}
		return current;
	}

	private String matchPageType(String lowerUrl) {
		// The groups are checked in the order acctbook, device, mcht_info, so a URL that contains
		// fragments from several groups gets the type of the first group that matches.
		if (lowerUrl.contains("cashbox-acctbook")
				|| lowerUrl.contains("cashbox_acctbook")
				|| lowerUrl.contains("cashbox-payment-h5/#/acctbook")) {
			return "acctbook";
		}
		if (lowerUrl.contains("cashbox-common/#/binddevices")
				|| lowerUrl.contains("cashbox-repair")
				|| lowerUrl.contains("cashbox-toolcost")) {
			return "device";
		}
		if (lowerUrl.contains("cashbox-unitydebitcard")
				|| lowerUrl.contains("cashbox-datachange")
				|| lowerUrl.contains("cashbox-common/#/mymes")
				|| (lowerUrl.contains("hxq-common-h5/#/other")
						&& lowerUrl.contains("type=card"))) {
			return "mcht_info";
		}
		return "";
	}

	private String decodeUrl(String url) {
		try {
			return Uri.decode(url);
		} catch (Throwable e) {
			return url;
		}
	}

	private void logDebug(String message) {
	}
}
