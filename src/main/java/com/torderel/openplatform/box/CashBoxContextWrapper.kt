/*
 * Provides static entry points that run repository work on the main coroutine scope. The first
 * saves a transaction certificate record locally, then uploads every stored record, and finally
 * deletes the ones the server accepted. The second stores user login details. Each call resolves
 * its repositories from the application context held by CashBoxContext, so that singleton must
 * already have a context.
 */
package com.torderel.openplatform.box

import com.torderel.cashbox.datasource.sdk.local.UserDataSource
import com.torderel.cashbox.repository.sdk.UserRepositoryEntryPoint
import com.torderel.cashbox.repository.sdk.saveUserInfo
import com.torderel.cashbox_net_lib.request.pay.TransactionCertificateBody
import com.torderel.cashbox_net_lib.response.pay.TransactionCertificateResponse
import com.torderel.commonlib.di.repository.ScopeRepositoryEntryPoint
import com.torderel.commonlib.logger.Log
import com.torderel.commonlib.network.response.ApiSuccessResponse
import com.torderel.minicashbox.repository.PayRepositoryEntryPoint
import com.torderel.openplatform.model.UserModel
import kotlinx.coroutines.launch

class CashBoxContextWrapper {

    companion object {

        @JvmStatic
        fun insertAndUploadDcData(terminalNo: String?, orderSerial: String?, dcData: String?, uploadResultCallBack: (() -> Unit)? = null) {
            val applicationContext = CashBoxContext.getsInstance().context.applicationContext
            val scopeRepository = ScopeRepositoryEntryPoint.providerScopeRepository(applicationContext)
            val scope = scopeRepository.mainScope
            scope.launch {
                val saveResult = insertTcData(terminalNo, orderSerial, dcData)
                Log.debug("tc 数据本地保存结果 : $saveResult")
                uploadTcData(orderSerial)
                uploadResultCallBack?.invoke()
            }
        }

        @JvmStatic
        fun saveUserInfo(model: UserModel) {
            val applicationContext = CashBoxContext.getsInstance().context.applicationContext
            val scopeRepository = ScopeRepositoryEntryPoint.providerScopeRepository(applicationContext)
            val scope = scopeRepository.mainScope
            val userRepository = UserRepositoryEntryPoint.providerUserRepository(applicationContext)
            scope.launch {
                val userInfo = UserDataSource.UserInfo(model.userToken, model.source, model.channelKind, model.mchtNo)
                userRepository.saveUserInfo(userInfo)
            }
        }

        /**
         * The userId is null when CashBoxContext has no user info. The method returns true once
         * saveTcData returns.
         */
        private suspend fun insertTcData(terminalNo: String?, orderSerial: String?, dcData: String?): Boolean {
            val userInfo = CashBoxContext.getsInstance().userInfo
            val userId = userInfo?.userId
            val applicationContext = CashBoxContext.getsInstance().context.applicationContext
            val payRepository = PayRepositoryEntryPoint.providerPayRepository(applicationContext)
            val tcData = TransactionCertificateBody.Data(dcData, orderSerial, terminalNo, userId)
            payRepository.saveTcData(tcData)
            return true
        }

        private suspend fun uploadTcData(orderSerial: String?) {
            val applicationContext = CashBoxContext.getsInstance().context.applicationContext
            val payRepository = PayRepositoryEntryPoint.providerPayRepository(applicationContext)

            // Every stored record is loaded, not just this order's, so records left over from
            // earlier rejected uploads are sent again.
            val tcDatas = payRepository.loadAllTcData()
            tcDatas.forEach {
                // A record with a null or blank serial takes the serial of the current call in the
                // list being uploaded.
                if (it.orderSerial.isNullOrBlank()) {
                    it.orderSerial = orderSerial
                }
            }
            if (tcDatas.isEmpty()) {
                // tc 表为空则不需要更新
                return
            }
            val userInfo = CashBoxContext.getsInstance().userInfo
            val userToken = userInfo?.userToken
            val uploadTcData = TransactionCertificateBody.RequestBody(userToken, tcDatas)
            val uploadTcDataBody = TransactionCertificateBody(uploadTcData)

            val apiResponse = payRepository.requestUploadTcData(uploadTcDataBody)

            // A non-success response yields no body, hence an empty list, so nothing is deleted
            // and all records stay stored for the next attempt.
            val successBody = (apiResponse as? ApiSuccessResponse<*>)?.body()
            val tcResponseBody = successBody as TransactionCertificateResponse?
            val tcResponseDatas = tcResponseBody?.data
                    ?: emptyList<TransactionCertificateResponse.TransactionCertificate>()
            // The server accepts a record only when its respCode is "1".
            val successCertificates = tcResponseDatas.filter {
                "1" == it.respCode
            }
            // 返回码成功的数据中订单号有效的做删除
            val orderSerials = successCertificates.filter {
                it.orderSerial.isNullOrBlank().not()
            }.map {
                // The filter above has removed null serials, so this non-null assertion does not
                // throw.
                it.orderSerial!!
            }
            if (orderSerials.isEmpty()) {
                // 如果没有要删除的数据，就不再操作数据库
                return
            }
            // For example, responses of (1,"A"), (0,"B") and (1,null) delete only the records for
            // serial "A".
            payRepository.deleteTcDataByOrderSerial(orderSerials)
        }
    }
}
