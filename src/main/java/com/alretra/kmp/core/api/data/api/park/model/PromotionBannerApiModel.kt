/*
 * Decodes banner texts, a button URL and start and end times from same-named JSON keys; every
 * field is a required, non-null string with no default.
 */
package com.alretra.kmp.core.api.data.api.park.model

import kotlinx.serialization.Serializable

@Serializable
data class PromotionBannerApiModel(
    val textHeading: String,
    val textSubheading1: String,
    val textSubheading2: String,
    val textButton: String,
    val urlButton: String,
    val textRibbon: String,
    val startTime: String,
    val endTime: String,
)
