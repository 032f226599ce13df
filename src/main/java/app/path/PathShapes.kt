/*
 * Appends fixed sequences of line, move and close commands to a Compose PathBuilder, and holds an
 * IOConsumer whose behaviour is chosen by the kind passed at construction. Each path helper only
 * changes the builder it receives and keeps no state, so callers chain helpers in drawing order.
 * The two create helpers return a fresh builder that has already done a moveTo, so later helpers
 * can continue from that point. Relative commands are measured from the builder's current point,
 * so the same arguments give different shapes depending on what was appended before.
 */
package app.path

import androidx.compose.ui.graphics.vector.PathBuilder
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Objects
import org.apache.commons.io.file.Counters
import org.apache.commons.io.file.PathUtils
import org.apache.commons.io.file.StandardDeleteOption
import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.output.ThresholdingOutputStream
import org.bouncycastle.asn1.ASN1ObjectIdentifier

/**
 * Kind 28 deletes the File it is given; every other kind throws IllegalArgumentException.
 */
class PathShapes(@JvmField val kind: Int) : IOConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            28 -> {
                // Deletes the file, failing when nothing was there to delete.
                val file = Objects.requireNonNull(value as File?, "file")
                val path = file.toPath()

                val counters: Counters.PathCounters =
                    try {
                        PathUtils.b(
                            path,
                            PathUtils.d,
                            StandardDeleteOption.OVERRIDE_READ_ONLY,
                        )
                    } catch (e: IOException) {
                        // Wraps the failure so the message names the file, and keeps the original
                        // exception as the cause.
                        throw IOException("Cannot delete file: $file", e)
                    }

