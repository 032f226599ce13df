/*
 * One park row: its id, display name and whether its favourite request runs.
 */
package com.alretra.kmp.profile.presentation.favourite

data class MyFavouritePark(
    val id: String,
    val parkName: String,
    val isFavouriteLoading: Boolean,
)
