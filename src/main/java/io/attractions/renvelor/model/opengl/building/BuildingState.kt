/*
 * Parcelable snapshot of a focused-building set, written as a typed list and read back into a set.
 */
package io.attractions.renvelor.model.opengl.building

import android.os.Parcel
import android.os.Parcelable

import io.attractions.renvelor.model.map.Building

data class BuildingState(
    val focusedBuildings: Set<Building>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The set's iteration order fixes the list order, and createFromParcel must read the same
        // typed-list layout through Building.CREATOR.
        parcel.writeTypedList(focusedBuildings.toList())
    }

    companion object CREATOR : Parcelable.Creator<BuildingState> {
        override fun createFromParcel(parcel: Parcel): BuildingState {
            val list = ArrayList<Building>()
            parcel.readTypedList(list, Building.CREATOR)
            // Any equal entries in the list collapse into one when converted back to a set.
            return BuildingState(list.toSet())
        }

        override fun newArray(size: Int): Array<BuildingState?> = arrayOfNulls(size)
    }
}
