/*
 * Holds a numeric id and a name, decodable from remote payloads by kotlinx.serialization.
 */
package com.alretra.kmp.poi.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class AreaResponse(
    val id: Int,
    val name: String,
)
