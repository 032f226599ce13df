/*
 * Uncaught-exception handler that stops the event tracker's rate limiter thread and then its
 * enqueue thread, waiting on a latch for each after posting a task to its handler, before handing
 * the crash to the wrapped handler. The two threads are stopped in that fixed order, and the
 * delegate runs only after both waits finish.
 */
package app.bridge;

import io.attractions.events.EventEnqueuer;
import io.attractions.events.EventTracker;
import io.attractions.events.RateLimiter;

import java.util.concurrent.CountDownLatch;

public final class LooperQuittingExceptionHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler delegate;

    public LooperQuittingExceptionHandler(Thread.UncaughtExceptionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            RateLimiter rateLimiter = EventTracker.rateLimiter;
            // getClass() acts as a null check: a null limiter throws here, before any task is
            // posted.
            rateLimiter.getClass();
            CountDownLatch rateLimiterLatch = new CountDownLatch(1);
            rateLimiter.handler.post(new LatchCountDownTask(rateLimiterLatch, 1));
            // quitSafely is called after the post, so the task is already queued when the loop is
            // asked to stop.
            rateLimiter.thread.quitSafely();
            // The wait is skipped when the crashing thread is the limiter thread itself, since it
            // could never run the posted task and the await would block forever.
            if (thread != rateLimiter.thread) {
                rateLimiterLatch.await();
            }

            EventEnqueuer dispatcher = rateLimiter.dispatcher;
            dispatcher.getClass();
            CountDownLatch enqueuerLatch = new CountDownLatch(1);
            dispatcher.handler.post(new LatchCountDownTask(enqueuerLatch, 0));
            dispatcher.enqueueThread.quitSafely();
            // Same guard for the enqueue thread, which this handler stops only after the limiter
            // wait.
            if (thread != dispatcher.enqueueThread) {
                enqueuerLatch.await();
            }

            Thread.UncaughtExceptionHandler exceptionHandler = delegate;
            // With a null delegate the crash is not passed on once both threads are stopped.
            if (exceptionHandler != null) {
                exceptionHandler.uncaughtException(thread, throwable);
            }
        } catch (Throwable undeclared) {
            // await throws the checked InterruptedException; rethrow passes it, and anything
            // thrown by the delegate, out unchanged without wrapping.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
