/*
 * Holds one route vertex: a map coordinate plus the set of terrain ids it lies on. fromJson builds
 * it from a JSON object, and equality compares both fields.
 */
package io.attractions.renvelor.model.routes

import io.attractions.renvelor.model.opengl.level.TerrainId
import io.attractions.positioning.model.coordinate.mappoint.MapPoint
import org.json.JSONException
import org.json.JSONObject

class Vertex(
	val coordinate: MapPoint,
	val terrainIds: Set<TerrainId>
) {
	
	companion object {
		@Throws(JSONException::class)
		fun fromJson(
			vertexJSON: JSONObject,
		): Vertex {
			// "point" is required: getJSONArray throws JSONException when it is missing, and
			// fromJson passes that to its caller. "layers" is optional.
			val pointJSON = vertexJSON.getJSONArray("point")
			val layersJSON = vertexJSON.optJSONArray("layers")
			
			val terrainIds = layersJSON
				?.let { layersJSON ->
					layersJSON
						.let { layersJSON ->
							(0 until layersJSON.length())
								.map { layerIndex ->
									val auxiliaryLayer = layersJSON.getString(layerIndex)
									// The literal text "null" marks the default terrain. An absent
									// "layers" key yields just Default, but an empty array yields
									// an empty set. Repeated names collapse into one entry through
									// toSet.
									if (auxiliaryLayer == "null") {
										TerrainId.Default
									} else {
										TerrainId.Auxiliary(auxiliaryLayer)
									}
								}
						}
						.toSet()
				}
				?: setOf(TerrainId.Default)
			
			return Vertex(
				MapPoint.from(pointJSON),
				terrainIds
			)
		}
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Vertex) return false
		
		if (coordinate != other.coordinate) return false
		if (terrainIds != other.terrainIds) return false
		
		return true
	}
	
	override fun hashCode(): Int {
		var result = coordinate.hashCode()
		result = 31 * result + terrainIds.hashCode()
		return result
	}
	
	override fun toString(): String {
		return "Vertex(coordinate=$coordinate, terrainIds=$terrainIds)"
	}
	
}
