/*
 * Holds an id with its description; equality compares both fields.
 */
package com.alretra.kmp.core.domain.wallet.model

data class AirshipHeaderData(
    val id: String,
    val description: String,
)
