/*
 * A box serial and TUSN pair that can travel via Parcel or Java serialization.
 */
package com.torderel.openplatform.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.io.Serializable

@Parcelize
data class BoxModel(var boxSn : String? = null, var boxTusn : String? = null) : Serializable, Parcelable
