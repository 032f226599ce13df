package app.bridge;

import java.util.concurrent.CountDownLatch;

/**
 * Posted behind the work already queued on an event thread (1 the rate limiter's, 0 the enqueuer's): counts the
 * latch down once that work has run.
 */
final class LatchCountDownTask implements Runnable {

    private final CountDownLatch latch;

    LatchCountDownTask(CountDownLatch latch, int thread) {
        this.latch = latch;
    }

    @Override
    public void run() {
        latch.countDown();
    }
}
