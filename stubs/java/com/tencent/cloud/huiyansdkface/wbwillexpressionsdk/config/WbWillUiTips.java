// Stand-in for the part of Tencent's face-verification SDK (huiyansdkface) that the tree lacks: the texts shown during the will check.
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.config;

public class WbWillUiTips {
    public String kyc_will_play_text_in_frame = "请保持人脸在框内";
    public String kyc_will_listen_and_confirm = "请听清播报内容";
    public String kyc_will_playing = "正在播报";
    public String kyc_will_answer_question = "请回答问题";
    public String kyc_will_detecting = "正在识别";
    public String kyc_will_asr_wait_tip = "正在识别，请稍候";
}
