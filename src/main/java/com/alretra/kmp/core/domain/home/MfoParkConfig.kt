/*
 * Pairs a park's id and name with whether MFO is enabled.
 */
package com.alretra.kmp.core.domain.home

data class MfoParkConfig(
    val parkId: Int,
    val parkName: String,
    val isMFOEnabled: Boolean,
)
