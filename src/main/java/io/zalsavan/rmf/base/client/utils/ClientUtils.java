package io.zalsavan.rmf.base.client.utils;

import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ClientUtils {
    private ClientUtils() {}

    /**
     * Waits for the future. A failure is rethrown as the exception the request raised when that is
     * unchecked (an ApiHttpException, for example), else wrapped in a CompletionException.
     */
    public static <T> T blockingWait(final CompletableFuture<T> future, final Duration timeout) {
        try {
            return future.get(timeout.toMillis(), TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            while (cause instanceof CompletionException && cause.getCause() != null) {
                cause = cause.getCause();
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new CompletionException(cause);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new CompletionException(e);
        } catch (TimeoutException e) {
            future.cancel(true);
            throw new CompletionException(e);
        }
    }
}
