/*
 * Serializable enum with four cart states.
 */
package com.alretra.kmp.core.domain.checkout.model.fenravik

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class NetworkCartState {
    /**
     * Each SerialName sets the text written and read for its constant, so ACTIVE is serialized as
     * "Active".
     */
    @SerialName("Active")
    ACTIVE,
    
    @SerialName("Merged")
    MERGED,
    
    @SerialName("Ordered")
    ORDERED,
    
    @SerialName("Frozen")
    FROZEN,
}
