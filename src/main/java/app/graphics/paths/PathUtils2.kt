/*
 * Appends fixed runs of straight path commands to a Compose PathBuilder, mixing absolute
 * coordinates with offsets from the current pen position, and offers factories that start a fresh
 * builder with moveTo. Extensions act on the caller's builder, so each one continues from wherever
 * the previous call left the pen. Those ending in close() return the pen to the subpath start.
 * Functions that return nodes hand back every node in the builder so far. Separate StringBuilder
 * helpers append a value and a character to a scratch builder, copy it into a target and return a
 * new builder seeded from a reset string.
 */
package app.graphics.paths

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import aws.smithy.kotlin.runtime.time.Instant
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence

/**
 * Example: from pen (10, 10) with dx1 = 5, dy1 = 3, dx2 = -2 and absY = 0, the pen visits (15,
 * 10), (15, 13) and (13, 13), then ends at (13, 0).
 */
fun PathBuilder.appendRelHRelVRelHAbsV(
    dx1: Float, dy1: Float, dx2: Float, absY: Float
) {
    horizontalLineToRelative(dx1); verticalLineToRelative(dy1)
    horizontalLineToRelative(dx2); verticalLineTo(absY)
}

fun PathBuilder.appendHAbsCloseMoveVAbs(
    absX: Float, moveX: Float, moveY: Float, absY: Float
) {
    // close() returns the pen to the subpath start, so moveTo begins a new subpath at (moveX,
    // moveY) and the vertical line ends at y = absY.
    horizontalLineTo(absX); close()
    moveTo(moveX, moveY); verticalLineTo(absY)
}

fun PathBuilder.appendHAbsVAbsHAbsVAbs(
    hAbs1: Float, vAbs1: Float, hAbs2: Float, vAbs2: Float
) {
    // With only absolute targets the end point is always (hAbs2, vAbs2); the pen's starting y only
    // sets the height of the first horizontal segment.
    horizontalLineTo(hAbs1); verticalLineTo(vAbs1)
    horizontalLineTo(hAbs2); verticalLineTo(vAbs2)
}

fun PathBuilder.appendRelHRelVAbsHRelV(
    dx1: Float, dy1: Float, absX: Float, dy2: Float
) {
    // Example: from (0, 0) with dx1 = 4, dy1 = 2, absX = 1 and dy2 = -2, the pen visits (4, 0),
    // (4, 2) and (1, 2), then ends at (1, 0).
    horizontalLineToRelative(dx1); verticalLineToRelative(dy1)
    horizontalLineTo(absX); verticalLineToRelative(dy2)
}

// ── PathBuilder convenience factories ──────────────────────────────────────
fun createMoveHVAbs(
    startX: Float, startY: Float, endX: Float, endY: Float
): PathBuilder = PathBuilder().apply {
    // The builder itself is returned rather than its nodes, so the caller can keep appending; the
    // pen ends at (endX, endY) after an L-shaped run.
    moveTo(startX, startY)
    horizontalLineTo(endX)
    verticalLineTo(endY)
}

fun createMoveVAbsHRelVAbs(
    startX: Float, startY: Float, absY: Float, relDx: Float, endAbsY: Float
): PathBuilder = PathBuilder().apply {
    // absY is the absolute y of the first vertical line, relDx a horizontal offset, and endAbsY
    // the final absolute y.
    moveTo(startX, startY); verticalLineTo(absY)
    horizontalLineToRelative(relDx); verticalLineTo(endAbsY)
}

fun appendListToBuilder(
    intermediate: StringBuilder,
    list: ArrayList<*>,
    target: StringBuilder,
    separator: String,
    tag: String
): String {
    // The list is added in its toString() form. All of intermediate, including anything it already
    // held, is copied into target before the separator, and the returned string is the whole of
    // target.
    intermediate.append(list)
    target.append(intermediate.toString())
    target.append(separator)
    return target.toString()
}

