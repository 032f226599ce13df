/*
 * Serializable coordinate pair in which either value may be missing and then defaults to null.
 */
package com.alretra.kmp.core.api.data.api.core.model

import kotlinx.serialization.Serializable

@Serializable
data class OptionalLocationApiModel(
    val latitude: Double? = null,
    val longitude: Double? = null
)
