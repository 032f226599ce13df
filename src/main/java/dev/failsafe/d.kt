/*
 * Implements Failsafe's CheckedFunction and CheckedSupplier in one class whose integer id picks
 * what apply does, while get ignores id. The companion object holds static step sequences that
 * share no state. Some start a Compose PathBuilder at a point or extend a given one with a fixed
 * run of absolute, relative and closing commands. Others join strings through StringBuilder, build
 * a URL string and hand it to Url.Companion.a, or assemble a Smithy SdkObjectDescriptor from field
 * descriptors. Each works only on the builders and values passed in and mutates the builders it
 * receives.
 */
package dev.failsafe

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import aws.smithy.kotlin.runtime.net.url.Url
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import dev.failsafe.event.ExecutionAttemptedEvent
import dev.failsafe.function.CheckedFunction
import dev.failsafe.function.CheckedSupplier
import dev.failsafe.internal.FallbackImpl
import io.zalsavan.rmf.base.client.http.OAuthMiddlewareImpl

public class d : CheckedFunction<ExecutionAttemptedEvent<*>, Any?>, CheckedSupplier<Any?> {
    /**
     * Chooses the branch in apply: 0 throws, and every other value, including the 2 set by the
     * no-arg constructor, yields null.
     */
    private val id: Int

    public constructor() {
        id = 2
    }

    public constructor(source: Any?, id: Int) {
        this.id = id
    }

    override fun apply(event: ExecutionAttemptedEvent<*>): Any? {
        return when (id) {
            // Throws whatever OAuthMiddlewareImpl.s builds from the event, so s must return a
            // Throwable, and this branch never returns normally.
            0 -> throw OAuthMiddlewareImpl.s(event)
            else -> {
                // Reading the field makes sure FallbackImpl is initialised.
                FallbackImpl.b
                null
            }
        }
    }

    /**
     * Returns null whatever id holds, so instances from either constructor behave the same here.
     */
    override fun get(): Any? {
        // Reading the field makes sure FallbackImpl is initialised.
        FallbackImpl.b
        return null
    }

