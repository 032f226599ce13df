/*
 * Defines the JSON body for a dynamic pass request, with each property mapped to its wire key
 * through SerialName.
 */
package com.alretra.kmp.wallet.data.remote.model.airship

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class DynamicPassRequest(
    @SerialName("HomePark")
    val homePark: String,
    @SerialName("PassType")
    val passType: String,
    @SerialName("Passholder")
    val passHolder: String,
    @SerialName("ExperationDate")
    val expirationDate: String,
    @SerialName("barcode_value")
    val barcodeValue: String,
    @SerialName("barcodeAltText")
    val barcodeAltText: String,
    @SerialName("thumbnail_image")
    val thumbnailImage: String,
    @SerialName("externalId")
    val externalId: String,
    @SerialName("publicURL")
    val publicURL: PublicUrl = PublicUrl("single")
) {
    /**
     * Serializes as a nested object with one "type" field; kotlinx.serialization leaves out the
     * default PublicUrl("single") unless the Json instance encodes defaults.
     */
    @Serializable
    data class PublicUrl(val type: String)
}
