/*
 * Decides whether a selected transaction can still be repealed and, if it can, lets the user go on
 * to password verification. onCreate finds the views, then initViews reads the order details from
 * the launching intent and picks one of two deadline checks. One check compares a parsed estimated
 * clearing time with the current time; the other applies a fixed 22:40 cutoff taken from the trade
 * time. Each check writes its own tip into the tip view and returns the flag that enables the
 * start button. Tapping the button forwards the stored fields, and a local close broadcast
 * finishes the screen with RESULT_OK.
 */
package com.torderel.minicashbox

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.torderel.commonlib.logger.Log
import com.torderel.minicashbox.utils.StringUtil
import com.torderel.minicashbox.viewmodels.PayViewModel
import com.torderel.openplatform.model.SpanModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import hirondelle.date4j.DateTime

/**
 * Serves as the click listener for its only clickable view, the start button, so all clicks go
 * through onClick.
 */
class TransactionRepealActivity : Hilt_TransactionRepealActivity(), View.OnClickListener {
    private val payViewModel: PayViewModel by viewModels()

    /**
     * These intent values are set once in initViews and stay null when an extra is absent.
     * mAmount, mOrderNo, mTradeName and mInsureUrl are only passed on in onClick.
     */
    private var mOrderNo: String? = null

    private var mAmount: String? = null

    private var mEstimateClearTime: String? = null

    private var mTradeTime: String? = null

    private var mTradeName: String? = null

    private var mInsureUrl: String? = null
    private var mRepealTransTipTv: TextView? = null
    private var mStartRepealTransBtn: Button? = null
    private fun bindListener() {
        mStartRepealTransBtn?.setOnClickListener(this)
    }

    /**
     * 判断所选交易是否可以撤销
     * @param now                Calendar 当前时间
     * @param estimateClearTime  Calendar 预计到账时间
     */
    private fun checkEstimateClearTime(now: Calendar, estimateClearTime: Calendar): Boolean {
        val result: Boolean
        // Calendar months are zero-based, so one is added. A June time gives 5 + 1 = 6 before
        // formatting.
        val month = StringUtil.appZero(estimateClearTime[Calendar.MONTH] + 1)
        val day = StringUtil.appZero(estimateClearTime[Calendar.DAY_OF_MONTH])
        val hour = StringUtil.appZero(estimateClearTime[Calendar.HOUR_OF_DAY])
        val minute = StringUtil.appZero(estimateClearTime[Calendar.MINUTE])
        //设置时间文本，ex: 6月18日 20:00
        val timeDesc = java.lang.String.format(
            getString(R.string.month_day_hm),
            month,
            day,
            hour,
            minute
        )
        //判断是否可以撤销
        result = if (estimateClearTime.compareTo(now) > 0) {
            //可以撤销
            showInfo(timeDesc)
            true
        } else {
            //不可以撤销
            val text = java.lang.String.format(getString(R.string.repeal_tip_2), timeDesc)
            // The formatted time is shown in orange inside the warning. A clearing time equal to
            // now also lands here, because only a strictly later time allows the repeal.
            val amountSpannableString = getHighlightAmount(R.color.orange, timeDesc, text)
            mRepealTransTipTv?.text = amountSpannableString
            false
        }
        return result
    }

    /**
     * 将字符串解析成Calendar对象
     * @param strTime 时间字符串，时间格式>> "yyyy-MM-dd HH:mm:ss" 如 2017-07-31 13:14:15
     * @return 带有开始时间的Calendar对象
     */
    private fun convertString2Time(strTime: String?): Calendar {
        val calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        try {
            // On a ParseException the calendar is set to the epoch, which the caller takes as an
            // unusable estimated clearing time.
            calendar.time = simpleDateFormat.parse(strTime)
        } catch (e: ParseException) {
            Log.error(e, e.message)
            calendar.timeInMillis = 0L
        }
        return calendar
    }

    /**
     * 默认计算撤销时间方法.
     */
    private fun defaultCheckEstimateClearTime(): Boolean {
        val result: Boolean
        // When StringUtil.checkString rejects the trade time, the method returns false without
        // writing any tip, so the button ends up disabled.
        if (StringUtil.checkString(mTradeTime)) {
            val calendarDate = DateTime(mTradeTime)
            //23点前的交易以当天22:40为撤销截止时间，23点及之后的交易顺延一天
            val hour = calendarDate.hour
            val now = DateTime.now(TimeZone.getDefault())
            // Worked example: a trade at 14:05 on 18 June gets a cutoff of 18 June 22:40:01. At
            // 22:39 the repeal is offered; at 22:41 tip 3 is shown and false is returned.
            if (hour < 23) {
                // The shown date is the trade's own month and day. It is built before the
                // comparison but only used when the repeal is allowed.
                val amountString = getString(R.string.repeal_time, calendarDate.month, calendarDate.day)
                // The last argument is nanoseconds, so the cutoff is 22:40:01 plus one nanosecond.
                // compareTo > 0 rejects only times strictly after it.
                val cutoffTime = DateTime(calendarDate.year, calendarDate.month, calendarDate.day,
                        22, 40, 1, 1)
                if (now.compareTo(cutoffTime) > 0) {
                    mRepealTransTipTv?.setText(R.string.repeal_tip_3)
                    result = false
                } else {
                    showInfo(amountString)
                    result = true
                }

            } else {
                // A trade at 23:15 on 30 June rolls over to 1 July through plusDays(1), so the
                // cutoff is 1 July 22:40:01. The tip shows that shifted date, not the trade date.
                val cf = DateTime(mTradeTime).plusDays(1)
                val cutoffTime = DateTime(cf.year, cf.month, cf.day,
                        22, 40, 1, 1)
                if (now.compareTo(cutoffTime) > 0) {
                    mRepealTransTipTv?.setText(R.string.repeal_tip_3)
                    result = false
                } else {
                    val amountString = getString(R.string.repeal_time, cf.month, cf.day)
                    showInfo(amountString)
                    result = true
                }
            }


        } else {
            result = false
        }
        return result
    }