    // Shared step sequences for vector paths, string building and descriptor building.
    public companion object {
        /**
         * Extends an existing path from its current point: from (1, 1) with arguments (2, 3, 0,
         * -3) the pen goes to (1, 3), then (4, 3), then absolute y 0 gives (4, 0), and the last
         * step ends at (1, 0).
         */
        @JvmStatic
        public fun verticalRelHorizontalRelVerticalToHorizontalRel(builder: PathBuilder, dy: Float, dx: Float, y: Float, dx2: Float) {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.horizontalLineToRelative(dx2)
        }

        @JvmStatic
        public fun closeMoveToLineRel(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
            builder.close()
            builder.moveTo(x, y)
            builder.lineToRelative(dx, dy)
        }

        /**
         * Returns a new builder so callers can chain further commands on it; (2, 3, 4) draws from
         * (2, 3) to (6, 3).
         */
        @JvmStatic
        public fun startHorizontalRel(x: Float, y: Float, dx: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.horizontalLineToRelative(dx)
            return builder
        }

        /**
         * The second move is relative to the first, so (2, 3, 1, 1) leaves the pen at (3, 4) with
         * nothing drawn.
         */
        @JvmStatic
        public fun startMoveRel(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.moveToRelative(dx, dy)
            return builder
        }

        /**
         * Mixes absolute and relative steps: (0, 0, 5, 2, -5) draws from (0, 0) to (5, 0), then to
         * (5, 2), then to (0, 2).
         */
        @JvmStatic
        public fun startHorizontalToVerticalToHorizontalRel(x: Float, y: Float, x2: Float, y2: Float, dx: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.horizontalLineTo(x2)
            builder.verticalLineTo(y2)
            builder.horizontalLineToRelative(dx)
            return builder
        }

        /**
         * Joins the parts as first, second, separator, third, so ("a", "b", '/', "c") gives
         * "ab/c", and passes the given companion and that string to Url.Companion.a.
         */
        @JvmStatic
        public fun parseUrl(first: String, second: String, separator: Char, third: String, companion: Url.Companion): Url {
            return Url.Companion.a(companion, StringBuilder(first).append(second).append(separator).append(third).toString())
        }

        /**
         * Wraps the builder in a new SdkObjectDescriptor, passes it to the deserializer's j
         * function and returns the iterator j yields.
         */
        @JvmStatic
        public fun iterateFields(builder: SdkObjectDescriptor.Builder, deserializer: JsonDeserializer): Deserializer.FieldIterator {
            return deserializer.j(SdkObjectDescriptor(builder))
        }

        @JvmStatic
        public fun builderWithField(descriptor: SdkFieldDescriptor): SdkObjectDescriptor.Builder {
            val builder = SdkObjectDescriptor.Builder()
            builder.a(descriptor)
            return builder
        }

        /**
         * Hands the four descriptors to the builder's a function in argument order, then returns
         * the builder so more fields can be added.
         */
        @JvmStatic
        public fun builderWithFields(
            descriptor: SdkFieldDescriptor,
            descriptor1: SdkFieldDescriptor,
            descriptor2: SdkFieldDescriptor,
            descriptor3: SdkFieldDescriptor,
        ): SdkObjectDescriptor.Builder {
            val builder = SdkObjectDescriptor.Builder()
            builder.a(descriptor)
            builder.a(descriptor1)
            builder.a(descriptor2)
            builder.a(descriptor3)
            return builder
        }

        /**
         * The char goes last, after second, not between the two strings: ("ab", '!', "cd") gives
         * "abcd!".
         */
        @JvmStatic
        public fun concatWithChar(first: String, last: Char, second: String): String {
            return StringBuilder(first).append(second).append(last).toString()
        }

        /**
         * Mutates both builders: text is appended to builder, then builder's whole content and the
         * suffix go onto target, and target's full content is returned.
         */
        @JvmStatic
        public fun appendAndBuild(builder: StringBuilder, text: String, target: StringBuilder, suffix: String, message: String): String {
            builder.append(text)
            target.append(builder.toString())
            target.append(suffix)
            return target.toString()
        }

        /**
         * Flushes the builder's content, the value and the separator into target, then returns a
         * fresh builder seeded with start; builder "a=", value true and ',' add "a=true," to
         * target, and a null value is written as "null".
         */
        @JvmStatic
        public fun appendBooleanAndRestart(builder: StringBuilder, value: Boolean?, separator: Char, target: StringBuilder, start: String): StringBuilder {
            builder.append(value)
            builder.append(separator)
            target.append(builder.toString())
            return StringBuilder(start)
        }

        /**
         * Same flush-and-restart step for a String value; the passed builder keeps its appended
         * text but is no longer the one returned.
         */
        @JvmStatic
        public fun appendStringAndRestart(builder: StringBuilder, value: String, separator: Char, target: StringBuilder, start: String): StringBuilder {
            builder.append(value)
            builder.append(separator)
            target.append(builder.toString())
            return StringBuilder(start)
        }

        /**
         * Ends the subpath and returns the builder's accumulated node list, including the close
         * node, as finished path data.
         */
        @JvmStatic
        public fun horizontalRelClose(builder: PathBuilder, dx: Float): List<PathNode> {
            builder.horizontalLineToRelative(dx)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        public fun horizontalRelVerticalToClose(builder: PathBuilder, dx: Float, y: Float): List<PathNode> {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        public fun lineToLineToClose(builder: PathBuilder, x: Float, y: Float, x2: Float, y2: Float): List<PathNode> {
            builder.lineTo(x, y)
            builder.lineTo(x2, y2)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        public fun closeMoveToHorizontalRel(builder: PathBuilder, x: Float, y: Float, dx: Float) {
            builder.close()
            builder.moveTo(x, y)
            builder.horizontalLineToRelative(dx)
        }

        @JvmStatic
        public fun lineToVerticalRelHorizontalRel(builder: PathBuilder, x: Float, y: Float, dy: Float, dx: Float) {
            builder.lineTo(x, y)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
        }

        /**
         * List equality compares elements, so any empty list of any List class gives true, while a
         * non-empty list or null gives false.
         */
        @JvmStatic
        public fun equalsEmptyList(list: List<*>?): Boolean {
            return list == ArrayList<Any?>()
        }

        @JvmStatic
        public fun startVerticalRel(x: Float, y: Float, dy: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.verticalLineToRelative(dy)
            return builder
        }

        @JvmStatic
        public fun startLineTo(x: Float, y: Float, x2: Float, y2: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.lineTo(x2, y2)
            return builder
        }

        @JvmStatic
        public fun horizontalToVerticalRelHorizontalRel(builder: PathBuilder, x: Float, dy: Float, dx: Float) {
            builder.horizontalLineTo(x)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
        }

        /**
         * All four steps are relative, so (2, 3, -2, -3) traces a 2 by 3 rectangle from any point
         * back to that point, without closing the subpath.
         */
        @JvmStatic
        public fun horizontalRelVerticalRelHorizontalRelVerticalRel(builder: PathBuilder, dx: Float, dy: Float, dx2: Float, dy2: Float) {
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx2)
            builder.verticalLineToRelative(dy2)
        }

        @JvmStatic
        public fun startHorizontalTo(x: Float, y: Float, x2: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.horizontalLineTo(x2)
            return builder
        }

        @JvmStatic
        public fun verticalRelHorizontalRelVerticalToClose(builder: PathBuilder, dy: Float, dx: Float, y: Float) {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y)
            builder.close()
        }

        @JvmStatic
        public fun closeMoveToHorizontalRelVerticalTo(builder: PathBuilder, x: Float, y: Float, dx: Float, y2: Float) {
            builder.close()
            builder.moveTo(x, y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineTo(y2)
        }

        /**
         * Alternates relative vertical steps with absolute horizontal ones, so each x lands at the
         * same column wherever the pen was before.
         */
        @JvmStatic
        public fun verticalRelHorizontalToVerticalRelHorizontalTo(builder: PathBuilder, dy: Float, x: Float, dy2: Float, x2: Float) {
            builder.verticalLineToRelative(dy)
            builder.horizontalLineTo(x)
            builder.verticalLineToRelative(dy2)
            builder.horizontalLineTo(x2)
        }
    }
}
