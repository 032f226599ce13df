/*
 * Serializable holder for a single required integer, roundTrip.
 */
package com.alretra.kmp.algolia.presentation.algolia.model

import kotlinx.serialization.Serializable

@Serializable
data class Request(
    val roundTrip: Int
)
