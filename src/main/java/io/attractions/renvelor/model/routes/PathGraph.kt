/*
 * Parses a bundle's routes JSON into vertices and edges and keeps, for each vertex, the indices of
 * the edges that leave it. fromJson rejects edges that fail to parse or that name a vertex past
 * the list, because the constructor indexes by those numbers when it fills edgesFrom.
 */
package io.attractions.renvelor.model.routes

import org.json.JSONException
import org.json.JSONObject

/**
 * The vertices and edges of a bundle's routes.json.
 */
class PathGraph(val vertices: List<Vertex>, val edges: List<Edge>) {

    /**
     * Indices of the edges that can be walked away from each vertex; a bidirectional edge leaves
     * both of its ends.
     */
    val edgesFrom: List<List<Int>> = vertices.indices.map { ArrayList<Int>() }.also { lists ->
        edges.forEachIndexed { index, edge ->
            lists[edge.startVertex].add(index)
            // A bidirectional loop on a single vertex is listed once there, not twice.
            if (edge.isBidirectional && edge.endVertex != edge.startVertex) {
                lists[edge.endVertex].add(index)
            }
        }
    }

    companion object {
        @Throws(PathGraphException::class, JSONException::class)
        fun fromJson(json: JSONObject): PathGraph {
            val verticesJson = json.getJSONArray("vertices")
            val vertices = (0 until verticesJson.length()).map { Vertex.fromJson(verticesJson.getJSONObject(it)) }
            val edgesJson = json.getJSONArray("edges")
            val edges = try {
                (0 until edgesJson.length()).map { Edge.fromJson(edgesJson.getJSONObject(it)) }
            } catch (e: EdgeException) {
                // Edge errors surface as PathGraphException, while a missing or malformed array
                // still throws JSONException.
                throw PathGraphException(e.message ?: "Invalid edge")
            }
            // This check runs before the constructor builds edgesFrom; with 3 vertices, an edge
            // ending at vertex 3 is rejected here.
            edges.firstOrNull { it.startVertex >= vertices.size || it.endVertex >= vertices.size }?.let {
                throw PathGraphException("Edge refers to a vertex that does not exist: $it")
            }
            return PathGraph(vertices, edges)
        }
    }
}
