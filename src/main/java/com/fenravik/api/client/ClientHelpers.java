/*
 * Stateless static helpers: one hands a new StringBuilder to a caller's function, one joins five
 * strings, and one disposes of a resource by testing its runtime type in a fixed order and calling
 * the first matching close, shutdown, recycle or release.
 */
package com.fenravik.api.client;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class ClientHelpers {

    /**
     * Each call makes its own builder, so the function never sees text from an earlier call; the
     * function's result is returned unchanged.
     */
    public static Object applyToNewStringBuilder(Function operation) {
        return operation.apply(new StringBuilder());
    }

    /**
     * A null argument becomes the text "null" instead of throwing; ("a", null, "b", "", "c") gives
     * "anullbc".
     */
    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    /**
     * Closes, shuts down, recycles or releases the given resource depending on its type.
     */
    public static void closeResource(Object resource) throws Exception {
        // Tested first, so any AutoCloseable takes this branch even if it also matches a later
        // type.
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
            return;
        }
        if (resource instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) resource;
            // The shared common pool is never shut down, and an already terminated executor is
            // skipped.
            if (executorService != ForkJoinPool.commonPool() && !executorService.isTerminated()) {
                executorService.shutdown();
                boolean interrupted = false;
                boolean terminated = false;
                // Wait until terminated; on the first interrupt force shutdown and restore the flag afterwards
                while (!terminated) {
                    try {
                        terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException ignored) {
                        if (!interrupted) {
                            executorService.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            return;
        }
        if (resource instanceof TypedArray) {
            ((TypedArray) resource).recycle();
            return;
        }
        if (resource instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) resource).release();
            return;
        }
        if (resource instanceof MediaDrm) {
            ((MediaDrm) resource).release();
            return;
        }
        // Also reached for null, since instanceof is false for null.
        throw new IllegalArgumentException();
    }
}
