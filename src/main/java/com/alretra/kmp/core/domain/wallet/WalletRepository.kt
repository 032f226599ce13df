package com.alretra.kmp.core.domain.wallet

import com.alretra.kmp.core.domain.checkout.model.shoppingcart.ShoppingCart
import kotlinx.coroutines.flow.Flow

interface WalletRepository {
    /**
     * Results come wrapped in Result; by default there is no forced refresh and an empty
     * entitlement-type list.
     */
    suspend fun fetchItems(accountId: String, channel: String, forceRefresh: Boolean = false, customerEntitlementTypes: List<String> = emptyList()): Result<List<AccountItem>>
    
    suspend fun updateItem(accountItemId: String, accountId: String): Result<AccountItem>
    
    suspend fun deleteItem(accountItemId: String): Result<WalletDeleteResponse>
    
    suspend fun transferItems(items: List<AccountTransfer>, targetAccountId: String, secretKey: String): Result<WalletTransferResponse>
    
    suspend fun checkout(
        cartId: String,
        orgId: String,
        paymentMethodId: String,
        token: String,
        paymentType: String,
        orderDto: List<OrderDto>,
        shoppingCarts: List<ShoppingCart>,
        shoppingCart: ShoppingCart?,
        updateAccountId: Boolean,
        accountId: String
    ): Result<OrderResponseDto>
    
    /**
     * Returns a Flow, not a Result, so outcomes arrive as the flow is collected.
     */
    suspend fun observeWallet(refresh: Boolean): Flow<WalletFlow>
    
    /**
     * expiredDate may be null.
     */
    suspend fun redeemPass(accountId: String, tiers: Int, expiredDate: String?): Result<WalletRedeemPassResponse>
    
    suspend fun fetchBalance(accountId: String): Result<BalanceDto>
}
