/*
 * Row of the perks table: id and parkId are required, and every other column may be null.
 */
package com.alretra.kmp.core.db

data class PerksTable(
  val id: String,
  val productId: String?,
  val passId: String?,
  val type: String?,
  val category: String?,
  val expireIn: String?,
  val redeemedIn: String?,
  val barcode: String?,
  val name: String?,
  val status: String?,
  val title: String?,
  val description: String?,
  val parkId: String
)
