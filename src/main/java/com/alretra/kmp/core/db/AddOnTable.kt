/*
 * Holds one add-on row; only addonId and parkId are non-null.
 */
package com.alretra.kmp.core.db

data class AddOnTable(
    val addonId: String,
    val name: String?,
    val type: String?,
    val ticketId: String?,
    val chosenDate: String?,
    val expireAt: String?,
    val parkId: String
)
