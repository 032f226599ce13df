package com.alretra.kmp.core.domain.wallet

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import com.alretra.kmp.core.domain.wallet.model.CustomerUpgradeModel
import com.alretra.kmp.core.domain.wallet.model.HpcModel
import com.alretra.kmp.core.domain.wallet.model.NetworkWebViewResponse
import com.alretra.kmp.core.domain.wallet.model.PaymentCard
import com.alretra.kmp.core.domain.wallet.model.PaymentsModel
import com.alretra.kmp.core.domain.wallet.model.Ticket
import com.alretra.kmp.wallet.data.remote.model.NetworkAddBarCodeResponse
import com.skydoves.sandwich.ApiResponse
import kotlinx.coroutines.flow.Flow
import org.mobilenativefoundation.store.store5.StoreReadResponse

interface WalletRepository {
    /**
     * The park's stored tickets with the park's own wallet categories, without a forced refresh.
     */
    suspend fun fetchWithDefaults(parkCode: String, parkId: String): Flow<StoreReadResponse<List<Ticket>>>

    suspend fun getCustomerUpgrade(parkCode: String): ApiResponse<CustomerUpgradeModel>

    /**
     * Adds the barcodes to the signed-in customer's account for the park.
     */
    suspend fun transferItems(itemIds: List<String>, parkCode: String, parkId: String): ApiResponse<NetworkAddBarCodeResponse>

    suspend fun checkout(
        email: String,
        nameOnCard: String,
        sessionKey: String,
        cardToken: String,
        paymentMethod: String,
        paymentKeys: List<String>,
        attributes: List<NetworkWebViewResponse.Attribute>,
        shoppingCart: ShoppingCart?,
        isCreditCardSaveable: Boolean,
        fpToken: String,
    ): ApiResponse<PaymentsModel>

    /**
     * Malformed input throws to the caller.
     */
    suspend fun parseWebViewResponse(response: String): NetworkWebViewResponse

    /**
     * The saved payment cards; outcomes arrive as the flow is collected.
     */
    fun observeWallet(forceRefresh: Boolean): Flow<StoreReadResponse<List<PaymentCard>>>

    /**
     * authToken may be null.
     */
    suspend fun getPaymentsKeysFromHPC(cardData: String, paymentType: Int, authToken: String?): ApiResponse<HpcModel>

    suspend fun initFreedomPayBlock(cardOnFileToken: String, totalPrice: String): ApiResponse<String>
}
