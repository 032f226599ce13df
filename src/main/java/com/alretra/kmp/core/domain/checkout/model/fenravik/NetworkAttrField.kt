/*
 * Serializable name-value pair whose value can hold any JSON element.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The value stays an untyped JsonElement, so strings, numbers, objects, arrays or null all fit.
 */
@Serializable
data class NetworkAttrField(
    val name: String,
    val value: JsonElement
)
