/*
 * Holds a limit and one generic value with a kind code. apply() casts the value according to the
 * kind and passes it, with the limit and the ClientBuilder, to one of five static ApiRootBuilder
 * methods.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import dev.failsafe.spi.Scheduler;

import io.zalsavan.rmf.base.client.ClientBuilder;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.UnaryOperator;

public final class ApiRootSchedulerConfigurer implements UnaryOperator {
	// selects which configuration step apply() performs
	public final int kind;
	public final int limit;
	public final Object value;

	/**
	 * Both constructors set the same fields and differ only in argument order, so check which one
	 * a caller uses before swapping limit and value.
	 */
	public ApiRootSchedulerConfigurer(int limit, Object value, int kind) {
		this.kind = kind;
		this.limit = limit;
		this.value = value;
	}

	@Override
	public final Object apply(Object builder) {
		return switch (this.kind) {
			case 0 -> ApiRootBuilder.F0(this.limit, (List)this.value, (ClientBuilder)builder);
			case 1 -> ApiRootBuilder.H0((Scheduler)this.value, this.limit, (ClientBuilder)builder);
			case 2 -> ApiRootBuilder.E0((ScheduledExecutorService)this.value, this.limit, (ClientBuilder)builder);
			case 3 -> ApiRootBuilder.Z0((ExecutorService)this.value, this.limit, (ClientBuilder)builder);
			// Kind 4 and any other int read value as a Duration.
			default -> ApiRootBuilder.b0(this.limit, (Duration)this.value, (ClientBuilder)builder);
		};
	}

	public ApiRootSchedulerConfigurer(Object value, int limit, int kind) {
		this.kind = kind;
		this.value = value;
		this.limit = limit;
	}
}
