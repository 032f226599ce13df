package com.alretra.kmp.core.ui.service

import com.alretra.kmp.core.domain.wallet.model.AirshipHeaderData
import com.alretra.kmp.core.ui.service.model.DeviceWalletItem
import org.mobilenativefoundation.store.store5.StoreReadResponse

interface DeviceWalletService {
    /**
     * A null result means no wallet item could be produced.
     */
    suspend fun generateWalletPass(passId: String): DeviceWalletItem?

    /**
     * Adds a pass to the device's wallet app from the pass templates' headers.
     */
    suspend fun addToWallet(headers: StoreReadResponse<List<AirshipHeaderData>>)
}
