/*
 * Serializable favourite add/remove body; fimsId is serialized under the PoiId key and parkId
 * defaults to null.
 */
package com.alretra.kmp.favourite.data.remote.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddRemoveFavoriteRequest(
    @SerialName("AccountId") val accountId: String,
    @SerialName("PoiId") val fimsId: String,
    @SerialName("ParkId") val parkId: String? = null
)
