/*
 * Serializable value holding a pass's email, barcode, birth date and phone number.
 */
package com.alretra.kmp.wallet.verify.model

import kotlinx.serialization.Serializable

@Serializable
data class VerifyPassDest(
    val passEmail: String,
    val barcode: String,
    val birthDate: String,
    val passPhoneNumber: String
)
