package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * One verified pass; its fields are not read.
 */
@Serializable
class NetworkPassResponse
