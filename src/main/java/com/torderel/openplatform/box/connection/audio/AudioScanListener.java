package com.torderel.openplatform.box.connection.audio;

/**
 * 功能： 音频扫描事件监听器
 */
public interface AudioScanListener {
	/**
	 * 对应的扫描事件被触发。
	 * 
	 * @param evt 扫描事件
	 */
	public void onScanAudioEvent(AudioScanEvent evt);

	/**
	 * 发现盒子
	 * 
	 * @param boxUUID
	 *            盒子的唯一标识号
	 */
	public void onAudioBoxConnected(String boxUUID);

	/**
	 * 检测到插入了一个音频设备
	 */
	public void onAudioJackPlugged();

	/**
	 * 检测到拔出了一个音频设备
	 */
	public void onAudioJackUnPlugged();

	/**
	 * 检测到一个不兼容的盒子。
	 */
	public void onUnCompatibleBox();



}
