/*
 * Holds the display values of one season pass offer, including an image resource id.
 */
package com.alretra.android.purchases.screens.upgradePasses

data class SeasonPassData(
    val passYear: String = "2024",
    val passType: String,
    val passDescription: String,
    val price: String,
    val drawableRes: Int
)
