/*
 * One favourite item as shown on screen, with its category and a per-item loading flag.
 */
package com.alretra.kmp.profile.presentation.favourite.model

data class MyParkFavorites(
    val fimsId: String,
    val name: String,
    val imageUrl: String,
    val subtitle: String,
    val type: FavouriteFilterType,
    val isFavouriteLoading: Boolean,
)
