/*
 * Holds one park's id, name, coordinates and code.
 */
package com.alretra.kmp.core.utils

data class DevPark(
    val id: Int,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val parkCode: String
)
