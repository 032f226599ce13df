/*
 * Holds a target, a context and a retry count and, on get(), forwards them to one of four static
 * methods picked by kind. Kinds 0 to 2 pass a Duration context, and every other kind passes an
 * ExecutionAttemptedEvent to RetryMiddleware.l.
 */
package io.zalsavan.rmf.base.client;

import dev.failsafe.event.ExecutionAttemptedEvent;
import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.http.RetryMiddleware;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

public final class p implements Supplier {
  // selects which of the merged lambda bodies get() runs
  public final int kind;

  /**
   * Held as Object and cast only in get(), so a target of the wrong type for kind fails there with
   * ClassCastException.
   */
  public final Object target;

  public final Object context;

  public final int maxRetries;

  public p(final RetryMiddleware target, final ExecutionAttemptedEvent context,
      final int maxRetries) {
    // Fixed at 3 so get() takes the default branch, the only one that casts context to
    // ExecutionAttemptedEvent.
    this.kind = 3;
    this.target = target;
    this.context = context;
    this.maxRetries = maxRetries;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return ClientBuilder.n0((ExecutorService) target, maxRetries, (Duration) context);

      case 1:
        return ClientBuilder.T((ScheduledExecutorService) target, maxRetries, (Duration) context);

      case 2:
        return ClientBuilder.I((Scheduler) target, maxRetries, (Duration) context);

      default:
        return RetryMiddleware.l((RetryMiddleware) target,
            (ExecutionAttemptedEvent) context, maxRetries);
    }
  }

  public p(final Object target, final int maxRetries, final Duration context,
      final int kind) {
    this.kind = kind;
    this.target = target;
    this.maxRetries = maxRetries;
    this.context = context;
  }
}
