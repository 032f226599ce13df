package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * A pass's status as the pass-status endpoint reports it: whose it is, and whether it is an
 * activated season pass.
 */
@Serializable
data class NetworkTicketInfoResponse(
    val lastName: String? = null,
    val isSeasonPass: Boolean = false,
    val isActivated: Boolean = false,
)
