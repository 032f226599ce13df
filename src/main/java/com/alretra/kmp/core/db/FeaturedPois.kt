/*
 * Holds one featured list row: a heading, a list type and its POI documents stored as one text
 * value.
 */
package com.alretra.kmp.core.db

public data class FeaturedPois(
  public val heading: String,
  public val listType: String,
  public val poiDocuments: String,
)
