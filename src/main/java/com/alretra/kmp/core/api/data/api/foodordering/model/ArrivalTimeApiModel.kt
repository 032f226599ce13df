/*
 * Serializable arrival window: start and end times plus display text, all kept as strings.
 */
package com.alretra.kmp.core.api.data.api.foodordering.model

import kotlinx.serialization.Serializable

@Serializable
public data class ArrivalTimeApiModel(
    val startTime: String,
    val endTime: String,
    val display: String,
) {
    /**
     * Empty companion gives extension functions a receiver on the type itself.
     */
    public companion object
}
