/*
 * Holds an RGBA colour as four floats. It can be built from a packed Android colour int or from a
 * Color3 plus alpha. It can be parcelled in the fixed order red, green, blue, alpha, which
 * createFromParcel reads back in the same order. It also exposes an RGB part and a float array
 * form.
 */
package io.attractions.renvelor.model.color

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import io.attractions.utils.LazyProperty

/**
 * Color value with 4 channels: r,g,b,a, stored as float values
 */
public data class Color4(
    val red: Float,
    val green: Float,
    val blue: Float,
    val alpha: Float
) : Parcelable {

    /**
     * Each channel of a packed colour int runs from 0 to 255 and is divided by 255. For example,
     * 0xFF808080 gives red, green and blue of 128/255 ≈ 0.502 and an alpha of 1.0.
     */
    public constructor(color: Int) : this(
        red = Color.red(color) / 255f,
        green = Color.green(color) / 255f,
        blue = Color.blue(color) / 255f,
        alpha = Color.alpha(color) / 255f
    )

    public constructor(rgb: Color3, alpha: Float) : this(
        red = rgb.red,
        green = rgb.green,
        blue = rgb.blue,
        alpha = alpha
    )

    /**
     * Built once, when the object is constructed, from the first three channels.
     */
    public val rgb: Color3 = Color3(red, green, blue)

    /**
     * Gives the channels in r, g, b, a order.
     */
    public val asFloatArray: FloatArray by LazyProperty { floatArrayOf(red, green, blue, alpha) }

    override fun toString(): String = "Color4(r=$red, g=$green, b=$blue, a=$alpha)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeFloat(red)
            writeFloat(green)
            writeFloat(blue)
            writeFloat(alpha)
        }
    }

    public companion object CREATOR : Parcelable.Creator<Color4> {
        /**
         * Keeps the RGB channels of the given colour and swaps in the new alpha.
         */
        public fun withAlpha(color: Color4, alpha: Float): Color4 = Color4(
            red = color.red,
            green = color.green,
            blue = color.blue,
            alpha = alpha
        )

        override fun createFromParcel(parcel: Parcel): Color4 = with(parcel) {
            Color4(
                red = readFloat(),
                green = readFloat(),
                blue = readFloat(),
                alpha = readFloat()
            )
        }

        override fun newArray(size: Int): Array<Color4?> = arrayOfNulls(size)
    }
}
