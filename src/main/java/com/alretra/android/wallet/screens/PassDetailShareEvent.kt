/*
 * Handles a ticket share event by opening the system share chooser with a subject, a deep link
 * and, when possible, a QR code image of the barcode. ZXing encodes the barcode text into a
 * bitmap. The bitmap is written as a PNG into a cache folder that is emptied first, then attached
 * as a stream through a FileProvider content URI. Any other event type is ignored.
 */
package com.alretra.android.wallet.screens

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import com.alretra.kmp.wallet.details.presentation.model.TicketDetailEvent
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.EnumMap

internal suspend fun passDetailShareEvent(
    context: Context,
    event: ViewEvent
) {
    when (event) {
        is TicketDetailEvent.ShareContentEvent -> {
            val subject: String = event.type
            val message = event.barcode
            val shareIntent = ShareCompat.IntentBuilder(context)
                .setType("image/*")
                .setSubject(subject)
                .setText(event.deeplinkUrl)
            // A failed encode yields null, so the share still goes out with text only.
            val qrCodeBitmap = try {
                val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
                hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
                hints[EncodeHintType.MARGIN] = 1
                // A requested size of 0 by 0 lets ZXing use the code's natural size, one pixel per
                // module plus the one-module margin.
                val matrix = QRCodeWriter().encode(message, BarcodeFormat.QR_CODE, 0, 0, hints)
                val width = matrix.width
                val height = matrix.height
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                for (x in 0 until width) {
                    for (y in 0 until height) {
                        bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
                bitmap
            } catch (ex: Exception) {
                null
            }
            qrCodeBitmap?.let {

                // Create a new directory
                val directory = File(context.externalCacheDir, "generated_qr/")
                // Clearing old files keeps one generated image per share instead of letting them
                // pile up in the cache.
                if (!directory.exists()) {
                    // If the directory doesn't exist, create it
                    directory.mkdirs()
                } else {
                    // If the directory exists, delete its existing content
                    val files = directory.listFiles()
                    files?.forEach { file ->
                        if (!file.isDirectory) {
                            file.delete()
                        }
                    }
                }

                val uri = try {
                    // createTempFile adds a unique part between prefix and suffix, so names do not
                    // clash.
                    val file = File.createTempFile(
                        "qr_code_",
                        ".png",
                        directory
                    )
                    val output = FileOutputStream(file)
                    it.compress(Bitmap.CompressFormat.PNG, 90, output)
                    output.flush()
                    output.close()

                    // The authority must match a FileProvider registered for the app whose paths
                    // cover this external cache folder.
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.fileprovider",
                        file
                    )
                } catch (e: IOException) {
                    null
                }
                uri
            }?.let {
                shareIntent.addStream(it)
            }

            val launchIntent = shareIntent.intent
            // A null title lets the system chooser use its default heading.
            val chooser = Intent.createChooser(launchIntent, null)
            context.startActivity(chooser)
        }
    }
}
