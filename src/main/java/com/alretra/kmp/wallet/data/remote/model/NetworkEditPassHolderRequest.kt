/*
 * Serializable payload requiring only birthDate; the remaining string fields start empty and are
 * assigned afterward.
 */
package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkEditPassHolderRequest(
    val birthDate: String,
) {
    /**
     * Being body properties, these are ignored by data-class equals, hashCode and copy.
     */
    var email: String  = ""
    var phone: String  = ""
    var address1: String  = ""
    var address2: String  = ""
    var city: String = ""
    var state: String = ""
    var zip: String = ""
    var barcode: String = ""
    var siteCode: String =""
    var country: String = ""
}
