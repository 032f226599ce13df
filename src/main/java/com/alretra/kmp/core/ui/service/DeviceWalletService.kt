package com.alretra.kmp.core.ui.service

import com.alretra.kmp.core.ui.service.model.DeviceWalletItem

interface DeviceWalletService {
    /**
     * A null result means no wallet item could be produced.
     */
    suspend fun generateWalletPass(passId: String): DeviceWalletItem?
}
