/*
 * Carries retry settings and a scheduler-like object so that apply() can pass them, with the
 * ClientBuilder, to one of three static ApiRootBuilder methods. maxRetries, delay, maxDelay and
 * options are passed on unchanged; only the cast of the scheduler changes with the kind.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.http.FailsafeRetryPolicyBuilderOptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.UnaryOperator;

public final class ApiRootRetryConfigurer implements UnaryOperator {
	// selects which configuration step apply() performs
	public final int kind;
	/**
	 * Cast to a failsafe Scheduler for kind 0, to ExecutorService for kind 1, and to
	 * ScheduledExecutorService for any other kind, so its runtime type must fit the chosen kind.
	 */
	public final Object scheduler;
	public final int maxRetries;
	public final long delay;
	public final long maxDelay;
	public final FailsafeRetryPolicyBuilderOptions options;

	public ApiRootRetryConfigurer(
		Object scheduler,
		int maxRetries,
		long delay,
		long maxDelay,
		FailsafeRetryPolicyBuilderOptions options,
		int kind
	) {
		this.kind = kind;
		this.scheduler = scheduler;
		this.maxRetries = maxRetries;
		this.delay = delay;
		this.maxDelay = maxDelay;
		this.options = options;
	}

	@Override
	public final Object apply(Object builder) {
		return switch (this.kind) {
			case 0 -> ApiRootBuilder.e1(
				(Scheduler)this.scheduler,
				this.maxRetries,
				this.delay,
				this.maxDelay,
				this.options,
				(ClientBuilder)builder
			);
			case 1 -> ApiRootBuilder.H(
				(ExecutorService)this.scheduler,
				this.maxRetries,
				this.delay,
				this.maxDelay,
				this.options,
				(ClientBuilder)builder
			);
			// Any kind other than 0 and 1 lands here.
			default -> ApiRootBuilder.v0(
				(ScheduledExecutorService)this.scheduler,
				this.maxRetries,
				this.delay,
				this.maxDelay,
				this.options,
				(ClientBuilder)builder
			);
		};
	}
}
