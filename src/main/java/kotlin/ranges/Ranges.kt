package kotlin.ranges

import androidx.compose.ui.unit.Dp
import kotlin.time.Duration

// Helper for coerceAtLeast(0.0)
fun a(d: Double): Double {
    return d.coerceAtLeast(0.0)
}

// Helper for coerceAtLeast with Dp
fun b(dp: Dp, min: Dp): Comparable<Dp> {
    return dp.coerceAtLeast(min)
}

// Helper for coerceAtMost(1.0)
fun c(d: Double): Double {
    return d.coerceAtMost(1.0)
}

// Helper for coerceIn with IntRange
fun d(value: Int, range: IntRange): Int {
    // Throws IllegalArgumentException when the range is empty. For example, d(15, 0..10) is 10.
    return value.coerceIn(range)
}

// Helper for coerceIn with LongRange
fun e(value: Long, range: LongRange): Long {
    return value.coerceIn(range)
}

// Helper for coerceIn with Float range
fun f(value: Float, range: ClosedFloatingPointRange<Float>): Comparable<Float> {
    return value.coerceIn(range)
}

fun g(duration: Duration, range: ClosedRange<Duration>): Comparable<Duration> {
    return duration.coerceIn(range)
}

// Helper for reversed() range
fun h(range: IntRange): IntProgression {
    // For example, 1..3 becomes 3 downTo 1.
    return range.reversed()
}

// Helper for step on IntRange
fun i(step: Int, range: IntRange): IntProgression {
    // Throws for a step of zero or less. For example, 1..10 step 3 gives 1, 4, 7, 10.
    return range.step(step)
}
