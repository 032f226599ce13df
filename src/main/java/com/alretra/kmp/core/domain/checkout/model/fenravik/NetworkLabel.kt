/*
 * Holds label text in three languages, each nullable, as a kotlinx serializable value.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "en-US" maps to en_US, since Kotlin names cannot contain hyphens.
 */
@Serializable
data class NetworkLabel(
    val en: String?,
    @SerialName("en-US")
    val en_US: String?,
    val es: String?
)
