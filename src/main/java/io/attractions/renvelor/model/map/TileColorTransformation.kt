/*
 * Turns a point in the unit square into a color via a 256×256 table that a subclass supplies per
 * entry in lookupColor or as a bitmap in createLookupBitmap. sampleColor scales both coordinates
 * to 0..255 and blends up to four neighbouring entries, needing only lookupColor.
 */
package io.attractions.renvelor.model.map

import android.graphics.Bitmap
import android.graphics.Color
import io.attractions.renvelor.model.color.Color3
import io.attractions.renvelor.model.utils.mixColors
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

sealed class TileColorTransformation {

    // Bilinearly interpolates between the neighbouring lookup colors.
    fun sampleColor(x: Float, y: Float): Color3 {
        // For x and y in 0..1 every index stays in 0..255, since an exact 255 takes a branch that
        // reads no further neighbour.
        val scaledX = x * 255f
        val scaledY = y * 255f
        val x0 = floor(scaledX).toInt()
        val y0 = floor(scaledY).toInt()
        val color = lookupColor(x0, y0)
        if (scaledX == floor(scaledX)) {
            if (scaledY == floor(scaledY)) {
                return toColor3(color)
            }
            // Only y is fractional: y=0.5 gives 127.5, mixing rows 127 and 128 with fraction 0.5.
            val below = lookupColor(x0, y0 + 1)
            return mixColors(toColor3(color), toColor3(below), scaledY - y0)
        }
        if (scaledY == floor(scaledY)) {
            val right = lookupColor(x0 + 1, y0)
            return mixColors(toColor3(color), toColor3(right), scaledX - x0)
        }
        // Both fractional: mix along x on the upper and lower rows, then mix those two results
        // along y.
        val topRight = lookupColor(x0 + 1, y0)
        val bottomLeft = lookupColor(x0, y0 + 1)
        val bottomRight = lookupColor(x0 + 1, y0 + 1)
        val fractionX = scaledX - x0
        return mixColors(
            mixColors(toColor3(color), toColor3(topRight), fractionX),
            mixColors(toColor3(bottomLeft), toColor3(bottomRight), fractionX),
            scaledY - y0
        )
    }

    abstract fun createLookupBitmap(): Bitmap

    abstract fun lookupColor(x: Int, y: Int): Int

    class DayNight : TileColorTransformation() {
        override fun createLookupBitmap(): Bitmap {
            // Fills every entry with the same formula lookupColor uses; Color.rgb gives each pixel
            // full alpha.
            val bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888)

            for (x in 0..255) {
                val tint = dayNightTint(x)
                for (y in 0..255) {
                    val steepness = 0.9f
                    // Scaling y to at most 0.9 and dividing by 0.9 afterwards keeps results in
                    // 0..255: with zero tint, y=255 gives 0.9·255/0.9 = 255.
                    val scaledY = y.toFloat() / 255f * steepness
                    bitmap.setPixel(x, y, Color.rgb(
                        (scaledY.pow(1.0f + tint.red) * 255.0f / steepness).roundToInt(),
                        (scaledY.pow(1.0f + tint.green) * 255.0f / steepness).roundToInt(),
                        (scaledY.pow(1.0f + tint.blue) * 255.0f / steepness).roundToInt()
                    ))
                }
            }

            return bitmap
        }

        override fun lookupColor(x: Int, y: Int): Int {
            val tint = dayNightTint(x)
            val steepness = 0.9f
            val scaledY = y.toFloat() / 255f * steepness
            return Color.argb(
                255,
                (scaledY.pow(1.0f + tint.red) * 255.0f / steepness).roundToInt(),
                (scaledY.pow(1.0f + tint.green) * 255.0f / steepness).roundToInt(),
                (scaledY.pow(1.0f + tint.blue) * 255.0f / steepness).roundToInt()
            )
        }

        companion object {
            fun dayNightTint(x: Int): Color3 {
                // raw follows a half cosine from 0 at x=0 to 1 at x=255, scaled by 5, 3 and 1 for
                // the red, green and blue exponents; so at x=255, y=255, red is 0.9⁶·255/0.9 ≈
                // 151.
                val raw = 0.5f - 0.5f * cos(x.toFloat() / 255.0f * PI.toFloat())
                return Color3(5.0f * raw, 3.0f * raw, raw)
            }

            val instance = DayNight()
        }
    }

    class Image : TileColorTransformation() {
        override fun createLookupBitmap(): Bitmap {
            TODO("Not yet implemented")
        }

        override fun lookupColor(x: Int, y: Int): Int {
            TODO("Not yet implemented")
        }
    }

    companion object {
        /**
         * Drops alpha and maps each channel from 0..255 to 0..1.
         */
        private fun toColor3(color: Int): Color3 {
            return Color3(
                red = Color.red(color).toFloat() / 255f,
                green = Color.green(color).toFloat() / 255f,
                blue = Color.blue(color).toFloat() / 255f
            )
        }
    }
}
