/*
 * Delegates every proxy lookup to the no-proxy selector and, through its companion, offers static
 * helpers that append axis-aligned and straight line commands to a Compose PathBuilder, plus small
 * wrappers over arithmetic, unsigned arrays, reflection and name lookups. The three startPath
 * functions create a builder, place its first point and return it still open, so a caller can hand
 * it on to the other helpers. Those helpers add segments from wherever the previous command ended.
 * The close-then-move helpers let one builder hold several subpaths, and the two node-returning
 * helpers give back everything the builder has accumulated.
 */
package app.net.vectorpath

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

import aws.smithy.kotlin.runtime.auth.AuthOption
import aws.smithy.kotlin.runtime.auth.AuthSchemeId

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

import org.asynchttpclient.proxy.ProxyServer
import org.asynchttpclient.proxy.ProxyServerSelector
import org.asynchttpclient.uri.Uri
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Proxy selector that also holds shared path-building and small helper routines.
 */
class VectorPathBuilders : ProxyServerSelector {
    /**
     * Every proxy choice is handed to ProxyServerSelector.NO_PROXY_SELECTOR; this class adds no
     * selection logic of its own.
     */
    override fun select(uri: Uri?): ProxyServer? = ProxyServerSelector.NO_PROXY_SELECTOR.select(uri)

    companion object {
        @JvmStatic
        fun startPathRelLineHorizontal(startX: Float, startY: Float, lineDx: Float, lineDy: Float, x: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(startX, startY)
            // The relative step is measured from (startX, startY). For example, (10, 10) plus (5, 0) ends
            // at (15, 10) before the horizontal line.
            builder.lineToRelative(lineDx, lineDy)
            // Only x changes here and y stays at startY + lineDy, so a start of (10, 10), a step
            // of (5, 0) and x = 30 end at (30, 10).
            builder.horizontalLineTo(x)
            return builder
        }

        @JvmStatic
        fun startPathHorizontal(startX: Float, startY: Float, lineX: Float, lineY: Float, dx: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(startX, startY)
            builder.lineTo(lineX, lineY)
            // dx is an offset from the x reached by lineTo, not an absolute x.
            builder.horizontalLineToRelative(dx)
            return builder
        }

        @JvmStatic
        fun startPathVerticalHorizontal(startX: Float, startY: Float, y: Float, x: Float, dy: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(startX, startY)
            // With a start of (2, 3), y = 8, x = 5 and dy = -1, the pen visits (2, 8), then (5,
            // 8), then (5, 7); only the last step is relative.
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.verticalLineToRelative(dy)
            return builder
        }

        @JvmStatic
        fun closedStairs(
            builder: PathBuilder,
            x: Float,
            y: Float,
            dx: Float,
            endY: Float
        ) {
            // From a current point of (0, 0), with x = 4, y = 2, dx = 3 and endY = 6, the pen goes
            // to (4, 0), (4, 2), (7, 2) and (7, 6), and close then draws back to the start of the
            // current subpath.
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(endY)
            builder.close()
        }

        @JvmStatic
        fun verticalRelHorizontalVertical(
            builder: PathBuilder,
            dy: Float,
            x: Float,
            y: Float
        ) {
            // With the pen at (4, 4), dy = 2, x = 1 and y = 0, it moves to (4, 6), then (1, 6),
            // then (1, 0); the subpath is left open.
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(x)
            builder.verticalLineTo(y)
        }

        @JvmStatic
        fun horizontalRelVerticalHorizontalRel(
            builder: PathBuilder,
            dx: Float,
            y: Float,
            x: Float,
            dy: Float
        ) {
            // From (0, 0), with dx = 5, y = 3, x = 2 and dy = 4, the pen visits (5, 0), (5, 3),
            // (2, 3) and (2, 7).
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.verticalLineToRelative(dy)
        }

        @JvmStatic
        fun horizontalVerticalRelHorizontalRel(
            builder: PathBuilder,
            x1: Float,
            dy1: Float,
            x2: Float,
            dy2: Float
        ) {
            // x1 and x2 are absolute while both y steps are relative, so from (1, 1) the values 6,
            // 2, 0 and -3 give (6, 1), (6, 3), (0, 3) and (0, 0).
            builder.horizontalLineTo(x1)
            builder.verticalLineToRelative(dy1)
            builder.horizontalLineTo(x2)
            builder.verticalLineToRelative(dy2)
        }

        @JvmStatic
        fun closedRelLineCorner(builder: PathBuilder, lineDx: Float, lineDy: Float, y: Float, x: Float) {
            // The diagonal is relative to the current point, while y and x after it are absolute;
            // close adds the last edge back to the subpath start, so no final line is written.
            builder.lineToRelative(lineDx, lineDy)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
            builder.close()
        }

        @JvmStatic
        fun lineStairsRelative(builder: PathBuilder, dx1: Float, y: Float, dx2: Float, dy: Float) {
            // Both horizontal steps are relative, unlike in stairsAbsoluteEnd, where x1 and x2 are
            // absolute; the vertical steps match in both helpers.
            builder.horizontalLineToRelative(dx1)
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx2)
            builder.verticalLineToRelative(dy)
        }

        @JvmStatic
        fun closeMoveVertical(builder: PathBuilder, startX: Float, startY: Float, y: Float) {
            // Close must come before moveTo so that the previous subpath ends closed; the new
            // subpath then starts at (startX, startY) and is left open.
            builder.close()
            builder.moveTo(startX, startY)
            builder.verticalLineTo(y)
        }

