/*
 * Immutable pair of a ticket string and a name, compared by value.
 */
package com.alretra.kmp.wallet.presentation.model

data class PerkOwner(val ticket: String, val name: String)
