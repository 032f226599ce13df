package io.attractions.renvelor.model.geometry.point

// Z component of the cross product of (b - a) and (c - a).
fun cross(a: Point2, b: Point2, c: Point2) =
    (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x)
