/*
 * Serializable value holding an operating type's id and name, its items, and an optional origin
 * park id.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

/**
 * Because originParkId defaults to null, decoded input may omit it.
 */
@Serializable
data class Operating(
    val operatingTypeId: Int,
    val operatingTypeName: String,
    val items: List<OperatingItem>,
    val originParkId: String? = null,
)
