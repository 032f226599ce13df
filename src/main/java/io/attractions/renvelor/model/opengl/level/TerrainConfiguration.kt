package io.attractions.renvelor.model.opengl.level

import android.os.Parcel
import android.os.Parcelable
import io.attractions.renvelor.model.color.Color4

/**
 * Describes how the terrain is drawn
 *
 * @param id              the unique identifier of this terrain configuration
 * @param elevationAboveDefaultTerrain   the elevation above the default terrain this terrain is located at
 * @param zIndex          z-index of the terrain
 * @param alpha            the opacity of the terrain to use
 * @param layerAlpha       the opacity of the terrain layer
 * @param mixColor         the color to mix the terrain texture with
 * @param tilePixelRatio the pixel ratio of the terrain tiles
 */
data class TerrainConfiguration(
    val id: TerrainId,
    val elevationAboveDefaultTerrain: Double,
    val zIndex: Int,
    val alpha: Float,
    val layerAlpha: Float,
    val mixColor: Color4,
    val tilePixelRatio: Float
) : Parcelable {
    /**
     * Zero because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order createFromParcel reads them; changing one order without
     * the other breaks unparceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(id, flags)
        parcel.writeDouble(elevationAboveDefaultTerrain)
        parcel.writeInt(zIndex)
        parcel.writeFloat(alpha)
        parcel.writeFloat(layerAlpha)
        parcel.writeParcelable(mixColor, flags)
        parcel.writeFloat(tilePixelRatio)
    }

    /**
     * Named CREATOR because the Android Parcelable API looks up the creator by that name.
     */
    companion object CREATOR : Parcelable.Creator<TerrainConfiguration> {
        override fun createFromParcel(parcel: Parcel): TerrainConfiguration {
            return TerrainConfiguration(
                id = parcel.readParcelable<Parcelable>(TerrainId::class.java.classLoader) as TerrainId,
                elevationAboveDefaultTerrain = parcel.readDouble(),
                zIndex = parcel.readInt(),
                alpha = parcel.readFloat(),
                layerAlpha = parcel.readFloat(),
                mixColor = parcel.readParcelable<Parcelable>(Color4::class.java.classLoader) as Color4,
                tilePixelRatio = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<out TerrainConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
