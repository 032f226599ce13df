/*
 * Reads every stored barcode string from the wallet's local data source.
 */
package com.alretra.kmp.wallet.data

suspend fun DefaultWalletRepository.loadAllBarcodes(): List<String> {
        return walletLocalDataSource.getAllBarcodes()
    }
