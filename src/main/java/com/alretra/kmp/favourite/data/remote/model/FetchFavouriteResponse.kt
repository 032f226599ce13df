/*
 * Serializable favourites payload: separate string lists for POIs and parks.
 */
package com.alretra.kmp.favourite.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class FetchFavouriteResponse(
  val poi: List<String>,
  val park: List<String>
)
