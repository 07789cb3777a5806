package com.torderel.openplatform.db;

import com.torderel.openplatform.model.DcDataModel;
import com.torderel.openplatform.model.UserModel;

/**
 * Storage contract for card DC data grouped by referenceID and for user records keyed by member
 * id.
 */
public interface TordeRelStorageInterface {

    /**
     * 保存DC数据
     *
     * @param DCData
     * @param ICCPanSeqNum
     * @param atmCardType
     * @param referenceID
     * @return true 插入/保存 成功, false 失败.
     */
    public boolean insertDcData(String DCData, String ICCPanSeqNum, String atmCardType, String referenceID);

    /**
     * 获取DC数据
     *
     * @param referenceID
     */
    public DcDataModel[] getDcData(String referenceID);

    /**
     * 删除DC数据
     *
     * @param referenceID
     * @return ture 成功 ，false 失败
     */
    public boolean deleteDcData(String... referenceID);

    public long insertUserInfo(UserModel userModel);

    public UserModel[] getAllUserInfo();

    public UserModel getUserInfoByMememberId(long mememberId);

    /**
     * Replaces only the work key of an existing member record.
     */
    public int updateWorkKeyByMememberId(long mememberId, String workKey);

    public int deleteAllUserInfo();
}
