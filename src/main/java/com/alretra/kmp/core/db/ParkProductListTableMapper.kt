/*
 * Builds a ParkProductListTable from its three column values in order; getAllParkProducts calls it
 * once per cursor row.
 */
package com.alretra.kmp.core.db

import kotlin.jvm.functions.Function3

internal object ParkProductListTableMapper : Function3<String, String?, String?, ParkProductListTable> {
  override fun invoke(
    p1: String,
    p2: String?,
    p3: String?,
  ): ParkProductListTable = ParkProductListTable(
        p1,
        p2,
        p3,
      )
}
