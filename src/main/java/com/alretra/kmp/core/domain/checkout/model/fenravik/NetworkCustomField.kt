/*
 * Serializable pairing of a NetworkTypeField with a map of string keys to string values.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCustomField(
    val type: NetworkTypeField,
    val fields: Map<String, String>
)