                // Reaching this line means nothing was thrown. The file counts as missing only
                // when both counters are still zero, so either counter reaching 1 is enough to
                // succeed.
                if (counters.a().get() < 1L && counters.c().get() < 1L) {
                    throw FileNotFoundException("File does not exist: $file")
                }
            }
            else -> {
                // The cast still runs, so a non-null value of another type throws
                // ClassCastException instead. The %,d format prints Int.MAX_VALUE with the default
                // locale's grouping, for example 2,147,483,647.
                val stream = value as ThresholdingOutputStream?
                throw IllegalArgumentException(
                    String.format(
                        "Cannot read more than %,d into a byte array",
                        Int.MAX_VALUE,
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Draws an absolute horizontal line to x1, then a relative line, then a relative
         * horizontal line, so x2 is an offset. From (0,0) with x1=4, dx=1, dy=2 and x2=3, the
         * points are (4,0), (5,2) and (8,2).
         */
        @JvmStatic
        fun drawHorizLineRelMoveLine(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            x1: Float,
            dx: Float,
            dy: Float,
            x2: Float,
        ) {
            builder.horizontalLineTo(x1)
            builder.lineToRelative(dx, dy)
            builder.horizontalLineToRelative(x2)
        }

        /**
         * Moves dy1 vertically from the current point, lines to the absolute point (x, y), then
         * moves dx horizontally from there.
         */
        @JvmStatic
        fun drawVertRelLineHorizRel(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dy1: Float,
            x: Float,
            y: Float,
            dx: Float,
        ) {
            builder.verticalLineToRelative(dy1)
            builder.lineTo(x, y)
            builder.horizontalLineToRelative(dx)
        }

        /**
         * Only y is absolute; dx1 and the (dx2, dy2) line are offsets from wherever the previous
         * command ended.
         */
        @JvmStatic
        fun drawVertLineHorizRelLineRel(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            y: Float,
            dx1: Float,
            dx2: Float,
            dy2: Float,
        ) {
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx1)
            builder.lineToRelative(dx2, dy2)
        }

        /**
         * The first segment is relative, and the last two go to absolute coordinates.
         */
        @JvmStatic
        fun drawLineRelVertHoriz(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dx: Float,
            dy: Float,
            y1: Float,
            x: Float,
        ) {
            builder.lineToRelative(dx, dy)
            builder.verticalLineTo(y1)
            builder.horizontalLineTo(x)
        }

        /**
         * Every coordinate is absolute except dy. For (0,0,10,5,2) the points are (0,0), (10,0),
         * (10,5) and then (2,5).
         */
        @JvmStatic
        fun createHorizVertPath(
            x1: Float,
            y1: Float,
            x2: Float,
            dy: Float,
            x3: Float,
        ): androidx.compose.ui.graphics.vector.PathBuilder {
            return PathBuilder().apply {
                moveTo(x1, y1)
                horizontalLineTo(x2)
                verticalLineToRelative(dy)
                horizontalLineTo(x3)
            }
        }

        /**
         * Both builders are changed in place, and the whole content of indexBuilder is copied, not
         * just the index. With indexBuilder "item", index 3, previousBuilder "a/" and suffix "/",
         * indexBuilder becomes "item3" and the method returns "a/item3/". A null index is appended
         * as "null".
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun appendIndexedText(
            indexBuilder: java.lang.StringBuilder,
            index: Int?,
            previousBuilder: java.lang.StringBuilder,
            newPreviousSuffix: String,
            ignoredLabel: String,
        ): String {
            indexBuilder.append(index)
            previousBuilder.append(indexBuilder.toString())
            previousBuilder.append(newPreviousSuffix)
            return previousBuilder.toString()
        }

        /**
         * Returns the builder's whole node list after close(), so it includes nodes added before
         * this call.
         */
        @JvmStatic
        fun closeHorizVertRelPath(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dx: Float,
            dy: Float,
            x: Float,
        ): List<androidx.compose.ui.graphics.vector.PathNode> {
            return with(builder) {
                horizontalLineToRelative(dx)
                verticalLineToRelative(dy)
                horizontalLineTo(x)
                close()
                nodes
            }
        }

        /**
         * The x argument is used as the absolute y target of the last vertical line before the
         * path is closed back to its subpath's start.
         */
        @JvmStatic
        fun closeVertLineRelVert(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dy1: Float,
            dx: Float,
            dy2: Float,
            x: Float,
        ): List<androidx.compose.ui.graphics.vector.PathNode> {
            return with(builder) {
                verticalLineToRelative(dy1)
                lineToRelative(dx, dy2)
                verticalLineTo(x)
                close()
                nodes
            }
        }

        /**
         * The constructor rejects text that is not a valid dotted identifier with an
         * IllegalArgumentException. intern() returns a shared instance, so equal identifiers share
         * one object.
         */
        @JvmStatic
        fun parseObjectIdentifier(str: String): ASN1ObjectIdentifier {
            return ASN1ObjectIdentifier(str).intern()
        }

        /**
         * x1 is used as the absolute y of the vertical line, and close() then draws back to the
         * start of the current subpath.
         */
        @JvmStatic
        fun closeLineVert(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            x: Float,
            y: Float,
            x1: Float,
        ) {
            builder.lineTo(x, y)
            builder.verticalLineTo(x1)
            builder.close()
        }

        /**
         * All three commands are relative, so the shape moves with the current point; dy1 is the
         * vertical part of the diagonal line.
         */
        @JvmStatic
        fun drawHorizLineRelVertRel(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dx1: Float,
            dx2: Float,
            dy1: Float,
            dy2: Float,
        ) {
            builder.horizontalLineToRelative(dx1)
            builder.lineToRelative(dx2, dy1)
            builder.verticalLineToRelative(dy2)
        }

        /**
         * Draws a step shape from (x1,y1) to (x2,y1), then (x2,y2), then (x3,y2), all in absolute
         * coordinates.
         */
        @JvmStatic
        fun createHorizVertHorizPath(
            x1: Float,
            y1: Float,
            x2: Float,
            y2: Float,
            x3: Float,
        ): androidx.compose.ui.graphics.vector.PathBuilder {
            return PathBuilder().apply {
                moveTo(x1, y1)
                horizontalLineTo(x2)
                verticalLineTo(y2)
                horizontalLineTo(x3)
            }
        }

        @JvmStatic
        fun drawHorizVertHorizRel(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            x: Float,
            y: Float,
            dx: Float,
        ) {
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx)
        }

        /**
         * The first segment is an offset, and the next two go to absolute coordinates.
         */
        @JvmStatic
        fun drawHorizRelLineVert(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dx: Float,
            x: Float,
            y: Float,
            y1: Float,
        ) {
            builder.horizontalLineToRelative(dx)
            builder.lineTo(x, y)
            builder.verticalLineTo(y1)
        }

        /**
         * close() ends the first subpath, and moveTo starts a new one at (x, y). x1 is the
         * absolute y that the new subpath's vertical line goes to.
         */
        @JvmStatic
        fun closeVertMoveVert(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            y1: Float,
            x: Float,
            y: Float,
            x1: Float,
        ) {
            builder.verticalLineTo(y1)
            builder.close()
            builder.moveTo(x, y)
            builder.verticalLineTo(x1)
        }

        /**
         * Draws the same segments as closeVertLineRelVert but returns nothing.
         */
        @JvmStatic
        fun closeVertRelLineVert(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dy1: Float,
            dx: Float,
            dy2: Float,
            x: Float,
        ) {
            builder.verticalLineToRelative(dy1)
            builder.lineToRelative(dx, dy2)
            builder.verticalLineTo(x)
            builder.close()
        }

        /**
         * x and x1 are used as absolute y targets, y as the absolute x target, and dy as a
         * horizontal offset.
         */
        @JvmStatic
        fun drawVertHorizVertRel(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            x: Float,
            y: Float,
            x1: Float,
            dy: Float,
        ) {
            builder.verticalLineTo(x)
            builder.horizontalLineTo(y)
            builder.verticalLineTo(x1)
            builder.horizontalLineToRelative(dy)
        }

        @JvmStatic
        fun drawHorizLineHoriz(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            x: Float,
            x1: Float,
            y: Float,
            x2: Float,
        ) {
            builder.horizontalLineTo(x)
            builder.lineTo(x1, y)
            builder.horizontalLineTo(x2)
        }

        /**
         * After the three relative segments, close() draws the fourth side back to the subpath
         * start.
         */
        @JvmStatic
        fun closeHorizRelVertRelLine(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dx: Float,
            dy: Float,
            dx2: Float,
            dy2: Float,
        ) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.lineToRelative(dx2, dy2)
            builder.close()
        }

        /**
         * x1 is passed as the absolute y of the vertical line.
         */
        @JvmStatic
        fun closeLineVertHoriz(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            x: Float,
            y: Float,
            x1: Float,
            x2: Float,
        ) {
            builder.lineTo(x, y)
            builder.verticalLineTo(x1)
            builder.horizontalLineTo(x2)
            builder.close()
        }

        @JvmStatic
        fun closeHorizVertHorizVert(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dx: Float,
            y: Float,
            x: Float,
            y1: Float,
        ) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y1)
            builder.close()
        }

        @JvmStatic
        fun drawVertRelLineHoriz(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dy: Float,
            x: Float,
            y: Float,
            x1: Float,
        ) {
            builder.verticalLineToRelative(dy)
            builder.lineTo(x, y)
            builder.horizontalLineTo(x1)
        }

        @JvmStatic
        fun drawHorizRelVertHoriz(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dx: Float,
            y: Float,
            x: Float,
        ) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
        }

        /**
         * dy is used as an absolute y target, not an offset.
         */
        @JvmStatic
        fun closeHorizRelVertLine(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dx: Float,
            dy: Float,
            x: Float,
            y: Float,
        ) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(dy)
            builder.lineTo(x, y)
            builder.close()
        }

        @JvmStatic
        fun drawVertHorizVert(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            y: Float,
            x: Float,
            y1: Float,
        ) {
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y1)
        }

        @JvmStatic
        fun closeVertRelHorizVertHoriz(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dy: Float,
            dx: Float,
            y: Float,
            x: Float,
        ) {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.close()
        }

        /**
         * dy is the horizontal offset and dx2 the vertical offset of the diagonal line.
         */
        @JvmStatic
        fun closeHorizRelLineHoriz(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            dx: Float,
            dy: Float,
            dx2: Float,
            x: Float,
        ) {
            builder.horizontalLineToRelative(dx)
            builder.lineToRelative(dy, dx2)
            builder.horizontalLineTo(x)
            builder.close()
        }

        /**
         * Only dy is relative; the other segments go to absolute coordinates.
         */
        @JvmStatic
        fun drawHorizVertRelVert(
            builder: androidx.compose.ui.graphics.vector.PathBuilder,
            x: Float,
            dy: Float,
            x1: Float,
            y: Float,
        ) {
            builder.horizontalLineTo(x)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(x1)
            builder.verticalLineTo(y)
        }
    }
}
