/*
 * Models a pass holder edit reply as kotlinx.serialization types, with one customer record nested
 * in the response. Absent fields decode to empty strings or false, so callers skip null checks.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The customer object comes from the JSON key customer and has no default, so a reply without it
 * fails to decode.
 */
@Serializable
public data class NetworkEditPassHolderResponse(
    val barcode: String = "",
    @SerialName("customer")
    val networkEditPassHolderCustomer: NetworkEditPassHolderCustomer,
    val ticketBarcodeGlobalId: String? = null
) {
    /**
     * Only picture may be null here.
     */
    @Serializable
    public data class NetworkEditPassHolderCustomer(
        val address1: String = "",
        val address2: String = "",
        val allowEmailContact: Boolean = false,
        val allowTextContact: Boolean = false,
        val birthDate: String = "",
        val city: String = "",
        val country: String = "",
        val email: String = "",
        val firstName: String = "",
        val gender: String = "",
        val lastName: String = "",
        val phone: String = "",
        val picture: String? = null,
        val profileStatus: String = "",
        val state: String = "",
        val zip: String = ""
    )
}
