/*
 * Serializable reference that always carries a type, with an optional id and key.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCtReference(
    val id: String?,
    val typeId: String,
    val key: String?
)
