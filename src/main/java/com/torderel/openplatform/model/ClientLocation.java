/*
 * Holds one location fix: boxed latitude and longitude, an error code with optional failure text,
 * and address parts that start as empty strings. Companion.newInstance, also reached through the
 * static newInstance, copies every field from an AMapLocation and fills failedReason only on a
 * failed fix.
 */
package com.torderel.openplatform.model;

import com.amap.api.location.AMapLocation;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClientLocation {
    public static final Companion Companion = new Companion(null);
    /**
     * AMap error code for success; any other code makes newInstance copy the error info into
     * failedReason.
     */
    private static final int SUCCESS_CODE = 0;
    /**
     * Boxed, so an instance built directly rather than through newInstance reports null
     * coordinates and a null error code until they are set.
     */
    private Double latitude;
    private Double longitude;
    private Integer errorCode;
    private String failedReason;
    /**
     * Address fields default to empty strings, but their setters accept null without any check.
     */
    private String province = ""; // 省
    private String city = "";// 市
    private String district = "";// 区
    private String address = "";// 地址
    private String adCode = "";// 城市编码

    public final String getAdCode() {
        return this.adCode;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getDistrict() {
        return this.district;
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final String getFailedReason() {
        return this.failedReason;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final String getProvince() {
        return this.province;
    }

    public final void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public final void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public final void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public final void setProvince(String province) {
        this.province = province;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is dereferenced at once, so null throws NullPointerException. An error code
         * of 0 leaves failedReason null, while a non-zero code stores the text from getErrorInfo;
         * coordinates and address parts are copied either way.
         */
        public final ClientLocation newInstance(AMapLocation aMapLocation) {
            ClientLocation location = new ClientLocation();
            location.setLatitude(aMapLocation.getLatitude());
            location.setLongitude(aMapLocation.getLongitude());
            location.setProvince(aMapLocation.getProvince());
            location.setCity(aMapLocation.getCity());
            location.setDistrict(aMapLocation.getDistrict());
            location.setAddress(aMapLocation.getAddress());
            location.setAdCode(aMapLocation.getAdCode());
            location.setErrorCode(aMapLocation.getErrorCode());
            if (aMapLocation.getErrorCode() != SUCCESS_CODE) {
                location.setFailedReason(aMapLocation.getErrorInfo());
            }
            return location;
        }

        /**
         * The marker argument is unused; it lets the static Companion field be created from
         * outside this nested class, whose no-argument constructor is private.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final ClientLocation newInstance(AMapLocation aMapLocation) {
        return Companion.newInstance(aMapLocation);
    }

}
