package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/** Stored value balance information */
@Serializable data class NetworkStoredValue(val currentTotalBalance: Float = 0f)
