/*
 * Serializable latitude and longitude pair; either coordinate decodes as null when the field is
 * missing.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
data class Geoloc(
    val lat: Double? = null,
    val lng: Double? = null
)
