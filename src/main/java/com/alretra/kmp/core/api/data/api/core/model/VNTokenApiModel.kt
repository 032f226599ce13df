/*
 * Wraps the credentials under the JSON key accessToken, taken from the property name.
 */
package com.alretra.kmp.core.api.data.api.core.model

import kotlinx.serialization.Serializable

@Serializable
internal data class VNTokenApiModel(
    val accessToken: VNAccessTokenApiModel
)
