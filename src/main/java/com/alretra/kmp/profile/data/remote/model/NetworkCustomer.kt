/*
 * Holds one customer profile decoded from a remote payload: required identity codes and email,
 * plus optional name, contact preferences and a single flat address.
 */
package com.alretra.kmp.profile.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if profileId, profileUid, profileCode, siteCode or email is absent; every other
 * field defaults to null, so a missing key and an explicit null decode to the same value.
 */
@Serializable
data class NetworkCustomer(
    val profileId: Int,
    val profileUid: String,
    val profileCode: String,
    val siteCode: String,
    val accountIdentifier: String? = null,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleInitial: String? = null,
    val suffix: String? = null,
    val birthDate: String? = null,
    val phone: String? = null,
    val isAllowEmail: Boolean? = null,
    val isAllowText: Boolean? = null,
    val isAllowNewsletter: Boolean? = null,
    val addressId: Int? = null,
    val addressUid: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val address3: String? = null,
    val city: String? = null,
    val stateProv: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
)
