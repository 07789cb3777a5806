/*
 * Lists the handler classes that the web view bridge can dispatch to, handing them to the registry
 * base class. Each handler in this package answers one module name through its initModuleName,
 * such as getHttp, exit, tts.speak or stopASR. To expose a new JS module, write a UriHandler
 * subclass and add its class to the array here.
 */
package com.torderel.minicashbox.urlhandler;

import android.app.Application;

import com.torderel.wallet.kits.core.UriHandler;
import com.torderel.wallet.kits.core.UriHandlerRegistry;

public class CashboxHandlerStore extends UriHandlerRegistry {

    public CashboxHandlerStore(Application application) {
        super(application);
    }

    @Override
    public <T extends UriHandler> Class<T>[] registHandlers() {
        // The raw Class array is returned as Class<T>[] through an unchecked conversion, so every
        // entry must be a UriHandler subclass for that to hold. The group comments mark the
        // plugin-page entry points, the speech synthesis handlers and the speech recognition
        // handlers.
        return new Class[]{
            HttpShareHandler.class,//获取请求头公共参数
                    ToastHandler.class,//提示信息
                    SwipeCardHandler.class,
                    TokenHandler.class,//获取token
                    UserInfoGetHandler.class,//获取用户信息
                    LoadingHandler.class,//加载挡板
                    TelHandler.class,//打电话
                    ToLoginHandler.class,//跳登录页
                    LoginHandler.class,// 登录
                    UserAuthLoginHandler.class, //用户授权登录
                    ShareRecommendHandler.class, // 分享好友
                    RepealOrderHandler.class,//撤销流水
                    ViewInsuranceSlipHandler.class,//查看凭证
                    CheckLivenessHandler.class,//人脸识别
                    LogoutHandler.class,//退出登录
                    UserAuthLogoutHandler.class,//取消用户授权
                    AddSnHandler.class,//保存SN号
                    LocationHandler.class,//定位权限
                    OcrBankCardHandler.class,
                    ToHomeHandler.class,//去首页
                    ExitPageHandler.class,//返回上个原生页面
                    ClientInfoGetHandler.class,//交易信息
                    CouponSelectHandler.class,//选优惠券
                    SaveImageToGalleryHandler.class,//保存图片到相册
                    PictureChoiceHandler.class,//照片选择
                    ToSwipePageHandler.class,
                    LoadCallBackHandler.class,
                    WeChatMinProgramHandler.class,
        OpenUrlHandler.class,//打开对应链接
        SetClientInfoHandler.class, //设置交易信息接口
        ViewTransLocationHandler.class,//查看位置
        UpdatePosHandler.class,//检测版本更新
        AboutHandler.class,//关于页
        SlideCardHandler.class,//刷卡
        UpdateMerchantPhotoHandler.class, //获取影像件
        SlideCardNfcHandler.class,//刷卡
        OcrBankCardHandlerV2.class,//扫银行卡
        LoginSignHandler.class,//获取签名信息
        TencentFaceHandler.class,//人脸识别
        MerchantListHandler.class,//收款合同编号列表

                    //-----H5插件化方案--------------------
                    TencentFaceVerifyHandler.class,// H5请求腾讯人脸识别的入口
                    OpenPartialWebViewHandler.class,// 该模块的H5插件化页面打开入口
                    //----------------
                    // 语音合成
                    AiTtsStartHandler.class,
                    AiTtsSpeakHandler.class,
                    AiTtsStopHandler.class,
                    AiTtsPauseHandler.class,
                    AiTtsSettingHandler.class,
                    // 语音识别
                    AsrStartHandler.class,
                    AsrStopHandler.class
        };
    }
}