    private fun findViews() {
        mRepealTransTipTv = findViewById(R.id.repeal_trans_tip_tv)
        mStartRepealTransBtn = findViewById(R.id.start_repeal_trans_btn)
    }

    /**
     * 标亮展示金额或时间
     *
     * @param targetStr 待标亮金额
     */
    private fun getHighlightAmount(
            resColor: Int, targetStr: String,
            targetTxt: String
    ): SpannableString {
        // Resolves the colour resource against this activity, then passes the whole text and the
        // substring to colour to StringUtil.getColorSpan.
        val amountSpanModel = SpanModel(targetStr, ContextCompat.getColor(this, resColor))
        return StringUtil.getColorSpan(targetTxt, amountSpanModel)
    }

    private fun initData() {
        // The launch is tied to lifecycleScope, so it is cancelled when the activity is destroyed.
        // Its result is not read in this class.
        lifecycleScope.launch { payViewModel.refreshSnListToUserModel() }
    }

    private fun initViews() {
        val intent = intent
        mOrderNo = intent.getStringExtra(ORDER_NO)
        mEstimateClearTime = intent.getStringExtra(ESTIMATE_CLEAR_TIME)
        mAmount = intent.getStringExtra(AMOUNT)
        mTradeTime = intent.getStringExtra(TRADE_TIME)
        mTradeName = intent.getStringExtra("trade_name")
        mInsureUrl = intent.getStringExtra(KEY_INSURE_URL)
        // An estimated clearing time takes precedence; the fixed 22:40 rule applies only when none
        // was passed or it cannot be parsed.
        val enabledButton =
                if (StringUtil.checkString(mEstimateClearTime)) {
                    val now = Calendar.getInstance()
                    val estimateClearTime = convertString2Time(mEstimateClearTime)
                    // A zero timestamp is the marker convertString2Time sets on a failed parse,
                    // and it sends control to the trade-time rule.
                    if (estimateClearTime.timeInMillis == 0L) {
                        defaultCheckEstimateClearTime()
                    } else {
                        checkEstimateClearTime(now, estimateClearTime)
                    }
                } else {
                    defaultCheckEstimateClearTime()
                }
        // The flag from whichever check ran is the only thing that gates the button.
        mStartRepealTransBtn?.isEnabled = enabledButton
    }

    private fun showInfo(amountString: String?) {
        //显示提示文字
        val pMethod = intent.getIntExtra("payment_method", 1)
        val tipInfo: String =
                if (pMethod == PAYMENT_TYPE_ALIPAY || pMethod == PAYMENT_TYPE_WEYPAY) {
                    getString(R.string.repeal_content_tip, amountString, getString(R.string.qrpay_repeal_step))
                } else {
                    getString(R.string.repeal_content_tip, amountString, getString(R.string.normal_repeal_step))
                }
        val amountSpannableString =
                getHighlightAmount(R.color.orange, amountString ?: "", tipInfo)
        mRepealTransTipTv?.text = amountSpannableString
    }

    override fun onClick(view: View?) {
        if (view == null) return
        val id = view.id
        when (id) {
            R.id.start_repeal_trans_btn -> {
                // Reuses the launching intent, retargeted with setClass, so every original extra
                // goes to the verification screen along with the values put here.
                val intent = intent
                intent.setClass(this, TransactionRepealVerifyLoginPasswordActivity::class.java)
                intent.putExtra(
                        AMOUNT,
                        mAmount
                )
                intent.putExtra(ORDER_NO, mOrderNo)
                intent.putExtra("key_insure_url", mInsureUrl)
                intent.putExtra("trade_name", mTradeName)
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_repeal)
        // Order matters here. Views must be found before initViews writes the tip and button state
        // and before bindListener attaches the handler. Because of the safe calls, a reversed
        // order would silently leave the tip empty and the button unwired.
        findViews()
        initViews()
        bindListener()
        initData()
    }

    /**
     * Subscribing to this action lets another screen close this page; onLocalReceiveForActivity
     * handles it.
     */
    override fun registerLocalBroadcastActionList(): List<String> {
        return listOf("action_close_pay_page")
    }

    override fun onLocalReceiveForActivity(action: String) {
        super.onLocalReceiveForActivity(action)
        when (action) {
            "action_close_pay_page" -> {
                //关闭当前交易撤销页
                setResult(Activity.RESULT_OK, Intent())
                // RESULT_OK is set with an empty intent before finishing, so the caller can tell
                // that the page closed on this broadcast.
                finish()
            }
        }
    }

    companion object {
        /**
         * These extra keys are shared with callers and reused when forwarding. trade_name and
         * payment_method are read with literal keys instead.
         */
        const val AMOUNT = "amount"
        const val ORDER_NO = "order_no"
        const val ESTIMATE_CLEAR_TIME = "estimate_clear_time"
        const val TRADE_TIME = "trade_time"
        const val KEY_INSURE_URL = "insure_url"

        /**
         * Payment method codes compared in showInfo to choose the QR-pay repeal steps.
         */
        private const val PAYMENT_TYPE_ALIPAY = 4          //支付宝钱包
        private const val PAYMENT_TYPE_WEYPAY = 5          //微信
    }
}
