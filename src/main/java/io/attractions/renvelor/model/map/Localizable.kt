/*
 * Models a display string that is either one plain value or a map of per-locale variants, parsed
 * from JSON and passed through Parcels. fromJson picks the form by the shape of the JSON field,
 * and each subclass has its own Parcelable creator that reads back what it wrote.
 */
package io.attractions.renvelor.model.map

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Size
import org.json.JSONObject

sealed class Localizable : Parcelable {
    class Unlocalized(val value: String) : Localizable() {
        override fun equals(other: Any?) = this === other || (other is Unlocalized
                && value == other.value)

        override fun hashCode() = value.hashCode()

        override fun toString() = "Unlocalized(value=$value)"

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<Unlocalized> {
            override fun createFromParcel(parcel: Parcel) = Unlocalized(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Unlocalized>(size)
        }
    }

    class Localized(@Size val variants: LinkedHashMap<String, String>) : Localizable() {
        override fun equals(other: Any?) = this === other || (other is Localized
                && variants == other.variants)

        override fun hashCode() = variants.hashCode()

        override fun toString() = "Localized(variants=$variants)"

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeMap(variants)
        }

        companion object CREATOR : Parcelable.Creator<Localized> {
            /**
             * A LinkedHashMap is filled from the parcel so the variants come back in the order
             * writeMap wrote them.
             */
            override fun createFromParcel(parcel: Parcel) = Localized(LinkedHashMap<String, String>().apply { parcel.readMap(this, String::class.java.classLoader) })
            override fun newArray(size: Int) = arrayOfNulls<Localized>(size)
        }
    }

    companion object {
        /**
         * An object field becomes Localized with one entry per key; any other value falls through
         * to getString, so a missing field throws instead of yielding an empty name.
         */
        fun fromJson(jsonValue: JSONObject, paramName: String) = jsonValue.optJSONObject(paramName)
            ?.let { variants ->
                Localized(linkedMapOf<String, String>().apply {
                    for (locale in variants.keys()) this[locale] = variants.getString(locale)
                })
            }
            ?: Unlocalized(jsonValue.getString(paramName))
    }
}
