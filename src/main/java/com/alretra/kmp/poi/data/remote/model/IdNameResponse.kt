/*
 * Serializable id and name pair; both fields required when decoding.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class IdNameResponse(
    val id: Int,
    val name: String,
)
