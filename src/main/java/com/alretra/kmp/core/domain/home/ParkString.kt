/*
 * A serializable name and value pair, both plain strings.
 */
package com.alretra.kmp.core.domain.home

import kotlinx.serialization.Serializable

@Serializable
data class ParkString(
    val name: String,
    val value: String
)
