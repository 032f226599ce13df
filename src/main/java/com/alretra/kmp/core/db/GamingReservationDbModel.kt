/*
 * Holds one reservation row, where age and stationType are Int in Kotlin but stored as Long, and
 * location alone may be null.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

public data class GamingReservationDbModel(
  public val id: Long,
  public val firstName: String,
  public val lastName: String,
  public val email: String,
  public val phone: String,
  public val age: Int,
  public val startTime: String,
  public val endTime: String,
  public val stationType: Int,
  public val location: String?,
) {
  public class Adapter(
    public val ageAdapter: ColumnAdapter<Int, Long>,
    public val stationTypeAdapter: ColumnAdapter<Int, Long>,
  )
}
