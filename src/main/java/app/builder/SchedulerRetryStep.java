/*
 * Holds retry settings (an attempt count, initial and maximum delays, two code lists and failsafe
 * policy options) together with an executor. When applied to a client builder, it forwards all of
 * them with that builder to one of three ApiRootBuilder methods and returns that call's result.
 * Kind 0 casts the executor to ScheduledExecutorService for Y0, kind 1 to the failsafe Scheduler
 * for G, and any other kind to ExecutorService for N.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.UnaryOperator;

/** Retry options for a {@link java.util.concurrent.ScheduledExecutorService}, {@link Scheduler} or {@link java.util.concurrent.ExecutorService} executor, chosen by {@code kind} */
public final class SchedulerRetryStep implements UnaryOperator {
    public final int kind;
/**
 * As in ExecutorListStep, this is unchecked until apply casts it. Here, though, kind 1 means
 * Scheduler and the default means ExecutorService, the reverse of that class, so a kind value
 * chosen for one of the two classes selects a different executor type in the other.
 */
public final Object executor;
public final int attempts;
public final long initialDelay;
public final long maxDelay;
public final List statusCodes;
public final List errorCodes;
public final FailsafeRetryPolicyBuilderOptions options;

    public SchedulerRetryStep(Object executor, int attempts, long initialDelay, long maxDelay, List statusCodes, List errorCodes, FailsafeRetryPolicyBuilderOptions options, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.attempts = attempts;
        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
        this.statusCodes = statusCodes;
        this.errorCodes = errorCodes;
        this.options = options;
    }
    @Override
    public final Object apply(final Object clientBuilder) {switch (this.kind){
    case 0:
    return ApiRootBuilder.Y0((ScheduledExecutorService) this.executor, this.attempts, this.initialDelay, this.maxDelay, this.statusCodes, this.errorCodes, this.options, (ClientBuilder) clientBuilder);
    case 1:
    return ApiRootBuilder.G((Scheduler) this.executor, this.attempts, this.initialDelay, this.maxDelay, this.statusCodes, this.errorCodes, this.options, (ClientBuilder) clientBuilder);
    default:
    return ApiRootBuilder.N((ExecutorService) this.executor, this.attempts, this.initialDelay, this.maxDelay, this.statusCodes, this.errorCodes, this.options, (ClientBuilder) clientBuilder);

}
    }
}
