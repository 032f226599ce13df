/*
 * Payment type with lists of payment keys and attributes, empty by default.
 */
package com.alretra.kmp.core.domain.wallet.model

data class HpcModel(
    val paymentType: String? = null,
    val paymentKeys: ArrayList<String> = arrayListOf(),
    val attributes: ArrayList<String> = arrayListOf()
)
