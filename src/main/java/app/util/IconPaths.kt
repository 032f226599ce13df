/*
 * Static helpers that add straight-line segments to a Compose PathBuilder for icon outlines, plus
 * a map helper, a string helper and a routine that releases several kinds of handle. The
 * build…Path helpers that take a builder close the current subpath and return its nodes. The ones
 * that take start coordinates create a new builder, move to the start and return the builder still
 * open. The segment extensions write onto the caller's builder, so the shape depends on the order
 * they are chained in, and relative commands measure from wherever the previous command ended.
 */
package app.util

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.google.android.gms.tasks.OnFailureListener
import io.netty.channel.nio.NioIoHandle
import io.radar.sdk.Radar
import io.radar.sdk.RadarLogger
import io.zalsavan.rmf.base.client.utils.json.JsonUtils
import io.zalsavan.rmf.base.client.utils.json.modules.ModuleOptions
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

/**
 * Also acts as a failure listener and as ModuleOptions; both overrides hand the work to outside
 * helpers and keep no state of their own.
 */
class IconPaths : OnFailureListener, ModuleOptions {

    companion object {
        @JvmStatic
        fun PathBuilder.buildClosedPath(dy: Float, dx: Float): List<PathNode> {
            verticalLineToRelative(dy)
            horizontalLineToRelative(dx)
            close()
            return nodes
        }

        @JvmStatic
        fun buildNotchedPath(builder: PathBuilder, dy: Float, x: Float, y: Float): List<PathNode> {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun buildSlantPath(builder: PathBuilder, dx: Float, dy: Float, x: Float, y: Float): List<PathNode> {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.lineTo(x, y)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun buildStepPath(startX: Float, startY: Float, dy: Float, x: Float, y: Float): PathBuilder {
            val codeBuilder = PathBuilder()
            with(codeBuilder) {
                moveTo(startX, startY)
                verticalLineToRelative(dy)
                horizontalLineTo(x)
                verticalLineTo(y)
            }
            return codeBuilder
        }

        @JvmStatic
        fun buildHorizontalPath(startX: Float, startY: Float, dx: Float, x: Float, y: Float): PathBuilder {
            val codeBuilder = PathBuilder()
            with(codeBuilder) {
                moveTo(startX, startY)
                horizontalLineToRelative(dx)
                lineTo(x, y)
            }
            return codeBuilder
        }

        @JvmStatic
        fun buildDiagonalPath(startX: Float, startY: Float, dx: Float, dy: Float, height: Float): PathBuilder {
            val codeBuilder = PathBuilder()
            with(codeBuilder) {
                moveTo(startX, startY)
                lineToRelative(dx, dy)
                verticalLineToRelative(height)
            }
            return codeBuilder
        }

        @JvmStatic
        fun buildCornerPath(builder: PathBuilder, y: Float, x1: Float, y1: Float, x2: Float): List<PathNode> {
            builder.verticalLineTo(y)
            builder.lineTo(x1, y1)
            builder.horizontalLineTo(x2)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun LinkedHashMap<Any?, Any?>.putNewList(key: Any?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            put(key, list)
            return list
        }

        @JvmStatic
        fun PathBuilder.addArrowSegments(dx: Float, lineDx: Float, lineDy: Float, y: Float) {
            horizontalLineToRelative(dx)
            lineToRelative(lineDx, lineDy)
            verticalLineTo(y)
        }

        @JvmStatic
        fun PathBuilder.addBracketSegments(startX: Float, startY: Float, y: Float, x: Float) {
            moveTo(startX, startY)
            verticalLineTo(y)
            horizontalLineTo(x)
        }

        @JvmStatic
        fun PathBuilder.addFlapSegments(x: Float, startX: Float, startY: Float, dy: Float) {
            horizontalLineTo(x)
            close()
            moveTo(startX, startY)
            verticalLineToRelative(dy)
        }

        @JvmStatic
        fun PathBuilder.addHookSegments(startX: Float, startY: Float, y: Float, dx: Float) {
            moveTo(startX, startY)
            verticalLineTo(y)
            horizontalLineToRelative(dx)
        }

        @JvmStatic
        fun PathBuilder.addLatchSegments(startX: Float, startY: Float, x: Float, y: Float) {
            close()
            moveTo(startX, startY)
            horizontalLineTo(x)
            verticalLineTo(y)
        }

        @JvmStatic
        fun PathBuilder.addNotchSegments(dx: Float, startX: Float, startY: Float, nextDx: Float) {
            horizontalLineToRelative(dx)
            close()
            moveTo(startX, startY)
            horizontalLineToRelative(nextDx)
        }

        @JvmStatic
        fun PathBuilder.addStairSegments(dy1: Float, dx: Float, dy2: Float, x: Float) {
            verticalLineToRelative(dy1)
            horizontalLineToRelative(dx)
            verticalLineToRelative(dy2)
            horizontalLineTo(x)
        }

        @JvmStatic
        fun PathBuilder.addArcSegments(x: Float, y: Float, dy: Float, dx: Float) {
            lineTo(x, y)
            verticalLineToRelative(dy)
            horizontalLineToRelative(dx)
            close()
        }

        @JvmStatic
        fun PathBuilder.addClosedSubpath(dy: Float, dx: Float, startX: Float, startY: Float) {
            verticalLineToRelative(dy)
            horizontalLineToRelative(dx)
            close()
            moveTo(startX, startY)
        }

        @JvmStatic
        fun PathBuilder.addGapSegments(x: Float, startX: Float, startY: Float, endX: Float) {
            horizontalLineTo(x)
            moveTo(startX, startY)
            horizontalLineTo(endX)
        }

        @JvmStatic
        fun PathBuilder.addLoopSegments(y1: Float, dx: Float, y2: Float) {
            verticalLineTo(y1)
            horizontalLineToRelative(dx)
            verticalLineTo(y2)
            close()
        }

        @JvmStatic
        fun PathBuilder.addTabSegments(dy: Float, startX: Float, startY: Float, nextDy: Float) {
            verticalLineToRelative(dy)
            close()
            moveTo(startX, startY)
            verticalLineToRelative(nextDy)
        }

        @JvmStatic
        fun PathBuilder.addZigzagSegments(dy1: Float, dx: Float, dy2: Float) {
            verticalLineToRelative(dy1)
            horizontalLineToRelative(dx)
            verticalLineToRelative(dy2)
        }

        @JvmStatic
        fun StringBuilder.appendToBuffer(integer: Int?, c: Char, sb: StringBuilder, str: String): StringBuilder {
            this.append(integer)
            this.append(c)
            sb.append(this.toString())
            return StringBuilder(str)
        }

        @JvmStatic
        fun PathBuilder.addWedgeSegments(x: Float, y: Float, dx: Float) {
            lineTo(x, y)
            horizontalLineToRelative(dx)
            close()
        }

        @JvmStatic
        fun PathBuilder.addStepSegments(dx1: Float, dy: Float, dx2: Float) {
            horizontalLineToRelative(dx1)
            verticalLineToRelative(dy)
            horizontalLineToRelative(dx2)
        }

        @JvmStatic
        fun PathBuilder.addTriangleSegments(x1: Float, y: Float, x2: Float) {
            horizontalLineTo(x1)
            verticalLineTo(y)
            horizontalLineTo(x2)
            close()
        }

        @JvmStatic
        fun PathBuilder.appendBarSegments(dy: Float, lineDx: Float, lineDy: Float, dx: Float) {
            verticalLineToRelative(dy)
            lineToRelative(lineDx, lineDy)
            horizontalLineToRelative(dx)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun closeHandle(ioHandle: NioIoHandle) {
            if (ioHandle is AutoCloseable) {
                ioHandle.close()
                return
            } else if (ioHandle is ExecutorService) {
                // The shared common pool is left running; only other executors are shut down.
                if (ioHandle !== ForkJoinPool.commonPool()) {
                    var terminated = ioHandle.isTerminated
                    if (!terminated) {
                        // shutdown lets already queued tasks finish, and the loop then waits in
                        // one-day slices until termination is reported.
                        ioHandle.shutdown()
                        var interrupted = false
                        while (!terminated) {
                            try {
                                terminated = ioHandle.awaitTermination(1L, TimeUnit.DAYS)
                            } catch (e: InterruptedException) {
                                // The first interrupt escalates to shutdownNow; later interrupts
                                // only keep the wait going.
                                if (!interrupted) {
                                    ioHandle.shutdownNow()
                                    interrupted = true
                                }
                            }
                        }
                        // Catching InterruptedException clears the thread's interrupt flag, so it
                        // is set again here for the caller to see.
                        if (interrupted) {
                            Thread.currentThread().interrupt()
                        }
                    }
                }
                return
            } else if (ioHandle is TypedArray) {
                ioHandle.recycle()
                return
            } else if (ioHandle is MediaMetadataRetriever) {
                ioHandle.release()
                return
            }
            // MediaDrm does not implement NioIoHandle, so the check goes through Any
            val handle: Any = ioHandle
            if (handle !is MediaDrm) {
                throw IllegalArgumentException()
            }
            handle.release()
        }
    }

    override fun onFailure(e: Exception) {
        // The exception e is not passed on; only a fixed message is sent.
        RadarLogger.c(Radar.g(), "Activity updates failed to start", null, 6)
    }

    override fun getOption(jsonElement: String): String {
        return JsonUtils.i(jsonElement)
    }
}