        @JvmStatic
        fun closeMoveVerticalHorizontal(builder: PathBuilder, startX: Float, startY: Float, y: Float, x: Float) {
            // This is the same as closeMoveVertical with a horizontal line added, so from (2, 2),
            // with y = 5 and x = 9, it ends at (9, 5).
            builder.close()
            builder.moveTo(startX, startY)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x)
        }

        @JvmStatic
        fun stairsAbsoluteEnd(builder: PathBuilder, x1: Float, y: Float, x2: Float, dy: Float) {
            builder.horizontalLineTo(x1)
            builder.verticalLineTo(y)
            builder.horizontalLineTo(x2)
            builder.verticalLineToRelative(dy)
        }

        @JvmStatic
        fun horizontalLineCloseTo(builder: PathBuilder, x: Float, lineX: Float, lineY: Float) {
            // The line to (lineX, lineY) starts at (x, current y), and close then returns to the
            // subpath's first point.
            builder.horizontalLineTo(x)
            builder.lineTo(lineX, lineY)
            builder.close()
        }

        @JvmStatic
        fun closeNodesRelative(builder: PathBuilder, dx: Float, lineX: Float, lineY: Float): List<PathNode> {
            builder.horizontalLineToRelative(dx)
            builder.lineTo(lineX, lineY)
            builder.close()
            // This returns the nodes of the whole builder, including any commands appended before
            // this call, not just the three added here.
            return builder.nodes
        }

        @JvmStatic
        fun closeNodesAlternate(builder: PathBuilder, x: Float, dy: Float, dx: Float, y: Float): List<PathNode> {
            builder.horizontalLineTo(x)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.close()
            // With the pen at (0, 0) and x = 3, dy = 2, dx = 4, y = 0, the pen visits (3, 0), (3,
            // 2), (7, 2) and (7, 0) before closing.
            return builder.nodes
        }

        @JvmStatic
        fun verticalRelHorizontalRelClose(builder: PathBuilder, dy: Float, dx: Float, lineX: Float, lineY: Float) {
            // From (1, 1), dy = 3 and dx = 2 reach (1, 4) and then (3, 4); after that come the
            // absolute line and the close.
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.lineTo(lineX, lineY)
            builder.close()
        }

        @JvmStatic
        fun addToRangeEnd(value: Int, range: IntRange): Int {
            // The range start is ignored, and an Int overflow wraps; for example, 3 and 1..10 give
            // 13, and 2 and 5..1 give 3.
            return range.endInclusive + value
        }

        @JvmStatic
        fun addToUInt(value: UInt, delta: Int): Int {
            // A negative delta becomes a large UInt and the sum wraps, so 5u and -2 give 3; sums
            // above Int.MAX_VALUE come out negative after toInt.
            return (value + delta.toUInt()).toInt()
        }

        @JvmStatic
        fun invokeOnUByte(array: UByteArray, index: Int, function: (UByte) -> Any?): Any? {
            // An index outside the array throws IndexOutOfBoundsException before the function
            // runs.
            return function(array[index])
        }

        @JvmStatic
        fun invokeOnUInt(array: UIntArray, index: Int, function: (UInt) -> Any?): Any? {
            return function(array[index])
        }

        @JvmStatic
        fun invokeOnULong(array: ULongArray, index: Int, function: (ULong) -> Any?): Any? {
            return function(array[index])
        }

        @JvmStatic
        fun invokeOnUShort(array: UShortArray, index: Int, function: (UShort) -> Any?): Any? {
            return function(array[index])
        }

        @JvmStatic
        fun typeMarkerText(prefix: String, marker: SimpleTypeMarker?, suffix: String?): StringBuilder {
            // StringBuilder.append writes the text null for a null marker or suffix, so "T" with
            // both null gives "Tnullnull".
            return StringBuilder(prefix).append(marker).append(suffix)
        }

        @JvmStatic
        fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            // Any earlier value for key is replaced, and the caller fills the returned list, which
            // is the same instance stored in the map.
            map.put(key, list)
            return list
        }

        @JvmStatic
        fun iteratorOf(iterable: Iterable<*>?, iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
            // The checks run in this order, so if both arguments are null, the failure names
            // iterableName.
            Intrinsics.checkNotNullParameter(iterable, iterableName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return iterable!!.iterator()
        }

        @JvmStatic
        fun authOptionPair(authName: String, key: String): Pair<String, List<*>> {
            // The result maps key to a one-element list whose AuthOption is built from an
            // AuthSchemeId made from authName.
            return key to listOf(AuthOption(AuthSchemeId(authName)))
        }

        @JvmStatic
        fun kotlinClassOfScope(scope: Scope?, scopeName: String, parameters: ParametersHolder?, parametersName: String, clazz: Class<*>?): KClass<*> {
            Intrinsics.checkNotNullParameter(scope, scopeName)
            Intrinsics.checkNotNullParameter(parameters, parametersName)
            // Both arguments are checked for null first, using the given names in the error; the
            // KClass is then taken from clazz.
            return Reflection.getOrCreateKotlinClass(clazz)
        }

        @JvmStatic
        fun childName(identifier: String, parent: FqName, expression: String): FqName {
            // A parent of a.b and an identifier of c give a.b.c, and a null result fails with
            // expression as the message text.
            val child = parent.child(Name.identifier(identifier))
            Intrinsics.checkNotNullExpressionValue(child, expression)
            return child
        }

        @JvmStatic
        fun flagValue(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
            // The boolean read from flags by field is null-checked against expression before it is
            // returned.
            val value = field.get(flags)
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return value
        }
    }
}
