/*
 * Serializable app behaviour settings; decoding input without a session uses a default
 * SessionConfig.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class AppBehaviorConfig(
    val session: SessionConfig = SessionConfig(),
)
