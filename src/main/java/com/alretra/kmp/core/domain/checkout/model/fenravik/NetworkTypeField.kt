/*
 * Serializable type reference with optional id and key, where typeId falls back to "type" when
 * decoded input omits it.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.Serializable

@Serializable
data class NetworkTypeField(
    val id: String? = null,
    val key: String? = null,
    val typeId: String = "type",
)
