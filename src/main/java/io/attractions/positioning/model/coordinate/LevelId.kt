/*
 * Names a floor level, either unknown or known by a string id, and can be passed in Android
 * parcels.
 */
package io.attractions.positioning.model.coordinate

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LevelId : Parcelable {
    @Parcelize
    data object Unknown : LevelId()

    @Parcelize
    data class Known(val id: String) : LevelId()

    companion object
}
