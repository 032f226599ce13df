/*
 * Holds a promotion banner's texts, button link and start and end times as strings, serialized
 * under their property names.
 */
package com.alretra.kmp.core.db.dao.model

import kotlinx.serialization.Serializable

@Serializable
class PromotionBannerDbModel(
    val textHeading: String,
    val textSubheading1: String,
    val textSubheading2: String,
    val textButton: String,
    val urlButton: String,
    val textRibbon: String,
    val startTime: String,
    val endTime: String,
)
