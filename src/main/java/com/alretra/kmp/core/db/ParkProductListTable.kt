/*
 * One product-list row: a required id, with optional heading and productList text.
 */
package com.alretra.kmp.core.db

public data class ParkProductListTable(
  val id: String,
  val heading: String?,
  val productList: String?,
)
