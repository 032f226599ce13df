/*
 * Delays a task on a Handler so that only the latest post within the delay window runs, because
 * each post removes the previously scheduled wrapper before scheduling a new one.
 */
package com.lanvotro.instrument.internal;

import android.os.Handler;

public final class Debouncer {
  private final Handler handler;
  private final int delayMillis;
  private SdkUtils.RunnableWrapper pending;

  public Debouncer(Handler handler, int delayMillis) {
    this.handler = handler;
    this.delayMillis = delayMillis;
  }

  /**
   * Removes the last scheduled wrapper; pending keeps its reference afterwards, so a repeated
   * cancel just asks the Handler again.
   */
  public final void cancel() {
    if (pending != null) {
      handler.removeCallbacks(pending);
    }
  }

  public final void post(Runnable task) {
    if (pending != null) {
      handler.removeCallbacks(pending);
    }
    pending = new SdkUtils.RunnableWrapper(task);
    handler.postDelayed(
        pending,
        delayMillis
    );
  }
}
