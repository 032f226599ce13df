/*
 * Holds only a kind code. On apply(), it calls one parameterless ClientBuilder option method
 * chosen by that code and returns the call's result.
 */
package app.builder;

import io.zalsavan.rmf.base.client.ClientBuilder;

import java.util.function.UnaryOperator;

public final class ClientBuilderOptionSetter implements UnaryOperator {
	// selects which builder option apply() sets
	public final int kind;

	public ClientBuilderOptionSetter(int kind) {
		this.kind = kind;
	}

	@Override
	public final Object apply(Object builder) {
		return switch (this.kind) {
			// Kinds 0 and 1 select opposite auth circuit breaker settings, and kind 4 and every
			// other int call withErrorMiddleware.
			case 0 -> ((ClientBuilder)builder).withoutAuthCircuitBreaker();
			case 1 -> ((ClientBuilder)builder).withAuthCircuitBreaker();
			case 2 -> ((ClientBuilder)builder).addAcceptGZipMiddleware();
			case 3 -> ((ClientBuilder)builder).addNotFoundExceptionMiddleware();
			default -> ((ClientBuilder)builder).withErrorMiddleware();
		};
	}
}
