/*
 * Serializable shape of one product feature line, flagged as included or not.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkParkProductFeature(
    val included: Boolean,
    val featureText: String,
)
