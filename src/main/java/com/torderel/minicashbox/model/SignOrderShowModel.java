/*
 * Serializable carrier for an order number, longitude and latitude as strings, and a
 * string-to-string ArrayMap of data. The single constructor requires the order number, while the
 * coordinates and map stay null until set.
 */
package com.torderel.minicashbox.model;

import androidx.collection.ArrayMap;

import java.io.Serializable;

public class SignOrderShowModel implements Serializable {
    private String mOrderNo;
    private String longitude;
    private String latitude;
    /**
     * Held by reference, so changes the caller makes after setData appear through getData.
     */
    private ArrayMap<String, String> mData;

    /**
     * The order number can still be replaced later through setOrderNo.
     */
    public SignOrderShowModel(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public ArrayMap<String, String> getData() {
        return mData;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setData(ArrayMap<String, String> data) {
        this.mData = data;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }
}
