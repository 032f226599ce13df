package com.alretra.kmp.core.ui.service.model

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys; all nine are required when decoding, since none has a
 * default.
 */
@Serializable
public data class DeviceWalletPass(
    // account name
    val accountName : String,

    // pass level
    val passLevel : String,

    // pass id
    val passId : String,

    //Membership Loyalty
    val hasMembershipLoyalty : Boolean,

    // Pass Type
    val passType : String,

    // Dining Status
    val diningStatus : String,

    // Parking Status
    val parkingStatus : String,

    // Flash Pass Status
    val flashPassStatus : String,

    // color code string
    val colorCode : String
)
