/*
 * Pairs an integer key with a string value, with value-based equality.
 */
package com.alretra.android.wallet.component

data class DropDownItem(
    val key: Int,
    val value: String,
)
