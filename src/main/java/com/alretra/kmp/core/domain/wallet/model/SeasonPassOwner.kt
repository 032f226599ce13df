/*
 * Plain owner record of name parts, picture, contact details and birth date, all non-null strings.
 */
package com.alretra.kmp.core.domain.wallet.model

data class SeasonPassOwner(
    val name: String,
    val picture: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val birthDate: String
)
