/*
 * Holds image height and width, serialized under the short keys h and w.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NetworkImageDimensions(
    @SerialName("h") val height: Int,
    @SerialName("w") val width: Int
)
