/*
 * Identifies a terrain configuration, either the single default terrain or an auxiliary one named
 * by a string, and lets ids cross a Parcel. TerrainManager uses these ids as map keys to match old
 * and new configurations, so equality and hashing decide which entries interpolate and which fade.
 */
package io.attractions.renvelor.model.opengl.level

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * The terrain id
 */
sealed interface TerrainId : Parcelable {

    object Default : TerrainId {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Matches any Default instance, not just this reference; the fixed hash below keeps equal
         * values hashing alike.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Default
        }

        override fun hashCode(): Int {
            return 863262157
        }

        override fun toString(): String {
            return "Default"
        }

        /**
         * Nothing to write, because the creator hands back the singleton.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) { }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Data class equality means two Auxiliary ids with the same string count as one terrain.
     */
    data class Auxiliary(val id: String) : TerrainId {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
        }

        companion object CREATOR : Parcelable.Creator<Auxiliary> {
            override fun createFromParcel(parcel: Parcel): Auxiliary {
                // A null string read here throws instead of building an id.
                return Auxiliary(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<out Auxiliary?> {
                return arrayOfNulls(size)
            }
        }
    }

}
