/*
 * Shows a signing pad for the current card trade, turns the drawn signature into a small encoded
 * image, then moves the trade on to payment or to a risk check. onCreate takes the current
 * ICashBox and fills the amount and time labels. Once the activity is resumed, it builds a
 * PaintView sized from the screen, and strokes collect in that view's cached bitmap. Confirm
 * scales the bitmap to 240x80 and converts it on an IO thread; on the main thread it then stores
 * the Base64 text on the trading data or hands over the raw bitmap. continueNextTrading asks
 * LimitIntercept whether a card photo or four-element check is needed, and the results of those
 * screens return through onActivityResult.
 */
package com.torderel.minicashbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.torderel.cashbox_net_lib.model.SettleType
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.bean.CheckResult
import com.torderel.minicashbox.business.s0trading.FourElementActivity
import com.torderel.minicashbox.business.s0trading.LimitIntercept
import com.torderel.minicashbox.business.s0trading.RiskTakePhotoActivity
import com.torderel.minicashbox.utils.CommonUtil
import com.torderel.minicashbox.utils.StringUtil
import com.torderel.minicashbox.viewmodels.CountlyViewModel
import com.torderel.openplatform.box.ICashBox
import com.torderel.picturelibrary.PictureConverter
import java.io.ByteArrayOutputStream
import java.io.File
import org.apache.commons.codec.binary.Base64
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignatureActivity : Hilt_SignatureActivity() {
    private var mView: PaintView? = null
    private var mBox: ICashBox? = null
    private var mPayMoney: String? = null
    private var mClearSignTv: TextView? = null
    private var mSignHintTv: TextView? = null
    private var mSignLayout: FrameLayout? = null
    private var mFirstConfirmBtn: Button? = null
    private val countlyViewModel: CountlyViewModel by viewModels()
    /**
     * Set to 1 by the first touch on an enabled PaintView and back to 0 by clearView or
     * PaintView.clear, so the hint and clear button change only once per signature.
     */
    private var mSigned = 0 //0未签名,1已签名

    private var mFullSignImg: File? = null

    /**
     * Filled in initSignLayout before any PaintView exists, because PaintView's init sizes its
     * bitmap from these two values.
     */
    private var mScreenWidth = 0
    private var mScreenHeight = 0

    //签名画板触摸监听
    private val mPaintViewTouchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            // Counts finger lifts on the pad and enables confirm on the third: the count goes 0→1,
            // then 1→2, then 2 enables the button and resets to 0.
            MotionEvent.ACTION_UP -> if (mPaintCount >= 2) {
                enableConfirmBtn() //启用确认按钮
                mPaintCount = 0
            } else {
                mPaintCount++
            }
        }
        // Returning false lets the event go on to PaintView.onTouchEvent, which does the actual
        // drawing.
        false
    }

    //获得方向【水平/垂直】
    private var mOrientation = 0

    //签名触摸变化次数,用于启用确认按钮
    private var mPaintCount = 0

    //清除签名按钮监听
    private val mClearButtonClickListener = View.OnClickListener {
        clearView() //重置签名状态
    }

    //取消监听
    private val mCancelButtonClickListener = View.OnClickListener { onBackPressed() }

    //确认监听
    private val mConfirmListener = View.OnClickListener {
        // Drops repeated taps so the conversion and navigation below cannot start twice.
        if (CommonUtil.isFastClick()) {
            return@OnClickListener
        }
        // Takes the strokes committed so far from the pad's cached bitmap; mView exists only after
        // initSignLayout has run on resume.
        val bitmap = zoomImage(mView!!.cachebBitmap)
        bitmap ?: return@OnClickListener
        //禁用签名
        disableSign()
        mFirstConfirmBtn?.isEnabled = false
        //副线程转换png
        Observable.fromCallable {
            // Runs on Schedulers.io(), so the PNG compression and native conversion stay off the
            // main thread.
            val byteStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream)
            val pngBytes = byteStream.toByteArray()
            if (pngBytes != null) {
                var binary: ByteArray? = null
                try {
                    // Any throwable from the native converter is swallowed; binary then stays null
                    // and control drops to the failure branch below.
                    binary = PictureConverter.getInstance().png2jbigNative(pngBytes)
                } catch (ignore: Throwable) {
                    //ignore
                }
                if (null != binary && binary.isNotEmpty()) {
                    val base64 = Base64.encodeBase64String(binary)
                    if (base64.isNullOrEmpty()) {
                        val errorMsg = activity.getString(R.string.error_msg_sign_png_base64_empty)
                        countlyViewModel.sign(false, errorMsg)
                        return@fromCallable PngConverterResult(STATUS_CODE_PNG_CONVERTER_FAILED)
                    }
                    // Text of 1800 characters or more is not accepted; a 1800-character string,
                    // for example, yields the over-length status.
                    return@fromCallable if (base64.length < PICTURE_BASE64_MAX_LENGTH) {
                        PngConverterResult(STATUS_CODE_PNG_CONVERTER_SUCCESS, base64)
                    } else {
                        PngConverterResult(STATUS_CODE_BASE64_ENCODE_OVER_MAX_LENGTH, base64)
                    }
                }
                // Reached when the converter threw or returned no bytes; the failure is reported
                // to countlyViewModel and logged before the failed status is returned.
                val errorMsg = activity.getString(R.string.error_msg_sign_png_empty)
                countlyViewModel.sign(false, errorMsg)
                Log.debug(errorMsg)
            }
            PngConverterResult(STATUS_CODE_PNG_CONVERTER_FAILED)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result.statusCode) {
                    // Only the success status proceeds with the Base64 text, and an empty string
                    // is ignored here.
                    STATUS_CODE_PNG_CONVERTER_SUCCESS -> {
                        countlyViewModel.sign(true)
                        result.base64Result?.let {
                            if (it.isNotEmpty()) {
                                handlePngConverterSuccess(it)
                            }
                        }
                    }
                    // On conversion failure the scaled bitmap itself is handed to the box, and the
                    // trade still continues.
                    STATUS_CODE_PNG_CONVERTER_FAILED -> handlePngConverterFailed(bitmap) //直接返回原图
                    // The trade does not continue: a toast is shown and a fresh pad replaces the
                    // disabled one, so the user must sign again.
                    STATUS_CODE_BASE64_ENCODE_OVER_MAX_LENGTH -> {
                        displayToast(R.string.sign_picture_upload_failed)
                        clearView()
                    }
                }
            }, { throwable ->
                Log.error(throwable, throwable.message)
                // An exception in the stream is handled the same way as a conversion failure, so
                // the trade still continues with the scaled bitmap.
                handlePngConverterFailed(bitmap) //直接返回原图
            })
    }

    /**
     * Resets signing by swapping in a brand-new PaintView with a blank bitmap rather than erasing
     * the old one.
     */
    private fun clearView() {
        // Removes the old pad only if it is still attached to the sign area, so removeView is
        // never called for a view held by another parent.
        if (mView?.parent === mSignLayout && mSignLayout != null) {
            mSignLayout?.removeView(mView)
        }
        mSigned = 0
        mClearSignTv?.isEnabled = false
        mSignHintTv?.visibility = View.VISIBLE
        // The new view must get the touch listener again, because disableSign removed it from the
        // old one.
        mView = PaintView(this@SignatureActivity)
        mSignLayout?.addView(mView)
        mView?.setOnTouchListener(mPaintViewTouchListener)
        mView?.requestFocus()
        mFirstConfirmBtn?.visibility = View.VISIBLE
        // Confirm stays disabled until the new pad has collected three more finger lifts.
        mFirstConfirmBtn?.isEnabled = false
    }

    private fun continueNextTrading() {
        // Returns silently when there is no box or no trading data, leaving the signature pad
        // disabled.
        val box = mBox ?: return
        val tradingData = box.tradingData ?: return
        // The order number as the trade keeps it (a void names its original order in the trade parameters).
        val orderNo = tradingData.getOrderNo()
        try {
            // checkType 1 asks for a card photo, 2 asks for four-element verification, and
            // anything else, or no check needed, goes straight to payment. Exceptions are logged
            // and a fresh pad is shown so the user can sign again.
            LimitIntercept.getLimitIntercepter(orderNo).getCheckResult(object : LimitIntercept.CheckResultInterface {
                // Called while the check is pending, so the user sees a progress dialog in the
                // meantime.
                override fun waiting() {
                    buildProgressDialog(true)
                }

                override fun checkResult(result: CheckResult?) {
                    val settleType = result?.settleType
                    // The dialog is dismissed before any navigation; the result's settleType
                    // decides the S0 or T1 variant of the next screen.
                    dismissProgressDialog()
                    if (null != result && result.needCheck) {
                        when (result.checkType) {
                            1 -> {
                                //拍照
                                startLimitTakeCardActivity(settleType)
                            }
                            2 -> {
                                //四要素
                                startLimitFourElements(settleType)
                            }
                            else -> {
                                startTradingActivity()
                            }
                        }
                    } else {
                        startTradingActivity()
                    }
                }
            })
        } catch (e: Exception) {
            Log.error(e, e.message)
            dismissProgressDialog()
            clearView()
        }
    }

    //禁用签名
    private fun disableSign() {
        // Freezes the pad while the image is converted; clearView is the only way to sign again.
        mFirstConfirmBtn?.isEnabled = false
        // With isEnabled false, PaintView.onTouchEvent returns false and ignores further strokes.
        mView?.isEnabled = false
        mView?.isFocusable = false
        mView?.isFocusableInTouchMode = false
        //签名画板取消触摸监听
        mView?.setOnTouchListener(null)
    }

    private fun enableConfirmBtn() {
        mFirstConfirmBtn?.isEnabled = true
    }

    /**
     * png转换直接返回原图
     *
     * @param fullImg 签名原图
     */
    private fun handlePngConverterFailed(fullImg: Bitmap?) {
        // Fallback path: the box receives the Bitmap itself instead of encoded text.
        mBox?.setSignImage(fullImg)
        continueNextTrading() //继续下一步交易
    }

    /**
     * png转换成功处理
     *
     * @param imgUrl 签名图的base64字符串
     */
    private fun handlePngConverterSuccess(imgUrl: String) {
        // Success path: the Base64 text is stored as the trading data's image URL before the trade
        // continues.
        val tradingData = mBox?.tradingData
        tradingData?.setImgUrl(imgUrl)
        continueNextTrading() //继续下一步交易
    }

    private fun initSignLayout() {
        // Runs only once the activity is resumed, so the display size is known before the
        // PaintView builds its bitmap; a zero width or height would make Bitmap.createBitmap
        // throw.
        lifecycleScope.launchWhenResumed {
            //获取屏幕宽高
            val defaultDisplay = windowManager.defaultDisplay
            mScreenWidth = defaultDisplay.width
            mScreenHeight = defaultDisplay.height
            mView = PaintView(this@SignatureActivity)
            mSignLayout?.addView(mView)
            //签名面板添加触摸监听【拿触摸变化次数，来启用/禁用签名图片按钮】
            mView?.setOnTouchListener(mPaintViewTouchListener)
            mView?.requestFocus()
        }
    }

    /**
     * Binds the buttons and labels, builds the amount line, and names the cached signature file
     * after the order number.
     */
    private fun initView() {
        //确认按钮
        mFirstConfirmBtn = findViewById(R.id.btn_signature_confirmSign)
        mFirstConfirmBtn?.setOnClickListener(mConfirmListener)
        //清除按钮
        mClearSignTv = findViewById(R.id.tv_signature_clear)
        mClearSignTv?.setOnClickListener(mClearButtonClickListener)
        //时间显示
        val timeText = findViewById<TextView>(R.id.tv_signature_time)
        timeText?.text = StringUtil.getDateTime("yyyy/MM/dd HH:mm")
        //金额显示
        val moneyText = findViewById<TextView>(R.id.tv_signature_amount)
        //签名大容器
        mSignLayout = findViewById(R.id.fv_signature_signArea)
        //签名提示
        mSignHintTv = findViewById(R.id.tv_signature_signHint)
        //返回按钮
        val signatureClose = findViewById<ImageView>(R.id.btn_signature_back)
        signatureClose?.setOnClickListener(mCancelButtonClickListener)
        //计算金额
        val tradingParams = mBox?.tradingParams
        if (null != tradingParams) {
            // The amount is kept in fen and shown in yuan through StringUtil.toYuanByFen;
            // mPayMoney is later passed to the photo check screen.
            mPayMoney = tradingParams["amount"]
            val mTradeType = tradingParams["tradeType"]
            var builder: SpannableStringBuilder? = null
            // Trade types "3" and "4" get the repeal tip text in front of the amount, and all
            // other types get the payment tip.
            if (mTradeType == "3" || mTradeType == "4") {
                builder = SpannableStringBuilder()
                        .append(formatString(this, R.string.payment_repeal_tips))
                        .append(" ").append(formatString(this, getString(R.string.trading_money, StringUtil.toYuanByFen(mPayMoney))))
            } else {
                builder = SpannableStringBuilder()
                        .append(formatString(this, R.string.payment_tips))
                        .append(" ").append(formatString(this, getString(R.string.trading_money, StringUtil.toYuanByFen(mPayMoney))))
            }
            // The two spans keep separate text appearances, one style for the tip text and one for
            // the amount.
            moneyText?.text = builder!!.subSequence(0, builder!!.length)
        }

        if (mBox != null) {
            val orderNo = mBox!!.tradingParams["orderNo"]
            // The file in cacheDir is named from the order number and is deleted in onDestroy if
            // it exists.
            mFullSignImg = File(cacheDir, "signImg$orderNo.png")
        }
    }

    /**
     * Scales to exactly 240x80 without keeping the aspect ratio: for example, a 1080x1344 pad
     * gives scale factors 240/1080≈0.222 and 80/1344≈0.060.
     */
    private fun zoomImage(bitmap: Bitmap?): Bitmap? {
        if (null == bitmap) {
            return null
        }
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()

        // 缩放比例
        val scaleWidth = SIGNATURE_IMAGE_WIDTH / width
        val scaleHeight = SIGNATURE_IMAGE_HEIGHT / height

        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        // Uses the whole source bitmap with the scale matrix and no filtering, and returns a new
        // bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, width.toInt(), height.toInt(), matrix, false)
    }

    /**
     * Handles the photo check under REQ_TAKE_PHOTO and the four-element check under
     * RESULT_TO_HOME, each acting on OK, cancel and RESULT_TO_HOME result codes.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val tradingData = mBox?.tradingData
        when (requestCode) {
            REQ_TAKE_PHOTO -> {
                val orderNo = tradingData?.orderNo
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        LimitIntercept.getLimitIntercepter(orderNo).dispose()
                        startTradingActivity()
                    }
                    Activity.RESULT_CANCELED -> {
                        tradingData?.resetTrading()
                        // Cancelling the check resets the trade and returns 262 to the caller
                        // before finishing.
                        setResult(262);
                        finish()
                    }
                    RESULT_TO_HOME -> {
                        tradingData?.resetTrading()
                        LimitIntercept.getLimitIntercepter(orderNo).dispose()
                        val intent = Intent(this@SignatureActivity, HomeActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                }
                // The activity finishes after any result for this request, including result codes
                // not matched above.
                finish()
            }

            // RESULT_TO_HOME and REQ_FOUR_ELEMENTS are both 1002, so this branch receives the
            // result of the four-element screen.
            RESULT_TO_HOME -> {
                // Unlike the photo branch, the interceptor here is looked up with an empty order
                // number when none is known, and it is disposed on every matched result code.
                val orderNo = tradingData?.orderNo ?: ""
                val intercepter = LimitIntercept.getLimitIntercepter(orderNo)
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        intercepter.dispose()
                        startTradingActivity()
                    }
                    Activity.RESULT_CANCELED -> {
                        intercepter.dispose()
                        tradingData?.resetTrading()
                        setResult(262);
                        finish()
                    }
                    RESULT_TO_HOME -> {
                        tradingData?.resetTrading()
                        intercepter.dispose()
                        val intent = Intent(this@SignatureActivity, HomeActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                }
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Returns 261 to the caller when the user backs out of signing, including through the
        // close button.
        setResult(261)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signature)
        // mBox may be null here, and every later use checks for that, except the confirm handler's
        // mView access, which relies on the pad having been created.
        mBox = CashBoxApplication.cashBoxContext?.currentBox
        //获得方向【水平/垂直】
        mOrientation = resources.configuration.orientation
        //初始化视图
        initView()
        //初始化签名板
        initSignLayout()
    }

    override fun onDestroy() {
        // Removes the cached signature file for this order when the activity goes away.
        if (mFullSignImg?.exists() == true) {
            mFullSignImg?.delete()
        }
        super.onDestroy()
    }

    /**
     * Listens for the action returned by registerLocalBroadcastActionList and closes this page
     * when it arrives.
     */
    override fun onLocalReceiveForActivity(action: String) {
        super.onLocalReceiveForActivity(action)
        when (action) {
            "action_close_pay_page" -> {
                finish()
            }
        }
    }

    override fun registerLocalBroadcastActionList(): MutableList<String> {
        return mutableListOf("action_close_pay_page")
    }

    /**
     * Opens the paying screen, finishes this one, and calls mApp.finishActivitys with
     * SwipeTradeActivity.
     */
    fun startTradingActivity() {
        startActivity(Intent(this@SignatureActivity, PayingActivity::class.java))
        finish()
        mApp.finishActivitys(SwipeTradeActivity::class.java)
    }

    private fun startLimitFourElements(settleType: String?) {
        val data = mBox?.tradingData

        // Only a settle type whose text equals SettleType.S0.INSTANCE takes the S0 route; null or
        // any other value goes to T1, and missing trade fields are passed as empty strings.
        if (null != settleType && SettleType.S0.INSTANCE.toString().contentEquals(settleType)) {
            val cardNo = data?.cardNo ?: ""
            val orderNo = data?.orderNo ?: ""
            val amount = data?.amount ?: ""
            FourElementActivity.navigateByS0(this@SignatureActivity, cardNo, orderNo, amount, REQ_FOUR_ELEMENTS)
        } else {
            val cardNo = data?.cardNo ?: ""
            val orderNo = data?.orderNo ?: ""
            val amount = data?.amount ?: ""
            FourElementActivity.navigateByT1(this@SignatureActivity, cardNo, orderNo, amount, REQ_FOUR_ELEMENTS)
        }
    }

    private fun startLimitTakeCardActivity(settleType: String?) {
        val tradingData = mBox?.tradingData
        val orderNo = tradingData?.orderNo ?: ""
        if (null != settleType && SettleType.S0.INSTANCE.toString().contentEquals(settleType)) {
            // Passes mPayMoney, the amount in fen read in initView, along with the order number.
            RiskTakePhotoActivity.navigateByS0(this@SignatureActivity, REQ_TAKE_PHOTO, mPayMoney, orderNo)
        } else {
            RiskTakePhotoActivity.navigateByT1(this@SignatureActivity, REQ_TAKE_PHOTO, mPayMoney, orderNo)
        }
    }

    /**
     * 签名画板
     */
    inner class PaintView(context: Context?) : View(context) {
        /**
         * Holds the stroke in progress; it is drawn live in onDraw and cleared once the stroke is
         * committed to the bitmap.
         */
        private var mPath: Path? = null
        private var mPaint: Paint? = null
        private var mCurX = 0f
        private var mCurY = 0f
        private var mCacheCanvas: Canvas? = null

        /**
         * Receives every finished stroke and is the bitmap the confirm handler scales and
         * converts.
         */
        var cachebBitmap: Bitmap? = null
            private set

        //清空画板
        fun clear() {
            // Resets the activity's signing state and lifts the orientation lock set by the first
            // touch; it acts only when the cache canvas exists.
            if (mCacheCanvas != null) {
                mPaint?.color = Color.rgb(245, 245, 245)
                // setARGB overrides the colour set on the line before, so strokes stay dark grey
                // (75,75,73).
                mPaint?.setARGB(255, 75, 75, 73)
                mCacheCanvas?.drawColor(Color.WHITE)
                mCacheCanvas?.drawColor(Color.TRANSPARENT)
                invalidate()
                //重置前台UI
                mSigned = 0
                mSignHintTv?.visibility = View.VISIBLE
                mClearSignTv?.isEnabled = false
                mFirstConfirmBtn?.isEnabled = false
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED //恢复方向为无方向
            }
        }

        /**
         * Draws the committed strokes first, then the unfinished path on top of them.
         */
        override fun onDraw(canvas: Canvas) {
            if (cachebBitmap != null) {
                canvas.drawBitmap(cachebBitmap!!, 0f, 0f, null)
            }
            if (mPath != null && mPaint != null) {
                canvas.drawPath(mPath!!, mPaint!!)
            }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (isEnabled) {
                // The first touch of a signature hides the hint, enables clearing and locks the
                // current orientation, so the screen cannot rotate while the user is signing.
                if (mSigned == 0) {
                    mSigned = 1
                    mSignHintTv?.visibility = GONE
                    mClearSignTv?.isEnabled = true
                    // mOrientation holds the Configuration orientation read in onCreate, where 1
                    // means portrait.
                    if (1 == mOrientation) {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                }
                val posX = event.x
                val posY = event.y
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        mCurX = posX
                        mCurY = posY
                        mPath?.moveTo(posX, posY)
                        if (mCacheCanvas != null) {
                            // A tap with no movement still leaves a dot, because the point is
                            // written straight into the bitmap.
                            mCacheCanvas!!.drawPoint(posX, posY, mPaint!!)
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (mPath != null) {
                            // Each move adds a quadratic segment from the last point to the new
                            // one, which gives a smoother line than straight segments.
                            mPath!!.quadTo(mCurX, mCurY, posX, posY)
                        }
                        mCurX = posX
                        mCurY = posY
                    }
                    MotionEvent.ACTION_UP -> {
                        if (mCacheCanvas != null) {
                            // Lifting the finger commits the whole path into the cached bitmap,
                            // and the reset path then starts empty for the next stroke.
                            mCacheCanvas!!.drawPath(mPath!!, mPaint!!)
                        }
                        mPath?.reset()
                    }
                }
                invalidate()
                // Consuming the event keeps the move and up events of the gesture coming to this
                // view.
                return true
            }
            // A disabled pad does not consume touches, so no stroke is drawn.
            return false
        }

        init {
            mPaint = Paint()
            mPaint!!.apply {
                this.isAntiAlias = true
                this.isDither = true
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
                // The stroke is 5dp wide, converted to pixels so the line looks the same on
                // screens of different density.
                strokeWidth = CommonUtil.getPxByDp(activity, 5F)
                style = Paint.Style.STROKE
            }
            mPath = Path()
            // The bitmap is the full screen width and part of its height: in portrait 70%, for
            // example 1920 px tall gives 1344 px, and in landscape 65%.
            cachebBitmap = if (1 == mOrientation) {
                //竖屏尺寸
                Bitmap.createBitmap(mScreenWidth, (mScreenHeight * 0.7).toInt(), Bitmap.Config.ARGB_8888)
            } else {
                //横屏尺寸
                Bitmap.createBitmap(mScreenWidth, (mScreenHeight * 0.65).toInt(), Bitmap.Config.ARGB_8888)
            }
            if (cachebBitmap != null) {
                mCacheCanvas = Canvas(cachebBitmap!!)
                mPaint?.color = Color.rgb(245, 245, 245)
                mPaint?.setARGB(255, 75, 75, 73)
                mCacheCanvas?.drawARGB(0, 245, 246, 243)
            }
        }
    }

    /**
     * Carries the status code from the IO thread to the main thread, along with the Base64 text on
     * the success and over-length paths.
     */
    data class PngConverterResult(
            var statusCode: Int? = null,
            var base64Result: String? = null
    )

    companion object {
        /**
         * Largest accepted Base64 length plus the status codes that the confirm handler switches
         * on.
         */
        private const val PICTURE_BASE64_MAX_LENGTH = 1800
        private const val STATUS_CODE_PNG_CONVERTER_FAILED = -1
        private const val STATUS_CODE_BASE64_ENCODE_OVER_MAX_LENGTH = -2
        private const val STATUS_CODE_PNG_CONVERTER_SUCCESS = 1
        /**
         * Target size, in pixels, of the signature image passed to the converter.
         */
        private const val SIGNATURE_IMAGE_WIDTH = 240
        private const val SIGNATURE_IMAGE_HEIGHT = 80
        private const val REQ_TAKE_PHOTO = 1001
        private const val REQ_FOUR_ELEMENTS = 1002

        /**
         * Wraps a string resource in a span with the tip text appearance.
         */
        private fun formatString(context: Context, textId: Int): SpannableString {
            val returnContent = context.getString(textId)
            val sp = SpannableString(returnContent)
            sp.setSpan(TextAppearanceSpan(context, R.style.PaymentTipsTextAppearance), 0, returnContent.length, 0)
            return sp
        }

        /**
         * Wraps an amount string that is already formatted in a span with the money text
         * appearance.
         */
        private fun formatString(context: Context, money: String): SpannableString {
            val sp = SpannableString(money)
            sp.setSpan(TextAppearanceSpan(context, R.style.PaymentMoneyTextAppearance), 0, money.length, 0)
            return sp
        }

        private const val RESULT_TO_HOME = 1002
    }
}
