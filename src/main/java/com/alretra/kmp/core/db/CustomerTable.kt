/*
 * Holds one customer row, with profile fields and a single address flattened into columns. The
 * nested Adapter carries the column adapters for the two id columns, which are Int properties
 * here.
 */
package com.alretra.kmp.core.db

import app.cash.sqldelight.ColumnAdapter

public data class CustomerTable(
  public val profileId: Int,
  public val profileUid: String,
  public val profileCode: String,
  public val siteCode: String,
  public val accountIdentifier: String,
  public val email: String,
  public val firstName: String,
  public val lastName: String,
  public val middleInitial: String,
  public val suffix: String,
  public val birthDate: String,
  public val phone: String,
  public val isAllowEmail: Boolean,
  public val isAllowText: Boolean,
  public val isAllowNewsletter: Boolean,
  public val addressId: Int,
  public val addressUid: String,
  public val address1: String,
  public val address2: String,
  public val address3: String,
  public val city: String,
  public val stateProv: String,
  public val postalCode: String,
  public val country: String,
) {
  /**
   * Each adapter converts between an Int id property and the Long value of its database column,
   * one for profileId and one for addressId.
   */
  public class Adapter(
    public val profileIdAdapter: ColumnAdapter<Int, Long>,
    public val addressIdAdapter: ColumnAdapter<Int, Long>,
  )
}
