/*
 * Models a building with a localized name, its influence area and span, and its levels. It
 * implements Parcelable by hand, so it can be written into an Android Parcel and rebuilt from one.
 */
package io.attractions.renvelor.model.map

import android.os.Parcel
import android.os.Parcelable

data class Building(
    val id: String,
    val name: Localizable,
    val influenceArea: MapRegion,
    val influenceSpan: InfluenceSpan,
    val levels: List<Level>,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: id, name, area, span, then
     * the typed level list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(name, flags)
        parcel.writeParcelable(influenceArea, flags)
        parcel.writeParcelable(influenceSpan, flags)
        parcel.writeTypedList(levels)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Building> = object : Parcelable.Creator<Building> {
            // Reads fields in the same order writeToParcel wrote them. A null id or parcelable
            // makes the !! assertion or the cast throw. Levels are read into a temporary ArrayList
            // and then copied with toList.
            override fun createFromParcel(parcel: Parcel): Building = Building(
                id = parcel.readString()!!,
                name = parcel.readParcelable<Localizable>(Localizable::class.java.classLoader) as Localizable,
                influenceArea = parcel.readParcelable<MapRegion>(MapRegion::class.java.classLoader) as MapRegion,
                influenceSpan = parcel.readParcelable<InfluenceSpan>(InfluenceSpan::class.java.classLoader) as InfluenceSpan,
                levels = ArrayList<Level>().also { parcel.readTypedList(it, Level.CREATOR) }.toList(),
            )

            override fun newArray(size: Int): Array<Building?> = arrayOfNulls(size)
        }
    }
}
