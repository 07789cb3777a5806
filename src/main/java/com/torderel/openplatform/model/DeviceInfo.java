/*
 * Mutable record of app, device, network, user and location details, all held as strings that
 * start empty. It has no logic: each field has a plain getter and setter, and nothing keeps
 * related fields in step.
 */
package com.torderel.openplatform.model;

public final class DeviceInfo {
    /**
     * Every field starts as an empty string, so a getter returns null only after its setter was
     * handed null, which no setter rejects.
     */
    private String appName = "";
    private String appVersion = "";
    private String deviceModel = ""; // 盒子型号
    private String deviceOs = ""; // 盒子 android 版本
    private String deviceCpuArchitecture = "";//cpu架构
    private String deviceId = ""; // 盒子id
    private String deviceOsImage = "";//系统镜像版本
    /**
     * deviceStorageSpace and storageSpace, like deviceModel and model, are separate fields with no
     * link between them, so setting one leaves the other at its own value.
     */
    private String deviceStorageSpace = ""; // deviceStorageSpace
    private String wifiSSID = ""; // 当前wifi名称
    private String systemLanguage = "";
    private String providersName = "";
    private String userPhone = "";
    /**
     * Coordinates are kept as text here, while ClientLocation keeps them as Double; this class
     * does no conversion between the two.
     */
    private String latitude = "";//纬度
    private String longitude = "";//经度
    private String anonymousId = "";//APP匿名ID
    private String registerId = "";
    private String model = "";
    private String manufacturer = "";
    private String storageSpace = "";

    public final String getAnonymousId() {
        return this.anonymousId;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getDeviceCpuArchitecture() {
        return this.deviceCpuArchitecture;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    public final String getDeviceOs() {
        return this.deviceOs;
    }

    public final String getDeviceOsImage() {
        return this.deviceOsImage;
    }

    public final String getDeviceStorageSpace() {
        return this.deviceStorageSpace;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getManufacturer() {
        return this.manufacturer;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getProvidersName() {
        return this.providersName;
    }

    public final String getRegisterId() {
        return this.registerId;
    }

    public final String getStorageSpace() {
        return this.storageSpace;
    }

    public final String getSystemLanguage() {
        return this.systemLanguage;
    }

    public final String getUserPhone() {
        return this.userPhone;
    }

    public final String getWifiSSID() {
        return this.wifiSSID;
    }

    /**
     * Setters store the value exactly as given, with no trimming, validation or null check.
     */
    public final void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    public final void setAppName(String appName) {
        this.appName = appName;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public final void setDeviceCpuArchitecture(String deviceCpuArchitecture) {
        this.deviceCpuArchitecture = deviceCpuArchitecture;
    }

    /**
     * Overwrites the value getDeviceId returns; nothing in this class ties it to the box UDID sent
     * in payment payloads.
     */
    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public final void setDeviceOs(String deviceOs) {
        this.deviceOs = deviceOs;
    }

    public final void setDeviceOsImage(String deviceOsImage) {
        this.deviceOsImage = deviceOsImage;
    }

    public final void setDeviceStorageSpace(String deviceStorageSpace) {
        this.deviceStorageSpace = deviceStorageSpace;
    }

    /**
     * Accepts any text, and nothing here checks that it parses as a number; the same holds for
     * setLongitude.
     */
    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setProvidersName(String providersName) {
        this.providersName = providersName;
    }

    public final void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public final void setStorageSpace(String storageSpace) {
        this.storageSpace = storageSpace;
    }

    public final void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    /**
     * Stored like any other field, with no format check on the number.
     */
    public final void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public final void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }
}
