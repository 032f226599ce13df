/*
 * Wraps a list of Favourites entries as one domain value.
 */
package com.alretra.kmp.core.domain.favourite.model

data class FavoriteParks(
    val favoriteParkList: List<Favourites>,
)
