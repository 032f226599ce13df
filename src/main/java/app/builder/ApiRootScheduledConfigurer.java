/*
 * Stores a limit and two generic slots with a kind code. apply() casts the slots according to the
 * kind and passes them, with the ClientBuilder, to one of seven static ApiRootBuilder methods. The
 * first constructor always builds kind 2, while the second accepts any kind.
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

public final class ApiRootScheduledConfigurer implements UnaryOperator {
	// selects which configuration step apply() performs
	public final int kind;
	public final int limit;
	public final Object scheduler;
	/**
	 * Holds a List for kinds 0, 2, 3 and the default branch, but a Duration for kinds 1, 4 and 5.
	 */
	public final Object list;

	/**
	 * Fixes kind 2, where both slots must be Lists; list is passed first after limit and scheduler
	 * second.
	 */
	public ApiRootScheduledConfigurer(int limit, List list, List scheduler) {
		kind = 2;
		this.limit = limit;
		this.list = list;
		this.scheduler = scheduler;
	}

	@Override
	public final Object apply(Object builder) {
		return switch (this.kind) {
			case 0 -> ApiRootBuilder.t(
				(ScheduledExecutorService)this.scheduler, this.limit, (List)this.list, (ClientBuilder)builder
			);
			case 1 -> ApiRootBuilder.z(
				(ScheduledExecutorService)this.scheduler, this.limit, (Duration)this.list, (ClientBuilder)builder
			);
			case 2 -> ApiRootBuilder.n(
				this.limit, (List)this.list, (List)this.scheduler, (ClientBuilder)builder
			);
			case 3 -> ApiRootBuilder.A(
				(ExecutorService)this.scheduler, this.limit, (List)this.list, (ClientBuilder)builder
			);
			case 4 -> ApiRootBuilder.e0(
				(Scheduler)this.scheduler, this.limit, (Duration)this.list, (ClientBuilder)builder
			);
			case 5 -> ApiRootBuilder.c0(
				(ExecutorService)this.scheduler, this.limit, (Duration)this.list, (ClientBuilder)builder
			);
			// Kind 6 and every other unmatched int read scheduler as a failsafe Scheduler and list
			// as a List.
			default -> ApiRootBuilder.V(
				(Scheduler)this.scheduler, this.limit, (List)this.list, (ClientBuilder)builder
			);
		};
	}

	public ApiRootScheduledConfigurer(Object scheduler, int limit, Object list, int kind) {
		this.kind = kind;
		this.scheduler = scheduler;
		this.limit = limit;
		this.list = list;
	}
}
