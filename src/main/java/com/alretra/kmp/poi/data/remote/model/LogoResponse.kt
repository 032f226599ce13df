/*
 * Logo payload; each field defaults to null, so missing JSON keys still decode.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class LogoResponse(
    val imageSource: String? = null,
    val alt: String? = null,
    val url: String? = null,
)
