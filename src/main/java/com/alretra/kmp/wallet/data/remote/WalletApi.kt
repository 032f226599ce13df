package com.alretra.kmp.wallet.data.remote

/**
 * Every call returns Any, so callers must cast or inspect the result themselves.
 */
interface WalletApi {

    suspend fun getWallet(walletId: String): Any
    suspend fun getWallets(): Any
    suspend fun deleteWallet(walletId: String): Any
    suspend fun createWallet(walletId: String): Any

}
