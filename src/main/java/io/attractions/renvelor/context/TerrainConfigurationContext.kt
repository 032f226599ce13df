/*
 * Holds a master elevation and a list of terrain configurations, builds a TerrainState from them,
 * and can be written to and read from an Android Parcel. Writing stores the elevation and then the
 * typed list, and reading must consume them in that same order.
 */
package io.attractions.renvelor.context

import android.os.Parcel

import io.attractions.renvelor.model.opengl.level.TerrainConfiguration
import io.attractions.renvelor.model.opengl.level.TerrainState

interface TerrainConfigurationContext {
    val masterElevation: Double
    val terrainConfigurations: List<TerrainConfiguration>
    fun createTerrainState(): TerrainState

    companion object {
        fun create(
            masterElevation: Double,
            terrainConfigurations: List<TerrainConfiguration>
        ): Impl = Impl(masterElevation, terrainConfigurations)

        data class Impl(
            override val masterElevation: Double,
            override val terrainConfigurations: List<TerrainConfiguration>
        ) : TerrainConfigurationContext, Parcelable {
            // Each call builds a new TerrainState from this context.
            override fun createTerrainState() = TerrainState(this)
            override fun describeContents() = 0

            override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
                parcel.writeDouble(masterElevation)
                parcel.writeTypedList(terrainConfigurations)
            }

            companion object CREATOR : android.os.Parcelable.Creator<Impl> {
                /**
                 * Reads the double before the list to match writeToParcel. The !! throws if
                 * createTypedArrayList returns null, and toList copies the result into a read-only
                 * list.
                 */
                override fun createFromParcel(parcel: android.os.Parcel): Impl {
                    return Impl(
                        parcel.readDouble(),
                        parcel.createTypedArrayList(TerrainConfiguration.CREATOR)!!.toList(),
                    )
                }

                override fun newArray(size: Int): Array<Impl?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Lets a type require a context that is both a terrain configuration context and Android
         * Parcelable, as AnimationConfigurationImpl does for its wrapped context.
         */
        interface Parcelable : TerrainConfigurationContext, android.os.Parcelable
    }
}
