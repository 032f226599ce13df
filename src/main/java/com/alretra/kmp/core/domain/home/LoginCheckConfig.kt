/*
 * Serializable login-check settings: when JSON omits fields, they decode as disabled with a
 * zero-minute resume threshold.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginCheckConfig(
    val enabled: Boolean = false,
    @SerialName("resume_threshold_minutes")
    val resumeThresholdMinutes: Int = 0,
)
