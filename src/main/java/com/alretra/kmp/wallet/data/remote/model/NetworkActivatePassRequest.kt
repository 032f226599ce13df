/*
 * Serializable request body that pairs a season pass holder's personal and contact details with a
 * ticket barcode id and an image sent as a filename plus string content.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * With no renaming annotations, each property name here becomes its serialized field name, so
 * renaming one changes the wire format.
 */
@Serializable
data class NetworkActivatePassRequest(
    val demographic: SeasonPassDemographicInfo,
    val ticketBarcodeGlobalId: String,
    val filename: String,
    val image: String
) {

    /**
     * The nested type needs its own annotation because the outer generated serializer requires a
     * serializer for every property type.
     */
    @Serializable
    data class SeasonPassDemographicInfo(
        val siteCode : String,
        val barcode : String,
        val firstName : String,
        val lastName : String,
        val birthDate : String,
        val address1 : String,
        val address2 : String,
        val city : String,
        val state : String,
        val zip : String,
        val country : String,
        val profileCode : String,
        val phone : String,
        val email : String,
        val allowPhoneContact : Boolean,
        val allowEmailContact : Boolean
    )
}
