/*
 * Flat, immutable customer record that combines profile identifiers, name and contact fields,
 * messaging consent flags and one postal address. ProfileRepository streams it from observeProfile
 * and checks it through isValidUser.
 */
package com.alretra.kmp.core.domain.profile

data class Customer(

    val profileId: Int,
    val profileUid: String,
    val profileCode: String,
    val siteCode: String,
    val accountIdentifier: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val middleInitial: String,
    val suffix: String,
    val birthDate: String,
    val phone: String,
    val isAllowEmail: Boolean,
    val isAllowText: Boolean,
    val isAllowNewsletter: Boolean,
    val addressId: Int,
    val addressUid: String,
    val address1: String,
    val address2: String,
    val address3: String,
    val city: String,
    val stateProv: String,
    val postalCode: String,
    val country: String
)
