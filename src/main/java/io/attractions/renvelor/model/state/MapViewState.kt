/*
 * Bundles the camera, terrain, building and effects states of a map view into one Parcelable, so
 * the whole view state travels through one Parcel. writeToParcel writes the four parts in
 * constructor order, and createFromParcel reads them back in that same order, each through its own
 * class loader. Equality compares all four parts.
 */
package io.attractions.renvelor.model.state

import android.os.Parcel
import android.os.Parcelable
import io.attractions.renvelor.model.opengl.building.BuildingState
import io.attractions.renvelor.model.opengl.colortransformation.EffectsManagerState
import io.attractions.renvelor.model.opengl.level.TerrainState

class MapViewState(
	val cameraPositionState: CameraPositionState,
	val terrainState: TerrainState,
	val buildingState: BuildingState,
	val effectsManagerState: EffectsManagerState
) : Parcelable {
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MapViewState) return false
		
		if (cameraPositionState != other.cameraPositionState) return false
		if (terrainState != other.terrainState) return false
		if (buildingState != other.buildingState) return false
		if (effectsManagerState != other.effectsManagerState) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = cameraPositionState.hashCode()
		// The terrain and building parts feed the hash through
		// terrainConfigurationContextParcelable and focusedBuildings rather than the whole
		// objects, while equals compares the whole objects.
		result = 31 * result + terrainState.terrainConfigurationContextParcelable.hashCode()
		result = 31 * result + buildingState.focusedBuildings.hashCode()
		result = 31 * result + effectsManagerState.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "MapViewState(cameraPositionState=$cameraPositionState, terrainState=$terrainState, buildingState=$buildingState, effectsManagerState=$effectsManagerState)"
	}
	
	override fun describeContents(): Int = 0
	
	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		dest.writeParcelable(cameraPositionState, flags)
		dest.writeParcelable(terrainState, flags)
		dest.writeParcelable(buildingState, flags)
		dest.writeParcelable(effectsManagerState, flags)
	}
	
	companion object CREATOR : Parcelable.Creator<MapViewState> {
		override fun createFromParcel(parcel: Parcel): MapViewState {
			// Every part is asserted non-null, so a parcel written with a null part makes this
			// throw NullPointerException.
			return MapViewState(
				parcel.readParcelable(CameraPositionState::class.java.classLoader)!!,
				parcel.readParcelable(TerrainState::class.java.classLoader)!!,
				parcel.readParcelable(BuildingState::class.java.classLoader)!!,
				parcel.readParcelable(EffectsManagerState::class.java.classLoader)!!
			)
		}
		
		/**
		 * Returns an array of nulls of the given size, as Parcelable.Creator requires.
		 */
		override fun newArray(size: Int): Array<MapViewState?> {
			return arrayOfNulls(size)
		}
	}
	
}
