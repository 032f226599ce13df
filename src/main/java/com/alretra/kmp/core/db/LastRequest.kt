/*
 * Pairs a RequestEntity with a lastUpdated Long, storing the entity through an enum adapter.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.EnumColumnAdapter

public data class LastRequest(
  public val entity: RequestEntity,
  public val lastUpdated: Long,
) {
  public class Adapter(
    public val entityAdapter: EnumColumnAdapter<RequestEntity>,
  )
}
