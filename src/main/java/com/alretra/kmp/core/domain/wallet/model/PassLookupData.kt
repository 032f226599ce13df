/*
 * Describes a looked-up season pass holder, combining profile fields, a pass type and selection
 * and disabled flags.
 */
package com.alretra.kmp.core.domain.wallet.model

data class PassLookupData(
    val barcode: String,
    val birthDate: String,
    val email: String,
    val expirationDate: String,
    val firstName: String,
    val globalId: String,
    val lastName: String,
    val phone: String,
    val picture: String,
    val seasonPassType: PassLookupSeasonPassType,
    val isSelected: Boolean,
    val isDisable:Boolean
) {
    data class PassLookupSeasonPassType(
        val extSeasonPassTypeId: SeasonPassType,
        val seasonPassTypeName: String
    ) {
        /**
         * Evaluated at construction from the type's id, so copy() recomputes it.
         */
        val isValidType: Boolean = SeasonPassType.isMembership(extSeasonPassTypeId.id)

        constructor() : this(SeasonPassType.REGULAR, "")
    }

    /**
     * A body property, so it is left out of equals; "Ann" and "Lee" give "Ann Lee".
     */
    val fullName = "$firstName $lastName"

}
