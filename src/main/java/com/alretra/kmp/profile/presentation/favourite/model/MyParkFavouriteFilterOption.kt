/*
 * A filter choice that pairs a category with its display title.
 */
package com.alretra.kmp.profile.presentation.favourite.model

data class MyParkFavouriteFilterOption(
    val type: FavouriteFilterType,
    val title: String,
)
