/*
 * Serializable button with a title, link, new-tab flag and type string.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class ParkProductButton(
    val title: String,
    val ecomLink: String,
    val newTab: Boolean,
    val type: String,
)
