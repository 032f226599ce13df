/*
 * Serializable record of three required string fields, none with defaults.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
data class PoiDocument(
    val id: String,

    val fimsId: String,

    val fimsIds: String,
)
