package io.attractions.renvelor.model.routes

import io.attractions.positioning.model.coordinate.mappoint.MapPoint

data class Route(val path: Path, val distance: Double) {
    /**
     * Flattens every segment's points in order; subpath starting positions are not included.
     */
    val points: ArrayList<MapPoint> = ArrayList(path.subpaths.fold(mutableListOf()) { acc, subpath ->
        acc.apply { addAll(subpath.segments.fold(mutableListOf()) { acc, segment ->
                acc.apply { addAll(segment.points) }
        }) }
    })

    init {
        // Fails on a path without subpaths or with an empty last subpath.
        path.subpaths.last().segments.last()
    }
}
