package com.torderel.openplatform.box.connection.audio;

/**
 * 功能： 音频扫描事件类型
 */
public enum AudioScanEvent {
	NONE,
	SCAN_START,// 扫描开始
	SCAN_STOP,// 扫描结束
	/**
	 * DEVICE_FOUND is sent after the onAudioBoxConnected listeners have run.
	 */
	DEVICE_FOUND// 发现盒子
}
