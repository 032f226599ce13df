/*
 * Decodes a pass lookup result with kotlinx.serialization; absent string fields become empty, but
 * seasonPassType has no default, so input lacking it fails to decode.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkLookupPassResponse(
    val barcode: String = "",
    val birthDate: String = "",
    val email: String = "",
    val expirationDate: String = "",
    val firstName: String = "",
    val globalId: String = "",
    val lastName: String = "",
    val phone: String = "",
    val picture: String = "",
    val seasonPassType: SeasonPassType,
) {
    /**
     * Its two fields also default to empty strings, so an empty object decodes.
     */
    @Serializable
    data class SeasonPassType(
        val extSeasonPassTypeId: String = "",
        val seasonPassTypeName: String = "",
    )
}
