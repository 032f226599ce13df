/*
 * Serializable button payload whose four fields are all nullable, so null values decode without
 * error.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkParkProductButton(
    val title: String?,
    val ecomLink: String?,
    val newTab: Boolean?,
    val type: String?,
)
