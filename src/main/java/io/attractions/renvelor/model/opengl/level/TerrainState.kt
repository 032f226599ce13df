/*
 * Sends one terrain configuration parcelable through an Android Parcel. writeToParcel stores it as
 * a nested parcelable, and CREATOR reads it back with that class's class loader, so both sides
 * must keep the same single field and type.
 */
package io.attractions.renvelor.model.opengl.level

import android.os.Parcel
import android.os.Parcelable
import io.attractions.renvelor.context.TerrainConfigurationContext

data class TerrainState(
    val terrainConfigurationContextParcelable: TerrainConfigurationContext.Companion.Parcelable
) : Parcelable {

    /**
     * This holds the same reference as the constructor property, under a second name.
     */
    val terrainConfigurationContext: TerrainConfigurationContext.Companion.Parcelable =
        terrainConfigurationContextParcelable

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(terrainConfigurationContextParcelable, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TerrainState> {
        /**
         * The non-null cast throws if the parcel yields null or an object of another type.
         */
        override fun createFromParcel(parcel: Parcel) = TerrainState(
            parcel.readParcelable<Parcelable>(
                TerrainConfigurationContext.Companion.Parcelable::class.java.classLoader
            ) as TerrainConfigurationContext.Companion.Parcelable
        )

        override fun newArray(size: Int) = arrayOfNulls<TerrainState>(size)
    }
}
