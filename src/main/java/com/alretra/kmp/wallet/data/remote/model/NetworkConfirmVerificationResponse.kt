package com.alretra.kmp.wallet.data.remote.model

import kotlinx.serialization.Serializable

/**
 * The answer to a pin confirmation; its fields are not read.
 */
@Serializable
class NetworkConfirmVerificationResponse
