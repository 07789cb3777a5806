/*
 * Contract for one QR code payment flow. A screen prepares a trade and shows its code, queries its
 * status, and reports failure or timeout. It also fills the amount split into yuan and fen views,
 * and supplies the string resources for its title and hint.
 */
package com.torderel.minicashbox.business.pay;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.torderel.commonlib.imageframework.callback.IImageLoaderResultCallBack;

public interface QrCodePayInterface {
    void setHintView(Activity activity);

    void prepareTrading(Activity activity,String nONum,ImageView view, IImageLoaderResultCallBack callBack,String source,String totalAmount);

    void queryStatus(Activity activity);

    void prepareCoupon(Activity activity,String picUrl,String qrInfo,int paySucAction);

    //支付失败
    void payFaild(String errorMessage,Activity activity);

    void setAmount(TextView yuanView, TextView fenView);

    void onTimeOut(Activity activity);

    void onDestroy();

    @StringRes
    int getTitleBarTitleId();

    @StringRes
    int getHintTipId();
}
