/*
 * Holds a service list response: app entries, service photo entries and one top-level service URL.
 * Both element types are plain holders of public fields.
 */
package com.torderel.minicashbox.http.model;

import com.torderel.openplatform.network.model.BaseResponse;

import java.util.List;

/**
 * 服务列表
 */

public class ServiceResponse extends BaseResponse{

    public List<AppItemData> appList;
    public List<ServiceItemPhoto> servicePhotoList;
    /**
     * This top-level URL is separate from the serviceUrl field inside each AppItemData.
     */
    public String serviceUrl;

    /**
     * A non-static inner class, so creating an instance in code needs an enclosing
     * ServiceResponse.
     */
    public class ServiceItemPhoto{
        //图片自增Id
        public int imageId;
        //服务名称
        public String serviceName;
        //服务Id
        public String serviceId;
        //服务类型图片(像素类型)
        public String imagePixType;
        //服务类型图片(mpos在线Icon地址)
        public String imageMainOnlineICoinUrl;
        //安卓图片类型
        public static final String OS_TYPE_ANDROID = "0";
        //手机操作系统图片类型
       public String imageMobileOsType;

    }

    /**
     * Also non-static, so each instance is tied to an enclosing ServiceResponse.
     */
    public class AppItemData{
        public String serviceId;
        public String serviceName;
        public String serviceDes;
        public String onlinePic;
        public String offlinePic;
        public String serviceStatus;
        public String serviceUrl;
//        服务类型(http/mpos)
        public String serviceType;
        public String serviceSort;
//        前置条件
        public String preConditionType;
        public String serviceGrouop;
        public String appCode;
    }
}
