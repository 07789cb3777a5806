package com.torderel.minicashbox.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The merchant coupon chosen for a payment; it travels to the pay screen as an intent extra.
 */
@Parcelize
data class CouponEntity(
    val id: String?,
    val name: String?,
    val type: String?
) : Parcelable
