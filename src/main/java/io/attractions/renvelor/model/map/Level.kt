/*
 * Holds one map level's identity, localizable full and abbreviated names, number and terrain, and
 * lets it cross Android Parcel boundaries. Equality and hashing cover all five fields, so two
 * levels built from the same data compare equal. writeToParcel and CREATOR must keep the same
 * field order, because the parcel stores values by position, not by name.
 */
package io.attractions.renvelor.model.map

import android.os.Parcel
import android.os.Parcelable
import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.positioning.model.coordinate.LevelId
import kotlin.jvm.JvmField

class Level : Parcelable {
    val levelId: LevelId.Known
    val name: Localizable
    val abbreviatedName: Localizable
    val levelNumber: Int
    val terrainId: TerrainId

    constructor(levelId: LevelId.Known, name: Localizable, abbreviatedName: Localizable, levelNumber: Int, terrainId: TerrainId) {
        this.levelId = levelId
        this.name = name
        this.abbreviatedName = abbreviatedName
        this.levelNumber = levelNumber
        this.terrainId = terrainId
    }

    override fun equals(other: Any?) = this === other || (other is Level
            && levelId == other.levelId
            && name == other.name
            && abbreviatedName == other.abbreviatedName
            && levelNumber == other.levelNumber
            && terrainId == other.terrainId)

    /**
     * Folds the same five fields as equals with the usual 31 multiplier, so equal levels always
     * hash equal.
     */
    override fun hashCode() = levelId.hashCode()
        .let { result -> 31 * result + name.hashCode() }
        .let { result -> 31 * result + abbreviatedName.hashCode() }
        .let { result -> 31 * result + levelNumber.hashCode() }
        .let { result -> 31 * result + terrainId.hashCode() }

    override fun toString() = "Level(levelId=$levelId, name=$name, abbreviatedName=$abbreviatedName, levelNumber=$levelNumber, terrainId=$terrainId)"

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the id string is written; createFromParcel rebuilds a LevelId.Known from it, and
        // the !! there throws if a null string comes back.
        parcel.writeString(levelId.id)
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(abbreviatedName, flags)
        parcel.writeInt(levelNumber)
        parcel.writeParcelable(terrainId, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Level> = object : Parcelable.Creator<Level> {
            // Reads in exactly the order writeToParcel wrote: id, name, abbreviated name, level
            // number, terrain.
            override fun createFromParcel(parcel: Parcel) = Level(
                    LevelId.Known(parcel.readString()!!),
                    parcel.readParcelable<Parcelable>(Localizable::class.java.classLoader) as Localizable,
                    parcel.readParcelable<Parcelable>(Localizable::class.java.classLoader) as Localizable,
                    parcel.readInt(),
                    parcel.readParcelable<Parcelable>(TerrainId::class.java.classLoader) as TerrainId)

            override fun newArray(size: Int) = arrayOfNulls<Level>(size)
        }
    }
}
