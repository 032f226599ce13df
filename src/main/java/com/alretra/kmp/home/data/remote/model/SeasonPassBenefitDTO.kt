/*
 * Plain kotlinx-serializable data holder for one benefit: an integer order plus string id and
 * label.
 */
package com.alretra.kmp.home.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class SeasonPassBenefitDTO(
    val order: Int,
    val id: String,
    val label: String,
)
