/*
 * Shared base for QR code payment screens that renders the code, shows the amount and sizes the
 * window; the remaining interface methods, including payFaild, come from subclasses. displayQrCode
 * draws the code locally from mQrInfo when it is set, otherwise it loads mPicUrl through the image
 * loader. setAmount reads mTotalAmount, so that field has to be set before it runs. onDestroy and
 * onTimeOut share mPayCancel, so the timeout failure path runs at most once and never after
 * destruction.
 */
package com.torderel.minicashbox.business.pay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.torderel.commonlib.imageframework.callback.IImageLoaderResultCallBack;
import com.torderel.commonlib.imageframework.manager.ImageLoaderManager;
import com.torderel.commonlib.imageframework.options.ImageLoaderOptions;
import com.torderel.commonlib.imageframework.strategy.DiskCacheStrategy;
import com.torderel.commonlib.logger.Log;
import com.torderel.minicashbox.R;
import com.torderel.minicashbox.utils.AlertUtil;
import com.torderel.minicashbox.utils.qrcode.QRCodeUtil;

import java.io.File;
import java.io.FileOutputStream;

public abstract class BasePayOrderCodeImpl implements QrCodePayInterface {
    static final String QRCODE_PAY_TYPE_KEY = "qrcode_type";

    static final int RESPONSE_PAY_SUC = 0;  // PC_NOTICE：0 成功
    static final int RESPONSE_WAITINGFOR_PAY = 1;   // PC_NOTICE：1 待支付
    static final int RESPONSE_PAY_TIMEOUT = 4; // PC_NOTICE：4 超时
    static final int RESPONSE_WAITING_SCAN = 6; // 等待扫码

    static final String ORDER_NO = "orderNo";

     /**
      * Set by onDestroy or by the first timeout; once it is true, onTimeOut does nothing.
      */
     boolean mPayCancel = false;

     protected String mOrderNo;

     String mPicUrl;

     String mQrInfo;

     String mCheckCode;

     String mSource;

     String mTotalAmount;

    /**
     * Skips the memory cache and disables disk caching, so every call fetches mPicUrl again
     * instead of reusing an earlier picture.
     */
    private void displayQrCodeByPicUrl(ImageView imageView, IImageLoaderResultCallBack callBack) {
        ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder().
                setView(imageView).
                setDestNetUrl(mPicUrl).
                setDestScaleType(ImageView.ScaleType.FIT_CENTER).
                        setIsSkipMemoryCache(true).
                        setDiskCacheStrategy(DiskCacheStrategy.NONE).
                        setResultCallBack(callBack).
                        builder();
        ImageLoaderManager.INSTANCE.showImage(imageLoaderOptions);
    }

    private void displayQrCodeByQrInfo(ImageView imageView, IImageLoaderResultCallBack callBack) {
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(mQrInfo, width, height);
        imageView.setImageBitmap(bitmap);

        Context context = imageView.getContext();

        // A timestamp-named PNG goes into the cache directory, so each display writes its own
        // file.
        String fileName = String.valueOf(System.currentTimeMillis());
        File file = new File(context.getCacheDir(), fileName);
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                Uri imageUri;
                // Before Android 7.0 a plain file URI is used. From 7.0 on, a FileProvider content
                // URI is used, and its authority must match the provider declared for the app.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    imageUri = Uri.fromFile(file);
                } else {
                    imageUri = FileProvider.getUriForFile(context, "com.torderel.minicashbox.fileprovider", file);
                }

                // Reloads the same image from the file through the loader, so the caller's
                // callback gets a result just as on the URL path.
                ImageLoaderOptions imageLoaderOptions = new ImageLoaderOptions.Builder().
                        setView(imageView).
                        setDestNetUrl(imageUri.toString()).
                        setDestScaleType(ImageView.ScaleType.FIT_CENTER).
                                setResultCallBack(callBack).
                                builder();
                ImageLoaderManager.INSTANCE.showImage(imageLoaderOptions);
            } else {
                AlertUtil.showToast(context, "图片显示失败");
                Log.INSTANCE.debug("图片显示失败");
            }
        } catch (Exception e) {
            String message = e.getMessage();
            Log.INSTANCE.debug("图片显示失败 : " + message);
        }
    }

    /**
     * A non-null mQrInfo wins even when mPicUrl is also set.
     */
    public void displayQrCode(ImageView imageView, IImageLoaderResultCallBack callBack) {
        if (mQrInfo != null) {
            displayQrCodeByQrInfo(imageView, callBack);
        } else {
            displayQrCodeByPicUrl(imageView, callBack);
        }
    }

    @Override
    public void onDestroy() {
        mPayCancel = true;
    }

    @Override
    public void onTimeOut(Activity activity) {
        if (!mPayCancel){
            mPayCancel = true;
            payFaild("Time Out",activity);
        }
    }

    @Override
    public void setAmount(TextView yuanView,TextView fenView) {
        //金额返回默认为以分为单位
        try {
            // Two digits or fewer is under one yuan: "5" shows 0 yuan and 05 fen, "45" shows 0 and
            // 45, and an empty string gives an empty fen part.
            if (mTotalAmount.length()<=2){
                yuanView.setText(yuanView.getResources().getString(R.string.pay_amount_yuan_text,"0"));
                fenView.setText(fenView.getResources().getString(R.string.pay_amount_fen_text,mTotalAmount.length()==1?"0"+mTotalAmount:mTotalAmount));
            }
            else {
                // The last two digits are the fen: "12345" gives yuan "123" and fen "45".
                String fen = mTotalAmount.substring(mTotalAmount.length() -2);
                String yuan = mTotalAmount.substring(0,mTotalAmount.length() -2);
                yuanView.setText(yuanView.getResources().getString(R.string.pay_amount_yuan_text,yuan));
                fenView.setText(fenView.getResources().getString(R.string.pay_amount_fen_text,fen));
            }
        } catch (Exception e) {
            Log.INSTANCE.error(e,e.getMessage());
        }
    }

    /**
     * Fills params with the full screen width and the height below the top of the visible display
     * frame. The caller still has to apply params to the window.
     */
    public void setParams(WindowManager.LayoutParams params, Activity activity){
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Example: a 1920-pixel screen whose visible frame starts at 72 gives a height of 1848.
        int contentViewHeight = dm.heightPixels - frame.top;
        params.height = contentViewHeight;
        params.width = dm.widthPixels;
    }


}
