/*
 * Wraps the remote location source: it re-exposes its LiveData and Flow, forwards the
 * location-change and last-trade-address requests, and adds one side effect to a single-shot fix.
 * When the remote source judges a fix successful, it is stored as a ClientLocation in the shared
 * CashBoxContext before being returned.
 */
package com.torderel.minicashbox.repository

import com.amap.api.location.AMapLocation
import com.torderel.cashbox_net_lib.request.location.LastTradeAddressBody
import com.torderel.cashbox_net_lib.request.location.LocationChangeRequestBody
import com.torderel.cashbox_net_lib.response.BaseSuccess1Response
import com.torderel.cashbox_net_lib.response.location.LastTradeAddressResponse
import com.torderel.commonlib.network.response.ApiResponse
import com.torderel.minicashbox.datasource.remote.LocationDataSource
import com.torderel.openplatform.box.CashBoxContext
import com.torderel.openplatform.model.ClientLocation

class LocationRepository(private val remote: LocationDataSource) {

    val locationLiveData = remote.locationLiveData


    val locationFlow = remote.locationFlow

    suspend fun requestLocationChange(requestBody: LocationChangeRequestBody):
            ApiResponse<BaseSuccess1Response>  = remote.requestLocationChange(requestBody)


    suspend fun startLocationWithCoroutine(): AMapLocation? {
        val amapLocation = remote.startLocationWithCoroutine()
        if (isAmapLocationSuccess(amapLocation)) {
            // The !! depends on isAmapLocationSuccess returning false for null; a failed fix is
            // still returned, but the shared location keeps its previous value.
            val clientLocation = ClientLocation.newInstance(amapLocation!!)
            CashBoxContext.getsInstance().mClientLocation = clientLocation
        }
        return amapLocation
    }


    suspend fun isAmapLocationSuccess(location: AMapLocation?): Boolean {
       return remote.isAmapLocationSuccess(location)
    }


    suspend fun requestLastTradeAddress(body: LastTradeAddressBody):  ApiResponse<LastTradeAddressResponse> {
        return  remote.requestLastTradeAddress(body)
    }
}