fun sequenceSizeString(sequence: ASN1Sequence, sb: StringBuilder): String {
    // size() is appended as decimal text, and the result includes whatever sb already held.
    sb.append(sequence.size())
    return sb.toString()
}

fun appendInstantAndChar(
    instantSb: StringBuilder,
    instant: Instant,
    char: Char,
    target: StringBuilder,
    reset: String
): StringBuilder {
    // target receives all of instantSb, not just this instant and char. The returned builder is
    // new and starts with the text of reset, while instantSb keeps its contents.
    instantSb.append(instant)
    instantSb.append(char)
    target.append(instantSb.toString())
    return StringBuilder(reset)
}

fun appendListAndChar(
    listSb: StringBuilder,
    list: ArrayList<*>,
    char: Char,
    target: StringBuilder,
    reset: String
): StringBuilder {
    listSb.append(list)
    listSb.append(char)
    target.append(listSb.toString())
    return StringBuilder(reset)
}

fun appendMapAndChar(
    mapSb: StringBuilder,
    map: LinkedHashMap<*, *>,
    char: Char,
    target: StringBuilder,
    reset: String
): StringBuilder {
    // A LinkedHashMap prints its entries in insertion order, so the same insertions always give
    // the same text in target.
    mapSb.append(map)
    mapSb.append(char)
    target.append(mapSb.toString())
    return StringBuilder(reset)
}

fun createClosedRelativePath(
    startX: Float, startY: Float, endDx: Float, endDy: Float, endX: Float
): List<PathNode> = PathBuilder().apply {
    // Example: start (0, 0) with endDx = 4, endDy = 4 and endX = 0 visits (4, 0), (4, 4) and (0,
    // 4); close() then adds the edge back to (0, 0), giving a square.
    moveTo(startX, startY)
    horizontalLineToRelative(endDx)
    verticalLineToRelative(endDy)
    horizontalLineTo(endX)
    close()
}.nodes

fun PathBuilder.buildClosedVerticalPath(relDy: Float, absX: Float): List<PathNode> {
    // nodes covers every command the builder holds, not only the three added here, so a moveTo
    // made earlier by the caller is included.
    verticalLineToRelative(relDy)
    horizontalLineTo(absX)
    close()
    return nodes
}

fun PathBuilder.buildClosedRelativePath(
    relA: Float,
    relX: Float,
    relY: Float
): List<PathNode> {
    // Example: from (0, 0) with relA = 4, relX = -2 and relY = 3, the pen draws to (4, 0) and then
    // (2, 3); close() adds the edge back to (0, 0), giving a triangle.
    horizontalLineToRelative(relA)
    lineToRelative(relX, relY)
    close()
    return nodes
}

fun addToEncodableVector(init: Int, add: ASN1Encodable) {
    ASN1EncodableVector(init).add(add)
}

fun PathBuilder.appendVRelHAbsVRel(
    relDy: Float, absX: Float, relDy2: Float
) { verticalLineToRelative(relDy); horizontalLineTo(absX); verticalLineToRelative(relDy2) }

fun PathBuilder.appendVAbsHRelVAbsHAbs(
    absY: Float, relDx: Float, absY2: Float, absX: Float
) {
    verticalLineTo(absY)
    horizontalLineToRelative(relDx)
    // absY2 is used here as an absolute y coordinate.
    verticalLineTo(absY2)
    horizontalLineTo(absX)
}

fun appendOidComponents(
    oid: ASN1ObjectIdentifier, v1: String, v2: String, v3: String, v4: String
) {
    oid.branch(v1)
    oid.branch(v2)
    oid.branch(v3)
    oid.branch(v4)
}

fun createMoveHAbsLine(
    moveX: Float, moveY: Float, hAbsX: Float, lineX: Float, lineY: Float
): PathBuilder = PathBuilder().apply {
    moveTo(moveX, moveY)
    horizontalLineTo(hAbsX)
    // This final segment may be diagonal, unlike the axis-aligned runs elsewhere, and the pen ends
    // at (lineX, lineY).
    lineTo(lineX, lineY)
}

