/*
 * Carries a customer's profile, birth date and contact consent flags in a kotlinx.serialization
 * form.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class NetworkSeasonPassCustomer(
    val email: String,
    val firstName: String,
    val lastName: String,
    val middleInitial: String,
    val suffix: String,
    val birthDate: String,
    val phone: String,
    val allowEmailContact: Boolean,
    val allowNewsletterContact: Boolean,
    val allowTextContact: Boolean,
    val createDateTime: String,
    val updateDateTime: String
)
