/*
 * Holds one row pairing an id with seasonPassHolderName and seasonPassHolderPhoto strings.
 */
package com.alretra.kmp.core.db

public data class GetPassOwners(
  public val id: String,
  public val seasonPassHolderName: String,
  public val seasonPassHolderPhoto: String,
)
