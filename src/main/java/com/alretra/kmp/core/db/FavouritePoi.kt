/*
 * Holds one favourite point-of-interest row, identified only by its id.
 */
package com.alretra.kmp.core.db

public data class FavouritePoi(
  public val poiId: String,
)
