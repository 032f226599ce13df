/*
 * Holds an executor, a retry count and two lists. When applied to a client builder, it forwards
 * them with that builder to one of three ApiRootBuilder methods and returns that call's result.
 * Kind 0 casts the executor to ScheduledExecutorService for a, kind 1 to ExecutorService for W0,
 * and any other kind to the failsafe Scheduler for y0.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.ClientBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.UnaryOperator;

/** Step for a {@link java.util.concurrent.ScheduledExecutorService}, {@link java.util.concurrent.ExecutorService} or {@link Scheduler}, chosen by {@code kind} */
public final class ExecutorListStep implements UnaryOperator {
    public final int kind;
/**
 * Typed as Object so one class can carry all three executor types. The constructor never checks it
 * against kind, so a mismatch, such as kind 0 with an executor that is not a
 * ScheduledExecutorService, only fails with ClassCastException when apply runs.
 */
public final Object executor;
public final int retries;
public final java.util.List includedItems;
public final java.util.List excludedItems;

    public ExecutorListStep(Object executor, int retries, java.util.List includedItems, java.util.List excludedItems, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.retries = retries;
        this.includedItems = includedItems;
        this.excludedItems = excludedItems;
    }
    @Override
    public final Object apply(final Object clientBuilder) {switch (this.kind){
    case 0:
    return ApiRootBuilder.a((ScheduledExecutorService) this.executor, this.retries, this.includedItems, this.excludedItems, (ClientBuilder) clientBuilder);
    case 1:
    return ApiRootBuilder.W0((ExecutorService) this.executor, this.retries, this.includedItems, this.excludedItems, (ClientBuilder) clientBuilder);
    default:
    return ApiRootBuilder.y0((Scheduler) this.executor, this.retries, this.includedItems, this.excludedItems, (ClientBuilder) clientBuilder);

}
    }
}
