package com.torderel.openplatform.db;

import com.torderel.openplatform.model.DcDataModel;
import com.torderel.openplatform.model.UserModel;

/**
 * Storage contract for card DC data grouped by user id and for user records keyed by member
 * id.
 */
public interface TordeRelStorageInterface {

    /**
     * 保存DC数据
     *
     * @param terminalNo
     * @param userId
     * @param orderSerial
     * @param dcData
     * @return true 插入/保存 成功, false 失败.
     */
    public boolean insertDcData(String terminalNo, String userId, String orderSerial, String dcData);

    /**
     * 获取DC数据
     *
     * @param userId
     */
    public DcDataModel[] getDcData(String userId);

    /**
     * 删除DC数据
     *
     * @param orderSerials
     * @return ture 成功 ，false 失败
     */
    public boolean deleteDcData(String... orderSerials);

    public long insertUserInfo(UserModel userModel);

    public UserModel[] getAllUserInfo();

    public UserModel getUserInfoByMememberId(long memberId);

    /**
     * Replaces only the work key of an existing member record.
     */
    public int updateWorkKeyByMememberId(long memberId, String workKey);

    public int deleteAllUserInfo();
}
