/*
 * Holds whether the user has agreed to the privacy protocol in the local data source, and can
 * save, load or clear that answer. A separate flag records that the agreement has finished
 * loading. System key configuration requests go to the remote source, and no method adds logic of
 * its own.
 */
package com.torderel.minicashbox.repository

import com.torderel.cashbox_net_lib.request.config.SystemKeyConfigRequestBody
import com.torderel.minicashbox.datasource.local.PrivacyProtocolLocalDataSource
import com.torderel.minicashbox.datasource.remote.PrivacyProtocolRemoteDataSource
import com.torderel.minicashbox.datasource.remote.requestSystemKeyConfig

class PrivacyProtocolRepository(
        private val localDataSource: PrivacyProtocolLocalDataSource,
        private val remoteDataSource: PrivacyProtocolRemoteDataSource) {

    suspend fun loadUserIsAgreePrivacyProtocol() = localDataSource.loadUserIsAgreePrivacyProtocol()

    suspend fun saveUserAgreePrivacyProtocol() = localDataSource.saveUserAgreePrivacyProtocol()

    suspend fun clearUserAgreePrivacyProtocol() = localDataSource.clearUserAgreePrivacyProtocol()

    suspend fun saveAgreePrivacyProtocolFinishLoad() = localDataSource.saveAgreePrivacyProtocolFinishLoad()

    suspend fun loadPrivacyProtocolIsBeforeLoad() = localDataSource.loadPrivacyProtocolIsBeforeLoad()

    /**
     * Resolves to the requestSystemKeyConfig extension function imported from the remote package,
     * not to a member of the data source.
     */
    suspend fun requestSystemKeyConfig(body: SystemKeyConfigRequestBody) = remoteDataSource.requestSystemKeyConfig(body)
}
