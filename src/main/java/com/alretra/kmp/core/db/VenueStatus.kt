/*
 * Holds one VenueStatus row as a data value, with an Adapter holding the column adapters that
 * convert the Int venue and POI ids to and from stored Long values.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

public data class VenueStatus(
  public val id: Long,
  public val venueId: Int,
  public val poiId: Int,
  public val venueName: String,
  public val fimsId: String,
  public val name: String,
  public val status: String,
) {
  /**
   * Passed to VenueStatusDbModelQueries, which encodes through these adapters on insert and
   * decodes through them on every read.
   */
  public class Adapter(
    public val venueIdAdapter: ColumnAdapter<Int, Long>,
    public val poiIdAdapter: ColumnAdapter<Int, Long>,
  )
}
