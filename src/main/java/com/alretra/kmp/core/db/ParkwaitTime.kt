/*
 * Row of wait times. Its Adapter holds the converters for poiId and venueId.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

data class ParkwaitTime(
  val id: Long,
  val poiId: Int,
  val venueId: Int,
  val name: String,
  val fimsId: String,
  val regularWaitTimes: String,
  val fastLaneWaitTimes: String,
  val modified: Long?,
  val isFastLane: Boolean
) {
  /**
   * Each ColumnAdapter turns the stored Long into the Int field and the Int back into a Long.
   */
  public class Adapter(
    public val poiIdAdapter: ColumnAdapter<Int, Long>,
    public val venueIdAdapter: ColumnAdapter<Int, Long>
  )
}
