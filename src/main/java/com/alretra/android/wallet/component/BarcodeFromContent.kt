/*
 * Turns a string into a QR code bitmap. The encoder's matrix is first trimmed to the bounding box
 * of its set modules, then copied pixel by pixel into an RGB_565 bitmap as black or white. A
 * WriterException from encoding yields null instead of a bitmap.
 */
package com.alretra.android.wallet.component

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import kotlin.math.max
import kotlin.math.min

/**
 * Creates a QR code Bitmap from a string, cropped to the code's content.
 * Returns null when encoding fails.
 */
fun createQrBitmap(content: String): Bitmap? {
    return try {
        // With 0 for width and height, the encoder picks the size itself, and cropToContent strips
        // any blank border it adds.
        val bitMatrix = cropToContent(
            MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                0,
                0
            )
        )

        val width = bitMatrix.width
        val height = bitMatrix.height

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        bitmap
    } catch (e: WriterException) {
        // Only WriterException is caught, so other exceptions reach the caller.
        null
    }
}

/**
 * Returns a copy of [matrix] trimmed to the bounding box of its set bits.
 */
fun cropToContent(matrix: BitMatrix): BitMatrix {
    val width = matrix.width
    val height = matrix.height
    // The box starts inverted, so the first set bit sets all four bounds.
    var left = width
    var top = height
    var right = 0
    var bottom = 0

    for (x in 0 until width) {
        for (y in 0 until height) {
            if (matrix[x, y]) {
                left = min(left, x)
                top = min(top, y)
                right = max(right, x)
                bottom = max(bottom, y)
            }
        }
    }

    // For example, set bits spanning x 4..24 give a width of 21; with no set bits, left stays at
    // width and right at 0, giving 1 - width.
    val croppedWidth = right - left + 1
    val croppedHeight = bottom - top + 1
    val croppedMatrix = BitMatrix(croppedWidth, croppedHeight)

    for (x in 0 until width) {
        for (y in 0 until height) {
            // Every set bit lies in the box, so all of them are kept and shifted by (left, top).
            if (x in left..right && y in top..bottom && matrix[x, y]) {
                croppedMatrix.set(x - left, y - top)
            }
        }
    }

    return croppedMatrix
}
