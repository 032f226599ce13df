package com.alretra.kmp.core.db

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Three-argument constructor reference for ParkProductListTable. The argument order id, heading,
 * productList must match the selected columns, and only the first argument is non-null.
 */
internal object ParkProductListTableMapper :
  FunctionReferenceImpl(
    3,
    ParkProductListTable::class.java,
    "<init>",
    "<init>(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
    0,
  ), Function3<String, String?, String?, ParkProductListTable> {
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
