package com.alretra.kmp.wallet.data

/**
 * Barcodes come from walletLocalDataSource alone.
 */
suspend fun DefaultWalletRepository.loadAllBarcodes(): HashMap<String, String> {
        return walletLocalDataSource.getAllBarcodes()
    }
