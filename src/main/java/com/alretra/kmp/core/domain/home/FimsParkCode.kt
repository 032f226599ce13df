/*
 * Plain, non-serializable value holding a park's id, name and code, all as strings.
 */
package com.alretra.kmp.core.domain.home

data class FimsParkCode (
    val parkId: String,
    val parkName: String,
    val parkCode: String
)
