/*
 * Maps a JSON object's type, currency code, cent amount and fraction digits onto nullable
 * properties.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode without error.
 */
@Serializable
data class TotalGross (

    @SerialName("type") var type : String?   = null,
    @SerialName("currencyCode") var currencyCode : String?   = null,
    @SerialName("centAmount") var centAmount : Int? = null,
    @SerialName("fractionDigits") var fractionDigits : Int? = null

)
