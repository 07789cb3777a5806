/*
 * Persists payment-related values for the signed-in cashbox member: swipe-card transaction
 * certificate records, the last chosen and last successful settlement types, the last fee rate, a
 * guide-layer flag and per-SN key write results. Each method resolves the member id from
 * CashBoxContext, opens that member's ACache store and reads or writes one string key on the
 * injected IO dispatcher. The certificate list and the SN result map are stored as JSON, so every
 * change to them loads the whole value, edits it in memory and writes it back.
 */
package com.torderel.minicashbox.datasource.local

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torderel.cashbox_net_lib.model.SettleItem
import com.torderel.cashbox_net_lib.model.SettleType
import com.torderel.cashbox_net_lib.request.pay.TransactionCertificateBody
import com.torderel.commonlib.cache.ACache
import com.torderel.commonlib.di.IoDispatcher
import com.torderel.commonlib.utils.GsonUtils
import com.torderel.openplatform.box.CashBoxContext
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * 支付 相关的缓存
 */
class PayDataSource(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineContext
) {

    /**
     * Loads the filtered list, keeps entries whose orderSerial is not in the given list and
     * rewrites the store. For example, stored serials A, B, C and an input of [B] leave A and C.
     * Entries dropped by the load filter are also gone from storage after this call.
     */
    suspend fun deleteTcDataByOrderSerial(orderSerialList: List<String>) {
        val allTcData = loadAllTcData()
        val filterList = allTcData.filter { !orderSerialList.contains(it.orderSerial) }
        saveTcData(filterList)
    }

    /**
     * 加载所有 tc data 缓存
     */
    suspend fun loadAllTcData(): List<TransactionCertificateBody.Data> =
        withContext(ioDispatcher) {
            // If there is no context instance or no member id, the null is turned into the text
            // "null", and that becomes the cache name.
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            val tcDataCache = ACache.get(context, userId).getAsString(CACHE_KEY_SWIPE_CARD_TC_DATA)

            // A missing or blank cache yields an empty list before any JSON parsing.
            if (tcDataCache.isNullOrBlank()) return@withContext emptyList()

            val type: Type = TypeToken.getParameterized(
                List::class.java, TransactionCertificateBody.Data::class.java
            ).type
            // Gson throws on malformed JSON, so a corrupt cache fails this call instead of
            // returning an empty list. Entries lacking orderSerial, userId or terminalNo are
            // dropped from the result.
            Gson().fromJson<List<TransactionCertificateBody.Data>>(tcDataCache, type)
                .filter {
                    !it.orderSerial.isNullOrBlank()
                }.filter {
                    !it.userId.isNullOrBlank()
                }.filter {
                    !it.terminalNo.isNullOrBlank()
                }
        }

    /**
     * 加载 是否显示S0引导层的缓存结果
     */
    suspend fun loadIsBeforeShowS0GuideLayerCache(): Boolean =
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            ACache.get(
                context,
                userId
            ).getBoolean(CACHE_KEY_IS_BEFORE_SHOW_S0_GUIDE_LAYER, false)
        }

    /**
     * 加载上次选择的结算类型缓存
     */
    suspend fun loadLastChooseSettleType(): SettleType? =
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            val result = ACache.get(
                context,
                userId
            ).getAsString(CACHE_KEY_LAST_CHOOSE_SETTLE_TYPE)
            // An empty stored value maps to null, the same as a missing key.
            if (result.isNullOrEmpty()) null else SettleType.parseSettleType(result)
        }

    /**
     * 载入上一把使用的fee rate
     */
    suspend fun loadLastSelectFeeRate(): String? {
        // Unlike the settle-type loaders, this returns the stored string unchanged, including the
        // empty string written for a null fee rate.
        return withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            ACache.get(
                context,
                userId
            ).getAsString(CACHE_LAST_SELECT_FEE_RATE)
        }
    }

    /**
     * 加载上一次交易成功的结算类型
     */
    suspend fun loadLastTradeSuccessSettleType(): SettleType? =
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            val result = ACache.get(
                context,
                userId
            ).getAsString(CACHE_KEY_LAST_TRADE_SUCCESS_SETTLE_TYPE)

            if (result.isNullOrEmpty()) null else SettleType.parseSettleType(result)
        }

    /**
     * 加载 TUSN/SN key 写入结果的缓存
     */
    suspend fun loadTusnAndSnKeyWriteResult(sn: String): Boolean =
        withContext(ioDispatcher) {
            // The dispatcher block yields null when there is no cache or no entry for this sn, and
            // the elvis after it turns that into false.
            val cache = loadTusnAndSnKeyCache()?.snWriteResultMap ?: emptyMap()
            cache[sn]?.result
        } ?: false

    /**
     * 将 是否显示过引导层 设为 true
     */
    suspend fun saveFinishedShowS0GuideLayerCache() {
        // Only ever writes true; nothing in this class resets the flag.
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            ACache.get(
                context,
                userId
            ).putBoolean(CACHE_KEY_IS_BEFORE_SHOW_S0_GUIDE_LAYER, true)
        }
    }

    /**
     * 缓存上次选择的结算类型
     */
    suspend fun saveLastChooseSettleType(settleItem: SettleItem) {
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            ACache.get(
                context,
                userId
            ).putString(CACHE_KEY_LAST_CHOOSE_SETTLE_TYPE, settleItem.type?.name)
        }
    }

    /**
     * 保存上次使用的fee rate
     */
    suspend fun saveLastSelectFeeRate(feeRate: String?) {
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            // A null fee rate is stored as an empty string rather than removing the key.
            ACache.get(
                context,
                userId
            ).putString(CACHE_LAST_SELECT_FEE_RATE, feeRate ?: "")
        }
    }

    /**
     * 将 上一次交易成功的结算类型 缓存起来
     */
    suspend fun saveLastTradeSuccessSettleType(settleType: SettleType) {
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            ACache.get(
                context,
                userId
            ).putString(CACHE_KEY_LAST_TRADE_SUCCESS_SETTLE_TYPE, settleType.name)
        }
    }

    /**
     * 保存刷卡成功的数据
     */
    suspend fun saveTcData(tcData: TransactionCertificateBody.Data) {
        // Read-modify-write over the whole list; two concurrent calls can each miss the other's
        // addition.
        val data = loadAllTcData().toMutableList()
        data.add(tcData)
        // distinctBy keeps the first item for each orderSerial, so an entry already stored with
        // the same serial stays and the one just appended is discarded.
        saveTcData(data.distinctBy { it.orderSerial })
    }

    /**
     * 保存 TUSN/SN key 写入的结果
     */
    suspend fun saveTusnAndSnKeyWriteResult(sn: String, result: Boolean) {
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            ACache.get(context, userId).run {
                // Starts from an empty map when nothing is stored yet, then copies the map, sets
                // this sn's entry (overwriting any earlier result) and writes the whole model back
                // as JSON.
                val cache = loadTusnAndSnKeyCache() ?: TusnSnKeyCacheModel(emptyMap())
                val newCache = cache.snWriteResultMap.toMutableMap()
                newCache[sn] = TusnSnKeyCacheItem(result)
                cache.snWriteResultMap = newCache
                putString(CACHE_KEY_TUSN_AND_SN_KEY_WRITE_RESULT, GsonUtils.toJson(cache))
            }
        }
    }

    /**
     * Overwrites the stored list as a whole; callers must pass the complete list they want to
     * keep.
     */
    private suspend fun saveTcData(tcDataList: List<TransactionCertificateBody.Data>) {
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            ACache.get(context, userId)
                .putString(CACHE_KEY_SWIPE_CARD_TC_DATA, GsonUtils.toJson(tcDataList))
        }
    }

    /**
     * A blank stored string counts as absent and returns null without parsing.
     */
    private suspend fun loadTusnAndSnKeyCache(): TusnSnKeyCacheModel? =
        withContext(ioDispatcher) {
            val userId = CashBoxContext.getsInstance()?.userInfo?.memberId.toString()
            ACache.get(context, userId).getAsString(CACHE_KEY_TUSN_AND_SN_KEY_WRITE_RESULT)
                ?.takeIf { it.isNotBlank() }?.run {
                    GsonUtils.parseJson<TusnSnKeyCacheModel>(
                        this,
                        TusnSnKeyCacheModel::class.java
                    )
                }
        }

    /**
     * The JSON shape of the stored SN results, a map from sn to its write result; the map is a var
     * so the save path can swap in the updated copy.
     */
    data class TusnSnKeyCacheModel(var snWriteResultMap: Map<String, TusnSnKeyCacheItem>)
    data class TusnSnKeyCacheItem(val result: Boolean)

    /**
     * Cache keys are shared by every member's store; the member is separated only by the cache
     * name passed to ACache.get.
     */
    companion object {
        private const val CACHE_KEY_SWIPE_CARD_TC_DATA = "cache_key_swipe_card_tc_data_v1"
        private const val CACHE_KEY_LAST_CHOOSE_SETTLE_TYPE = "last_selected_for_settlement"
        private const val CACHE_KEY_LAST_TRADE_SUCCESS_SETTLE_TYPE =
            "cache_key_last_trade_success_settle_type_v1"
        private const val CACHE_KEY_IS_BEFORE_SHOW_S0_GUIDE_LAYER =
            "cache_key_is_before_show_s0_guide_layer_v1"
        private const val CACHE_LAST_SELECT_FEE_RATE = "cache_last_select_fee_rate"
        private const val CACHE_KEY_TUSN_AND_SN_KEY_WRITE_RESULT =
            "cache_key_tusn_and_sn_key_write_result_v1"
    }
}
