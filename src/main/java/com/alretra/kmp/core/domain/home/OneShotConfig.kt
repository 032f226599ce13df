/*
 * Serializable park settings (name, Int id, store URL, enabled flag) for kotlinx.serialization
 * encoding and decoding.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class OneShotConfig(
    val parkName: String,
    val parkId: Int,
    val flashPassStoreUrl: String,
    val isOneShotEnabled: Boolean,
)
