/*
 * Serializable session settings; loginCheck is serialized as login_check and defaults to
 * LoginCheckConfig() when missing.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SessionConfig(
    @SerialName("login_check")
    val loginCheck: LoginCheckConfig = LoginCheckConfig(),
)
