/*
 * One park-type filter option, which the reducer toggles by matching its id.
 */
package com.alretra.kmp.home.presentation.selectpark.model

data class ParkFilter(
    val id: Int,
    val parkType: String,
    val lable: String,
    val isSelected: Boolean
)
