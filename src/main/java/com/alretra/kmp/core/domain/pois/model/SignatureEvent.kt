/*
 * Serializable enum that kotlinx.serialization encodes as each constant's name by default.
 */
package com.alretra.kmp.core.domain.pois.model

import kotlinx.serialization.Serializable

@Serializable
public enum class SignatureEvent {
    Haunt,
    Winterfest,
    Peanut,
}
