/*
 * Snapshot of a map camera (position, rotation, tilt, span factor and an optional level) that can
 * be compared by value and passed through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order for the round trip to work.
 */
package io.attractions.renvelor.model.state

import android.os.Parcel
import android.os.Parcelable
import io.attractions.positioning.model.coordinate.LevelId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint

class CameraPositionState(
	val position: MapPoint,
	val rotation: Double,
	val tilt: Double,
	val spanFactor: Double,
	val levelId: LevelId?
) : Parcelable {
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CameraPositionState) return false
		
		if (position != other.position) return false
		// Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0. This
		// matches the Double.hashCode used below.
		if (rotation.compareTo(other.rotation) != 0) return false
		if (tilt.compareTo(other.tilt) != 0) return false
		if (spanFactor.compareTo(other.spanFactor) != 0) return false
		if (levelId != other.levelId) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = position.hashCode()
		result = 31 * result + rotation.hashCode()
		result = 31 * result + tilt.hashCode()
		result = 31 * result + spanFactor.hashCode()
		result = 31 * result + (levelId?.hashCode() ?: 0)
		return result
	}
	
	override fun toString(): String {
		return "CameraPositionState(position=$position, rotation=$rotation, tilt=$tilt, spanFactor=$spanFactor, levelId=$levelId)"
	}
	
	override fun describeContents(): Int = 0
	
	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		// This order must match the read order in createFromParcel: position, then three doubles,
		// then levelId, which may be null.
		dest.writeParcelable(position, flags)
		dest.writeDouble(rotation)
		dest.writeDouble(tilt)
		dest.writeDouble(spanFactor)
		dest.writeParcelable(levelId, flags)
	}
	
	companion object CREATOR : Parcelable.Creator<CameraPositionState> {
		override fun createFromParcel(parcel: Parcel): CameraPositionState {
			// Position is forced non-null, while levelId is read as nullable, mirroring the
			// constructor.
			return CameraPositionState(
				parcel.readParcelable(MapPoint::class.java.classLoader)!!,
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readParcelable(LevelId::class.java.classLoader)
			)
		}
		
		override fun newArray(size: Int): Array<CameraPositionState?> {
			return arrayOfNulls(size)
		}
	}
	
}
