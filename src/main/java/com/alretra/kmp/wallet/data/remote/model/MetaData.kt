/*
 * Holds card and cart metadata for kotlinx.serialization, reading and writing the JSON key
 * billingAddress as metaDataBillingAddress.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from decoded JSON take the defaults: new billing-address and cart objects, null
 * strings and saveCard false.
 */
@Serializable
data class MetaData(
    @SerialName("billingAddress")
    var metaDataBillingAddress: MetaDataBillingAddress? = MetaDataBillingAddress(),
    var storeCode: String? = null,
    var channel: String? = null,
    var nameOnCard: String? = null,
    var cart: SFCart? = SFCart(),
    var saveCard: Boolean? = false,
)
