/*
 * Feeds camera frames into analyzeFrame with the barcode scanner, source name and result callback.
 */
package com.alretra.android.wallet.screens.scanner

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QrCodeAnalyzer(
    val scanner: BarcodeScanner,
    val sourceName: String,
    val onResult: (String) -> Unit
) : ImageAnalysis.Analyzer {

    override fun analyze(imageProxy: ImageProxy) {
        // analyze returns at once; each frame runs in its own new coroutine on
        // Dispatchers.Default.
        CoroutineScope(Dispatchers.Default).launch {
            analyzeFrame(imageProxy, scanner, sourceName, onResult)
        }
    }
}
