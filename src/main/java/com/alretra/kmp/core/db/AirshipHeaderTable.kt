/*
 * Holds one airship header row: a required id and optional description.
 */
package com.alretra.kmp.core.db

data class AirshipHeaderTable(
    val id: String,
    val description: String?
)
