package io.attractions.renvelor.model.opengl.camera.movement.animation

/**
 * A timed transition from [startTime] (System.nanoTime) lasting [duration] seconds.
 */
class Animation(
    val startTime: Long,
    val duration: Double,
    val timingFunction: TimingFunction,
) {
    enum class TimingFunction {
        Linear,
        EaseInOut;

        fun apply(progress: Double): Double = when (this) {
            Linear -> progress
            EaseInOut -> progress * progress * (3 - 2 * progress)
        }
    }

    /**
     * Seconds since the start; negative before it.
     */
    fun elapsed(time: Long): Double = (time - startTime) / 1_000_000_000.0

    fun isFinished(time: Long): Boolean = elapsed(time) >= duration

    fun isAnimating(time: Long): Boolean = !isFinished(time)

    /**
     * The timed progress from 0 at the start to 1 at the end, held at either end outside them.
     */
    fun progressAt(time: Long): Double =
        timingFunction.apply(if (duration <= 0.0) 1.0 else (elapsed(time) / duration).coerceIn(0.0, 1.0))
}
