/*
 * Immutable record of a pass barcode, an optional ticket barcode global id and the nested customer
 * details to edit, held as mostly plain strings plus two contact-permission flags.
 */
package com.alretra.kmp.core.domain.wallet.model

data class EditPassHolderInfo(
    val barcode: String,
    val editPassHolderCustomer: EditPassHolderCustomer,
    val ticketBarcodeGlobalId: String?,
) {

    data class EditPassHolderCustomer(
        val address1: String,
        val address2: String,
        val allowEmailContact: Boolean,
        val allowTextContact: Boolean,
        val birthDate: String,
        val city: String,
        val country: String,
        val email: String,
        val firstName: String,
        val gender: String,
        val lastName: String,
        val phone: String,
        val picture: String?,
        val profileStatus: String,
        val state: String,
        val zip: String,
    ) {
        /**
         * The no-argument form sets every string to empty text, both contact flags to false and
         * picture to null.
         */
        constructor() : this(
            "", "", false, false, "", "", "", "",
            "", "", "", "", null, "", "", ""
        )
    }
}
