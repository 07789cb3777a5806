/*
 * Implements TordeRelStorageInterface by forwarding each call to one of two persistence objects
 * and returning its result unchanged. User calls go to TordeRelUserPersistence and DC-data calls
 * go to TordeRelDcDataPersistence. Both are built from the same Context in the constructor and
 * kept for the helper's lifetime. No call here adds checks, caching or conversion.
 */
package com.torderel.openplatform.db;

import android.content.Context;

import com.torderel.openplatform.model.DcDataModel;
import com.torderel.openplatform.model.UserModel;

/**
 * Helper class that implements the storage interface. Its aim is to return information from database.
 */
@SuppressWarnings("unused")
public class TordeRelStorageHelper implements TordeRelStorageInterface {
    /**
     * Receives every user-table call.
     */
    private TordeRelUserPersistence tordeRelUserPersistence;
    /**
     * Receives every DC-data call.
     */
    private TordeRelDcDataPersistence tordeRelDcDataPersistence;

    /**
     * Both persistence objects are created here, so a constructed helper is ready for any call.
     */
    public TordeRelStorageHelper(Context context) {
        tordeRelUserPersistence = new TordeRelUserPersistence(context);
        tordeRelDcDataPersistence = new TordeRelDcDataPersistence(context);
    }

    @Override
    public int deleteAllUserInfo() {
        return tordeRelUserPersistence.deleteAllUserInfo();
    }

    @Override
    public boolean deleteDcData(String... orderSerials) {
        // The orderSerials array is passed through unchanged, so the delete rules belong to
        // TordeRelDcDataPersistence.
        return tordeRelDcDataPersistence.deleteDcData(orderSerials);
    }

    @Override
    public UserModel[] getAllUserInfo() {
        return tordeRelUserPersistence.getAllUserInfo();
    }

    @Override
    public DcDataModel[] getDcData(String userId) {
        return tordeRelDcDataPersistence.getDcData(userId);
    }

    @Override
    public UserModel getUserInfoByMememberId(long memberId) {
        return tordeRelUserPersistence.getUserInfoByMememberId(memberId);
    }

    @Override
    public boolean insertDcData(String terminalNo, String userId, String orderSerial, String dcData) {
        return tordeRelDcDataPersistence.insertDcData(terminalNo, userId, orderSerial, dcData);
    }

    @Override
    public long insertUserInfo(UserModel user) {
        return tordeRelUserPersistence.insertUserInfo(user);
    }

    @Override
    public int updateWorkKeyByMememberId(long memberId, String workKey) {
        return tordeRelUserPersistence.updateWorkKeyByMememberId(memberId, workKey);
    }
}
