/*
 * Carries a park's name, numeric id, store URL and an enabled flag for kotlinx.serialization.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkOneShotConfig(
    val parkName: String,
    val parkId: Int,
    val flashPassStoreUrl: String,
    val isOneShotEnabled: Boolean
)
