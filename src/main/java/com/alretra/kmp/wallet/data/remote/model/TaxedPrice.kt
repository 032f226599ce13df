/*
 * Serializable price breakdown that groups net, gross and total tax with a list of per-tax
 * portions, each field defaulting to empty.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class TaxedPrice(
    var totalNet: TotalNet? = TotalNet(),
    var totalGross: TotalGross? = TotalGross(),
    var taxPortions: List<TaxPortions> = ArrayList(),
    var totalTax: TotalTax? = TotalTax()
)
