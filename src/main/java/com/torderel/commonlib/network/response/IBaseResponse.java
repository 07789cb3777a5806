package com.torderel.commonlib.network.response;

/**
 *  服务返回参数统一接口
* */
public interface IBaseResponse {
    /**
     * 校验返回结果是否正常
     * @return
     */
    boolean checkIsSuccessResult();
    /**
     * 错误消息
     * @return
     */
    String responseErrorMessage();

    /**
     * 错误码
     * @return
     */
    String responseErrorCode();

}
