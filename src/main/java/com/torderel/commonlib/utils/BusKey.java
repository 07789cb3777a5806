/*
 * String keys shared by the senders and receivers of events on the event bus. An event reaches a
 * subscriber only when both sides use the same constant, so changing a value affects every user of
 * that key.
 */
package com.torderel.commonlib.utils;

/**
 * @description liveeventbus key
 */
public class BusKey {

	public static final String REFRESH_TODAY_STATE = "refresh_today_state";
	//语音收款引擎错误
	public static final String VOICE_ENGINE_ERROR = "voice_engine_error";
	//父webview加载拿到url后做url 映射
	public static final String WEBVIEW_ACTIVITY_URL_MAPPING = "webview_activity_url_mapping";
	//finish webview activity
	public static final String WEBVIEW_ACTIVITY_STOP = "webview_activity_stop";
	//通知首页跳转到AI Chat页面
	public static final String NAVIGATE_AI_PAGE = "navigate_ai_page";
	//通知首页刷新右上角小红点
	public static final String UPDATE_HOME_TOP_RIGHT_MESSAGE_COUNT = "update_home_top_right_message_count";
}
