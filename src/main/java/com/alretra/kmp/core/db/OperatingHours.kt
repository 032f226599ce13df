/*
 * One OperatingHours row; date is non-null, every other column may be null.
 */
package com.alretra.kmp.core.db

public data class OperatingHours(
  public val date: String,
  public val isParkClosed: Boolean?,
  public val operatings: String?,
  public val events: String?,
  public val shows: String?,
  public val venues: String?,
  public val isBuyOut: Boolean?,
)
