package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/** Season pass type information */
@Serializable
data class NetworkSeasonPassType(
    val extSeasonPassTypeId: String,
    val seasonPassTypeName: String,
)
