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
        fun startPathRelLineHorizontal(ax: Float, ay: Float, rx: Float, ry: Float, hx: Float): PathBuilder {
            // Each startPath helper begins a fresh builder, so the first node is always an
            // absolute moveTo.
            val builder = PathBuilder()
            builder.moveTo(ax, ay)
            // The relative step is measured from (ax, ay). For example, (10, 10) plus (5, 0) ends
            // at (15, 10) before the horizontal line.
            builder.lineToRelative(rx, ry)
            builder.horizontalLineTo(hx)
            return builder
        }

        @JvmStatic
        fun startPathHorizontal(ax: Float, ay: Float, lx: Float, ly: Float, hx: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(ax, ay)
            builder.lineTo(lx, ly)
            // hx is an offset from the x reached by lineTo, not an absolute x.
            builder.horizontalLineToRelative(hx)
            return builder
        }

        @JvmStatic
        fun startPathVerticalHorizontal(ax: Float, ay: Float, vx: Float, hx: Float, vr: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(ax, ay)
            builder.verticalLineTo(vx)
            builder.horizontalLineTo(hx)
            builder.verticalLineToRelative(vr)
            return builder
        }

        @JvmStatic
        fun closedStairs(
            builder: PathBuilder,
            a: Float,
            b: Float,
            c: Float,
            d: Float
        ) {
            builder.horizontalLineTo(a)
            builder.verticalLineTo(b)
            builder.horizontalLineToRelative(c)
            builder.verticalLineTo(d)
            // close() draws a line back to the subpath's start, so the last segment is implied
            // rather than passed in.
            builder.close()
        }

        @JvmStatic
        fun verticalRelHorizontalVertical(
            builder: PathBuilder,
            a: Float,
            b: Float,
            c: Float
        ) {
            // Steps marked Relative are offsets from the current point. The others take absolute
            // coordinates.
            builder.verticalLineToRelative(a)
            builder.horizontalLineTo(b)
            builder.verticalLineTo(c)
        }

        @JvmStatic
        fun horizontalRelVerticalHorizontalRel(
            builder: PathBuilder,
            a: Float,
            b: Float,
            c: Float,
            d: Float
        ) {
            builder.horizontalLineToRelative(a)
            builder.verticalLineTo(b)
            builder.horizontalLineTo(c)
            builder.verticalLineToRelative(d)
        }

        @JvmStatic
        fun horizontalVerticalRelHorizontalRel(
            builder: PathBuilder,
            a: Float,
            b: Float,
            c: Float,
            d: Float
        ) {
            builder.horizontalLineTo(a)
            builder.verticalLineToRelative(b)
            builder.horizontalLineTo(c)
            builder.verticalLineToRelative(d)
        }

        @JvmStatic
        fun closedRelLineCorner(builder: PathBuilder, r1: Float, r2: Float, v4: Float, h8: Float) {
            builder.lineToRelative(r1, r2)
            builder.verticalLineTo(v4)
            builder.horizontalLineTo(h8)
            builder.close()
        }

        @JvmStatic
        fun lineStairsRelative(builder: PathBuilder, a: Float, b: Float, c: Float, d: Float) {
            builder.horizontalLineToRelative(a)
            builder.verticalLineTo(b)
            builder.horizontalLineToRelative(c)
            builder.verticalLineToRelative(d)
        }

        @JvmStatic
        fun closeMoveVertical(builder: PathBuilder, a: Float, b: Float, c: Float) {
            // The current subpath is closed before moveTo starts the next one, so the two shapes
            // are never joined by a line.
            builder.close()
            builder.moveTo(a, b)
            builder.verticalLineTo(c)
        }

        @JvmStatic
        fun closeMoveVerticalHorizontal(builder: PathBuilder, a: Float, b: Float, c: Float, d: Float) {
            builder.close()
            builder.moveTo(a, b)
            builder.verticalLineTo(c)
            builder.horizontalLineTo(d)
        }

        @JvmStatic
        fun stairsAbsoluteEnd(builder: PathBuilder, a: Float, b: Float, c: Float, d: Float) {
            builder.horizontalLineTo(a)
            builder.verticalLineTo(b)
            builder.horizontalLineTo(c)
            builder.verticalLineToRelative(d)
        }

        @JvmStatic
        fun horizontalLineCloseTo(builder: PathBuilder, a: Float, b: Float, c: Float) {
            builder.horizontalLineTo(a)
            builder.lineTo(b, c)
            builder.close()
        }

        @JvmStatic
        fun closeNodesRelative(builder: PathBuilder, a: Float, b: Float, c: Float): List<PathNode> {
            builder.horizontalLineToRelative(a)
            builder.lineTo(b, c)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun closeNodesAlternate(builder: PathBuilder, a: Float, b: Float, c: Float, d: Float): List<PathNode> {
            builder.horizontalLineTo(a)
            builder.verticalLineToRelative(b)
            builder.horizontalLineToRelative(c)
            builder.verticalLineTo(d)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun verticalRelHorizontalRelClose(builder: PathBuilder, a: Float, b: Float, c: Float, d: Float) {
            builder.verticalLineToRelative(a)
            builder.horizontalLineToRelative(b)
            builder.lineTo(c, d)
            builder.close()
        }

        @JvmStatic
        fun addToRangeEnd(value: Int, range: IntRange): Int {
            return range.endInclusive + value
        }

        @JvmStatic
        fun addToUInt(value: UInt, delta: Int): Int {
            return (value + delta.toUInt()).toInt()
        }

        @JvmStatic
        fun invokeOnUByte(array: UByteArray, index: Int, function: (UByte) -> Any?): Any? {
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
            return StringBuilder(prefix).append(marker).append(suffix)
        }

        @JvmStatic
        fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            map.put(key, list)
            return list
        }

        @JvmStatic
        fun iteratorOf(iterable: Iterable<*>?, iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<*> {
            Intrinsics.checkNotNullParameter(iterable, iterableName)
            Intrinsics.checkNotNullParameter(function, functionName)
            return iterable!!.iterator()
        }

        @JvmStatic
        fun authOptionPair(authName: String, key: String): Pair<String, List<*>> {
            return key to listOf(AuthOption(AuthSchemeId(authName)))
        }

        @JvmStatic
        fun kotlinClassOfScope(scope: Scope?, scopeName: String, parameters: ParametersHolder?, parametersName: String, clazz: Class<*>?): KClass<*> {
            Intrinsics.checkNotNullParameter(scope, scopeName)
            Intrinsics.checkNotNullParameter(parameters, parametersName)
            return Reflection.getOrCreateKotlinClass(clazz)
        }

        @JvmStatic
        fun childName(identifier: String, parent: FqName, expression: String): FqName {
            val child = parent.child(Name.identifier(identifier))
            Intrinsics.checkNotNullExpressionValue(child, expression)
            return child
        }

        @JvmStatic
        fun flagValue(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
            val value = field.get(flags)
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return value
        }
    }
}