fun PathBuilder.appendLineRelHRelClose(lineRelX: Float, lineRelY: Float, hRel: Float) {
    lineToRelative(lineRelX, lineRelY)
    horizontalLineToRelative(hRel)
    close()
}

fun PathBuilder.appendHRelVAbsLineRel(
    hRel: Float, vAbs: Float, lineRelX: Float, lineRelY: Float
) { horizontalLineToRelative(hRel); verticalLineTo(vAbs); lineToRelative(lineRelX, lineRelY) }

fun createMoveHRelVAbsH(
    moveX: Float, moveY: Float, hRel: Float, vAbs: Float, hAbs: Float
): PathBuilder = PathBuilder().apply {
    moveTo(moveX, moveY)
    horizontalLineToRelative(hRel)
    verticalLineTo(vAbs)
    horizontalLineTo(hAbs)
}

fun PathBuilder.appendVRelLineClose(vRel: Float, lineX: Float, lineY: Float) {
    verticalLineToRelative(vRel)
    // lineTo takes absolute coordinates, so the diagonal always ends at (lineX, lineY) whatever
    // vRel was.
    lineTo(lineX, lineY)
    close()
}

fun PathBuilder.appendRelZigzagClose(
    relDx1: Float, relDy1: Float, relDx2: Float, relDy2: Float
) {
    // When dx1 + dx2 = 0 and dy1 + dy2 = 0 the run is already back at its start, so close() adds
    // no visible edge; otherwise close() draws the final straight edge.
    horizontalLineToRelative(relDx1); verticalLineToRelative(relDy1)
    horizontalLineToRelative(relDx2); verticalLineToRelative(relDy2); close()
}

fun createMoveVRelHRelV(
    moveX: Float, moveY: Float, vRel: Float, hRel: Float, vRel2: Float
): PathBuilder = PathBuilder().apply {
    moveTo(moveX, moveY)
    verticalLineToRelative(vRel)
    horizontalLineToRelative(hRel)
    verticalLineToRelative(vRel2)
}

fun PathBuilder.appendHRelVRelHAbsClose(
    hRel: Float, vRel: Float, hAbs: Float
) { horizontalLineToRelative(hRel); verticalLineToRelative(vRel); horizontalLineTo(hAbs); close() }

fun PathBuilder.appendHAbsVAbsRelHV(
    hAbs: Float, vAbs: Float, hRel: Float, vRel: Float
) {
    horizontalLineTo(hAbs)
    verticalLineTo(vAbs)
    horizontalLineToRelative(hRel)
    verticalLineToRelative(vRel)
}

fun createMoveVAbsHRelV(
    moveX: Float, moveY: Float, vAbs: Float, hRel: Float, vRel: Float
): PathBuilder = PathBuilder().apply {
    moveTo(moveX, moveY)
    // Example: moveX = 2, moveY = 0, vAbs = 5, hRel = 3 and vRel = -5 visits (2, 5) and (5, 5),
    // then ends at (5, 0).
    verticalLineTo(vAbs)
    horizontalLineToRelative(hRel)
    verticalLineToRelative(vRel)
}

fun PathBuilder.appendHRelVAbsHRel(
    hRel1: Float, vAbs: Float, hRel2: Float
) { horizontalLineToRelative(hRel1); verticalLineTo(vAbs); horizontalLineToRelative(hRel2) }

fun PathBuilder.appendHAbsVRelHRelVAbs(
    hAbs: Float, dy1: Float, dx2: Float, vAbs: Float
) {
    // Example: from (0, 0) with hAbs = 6, dy1 = 2, dx2 = -6 and vAbs = 0, the pen visits (6, 0),
    // (6, 2) and (0, 2), then returns to (0, 0).
    horizontalLineTo(hAbs)
    verticalLineToRelative(dy1)
    horizontalLineToRelative(dx2)
    // vAbs is used here as an absolute y coordinate.
    verticalLineTo(vAbs)
}
