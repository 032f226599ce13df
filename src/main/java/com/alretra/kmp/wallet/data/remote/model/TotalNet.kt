/*
 * Carries the same four JSON fields as TotalGross, each optional, under identical serial names.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields are var, so callers can change a decoded instance in place.
 */
@Serializable
data class TotalNet (

    @SerialName("type") var type : String?   = null,
    @SerialName("currencyCode") var currencyCode : String?   = null,
    @SerialName("centAmount") var centAmount : Int? = null,
    @SerialName("fractionDigits") var fractionDigits : Int? = null

)
