/*
 * Turns one stored value into a configuration step for a ClientBuilder, held as a UnaryOperator so
 * it can run later on whatever builder it receives. The constructor fixes the value and a kind
 * code. apply() uses the kind to pick one of twenty-two static ApiRootBuilder methods, casts the
 * value to the type that method takes, and returns that method's result. Both fields are final and
 * no state is shared between instances, so one instance can be applied to several builders.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.AuthenticationToken;
import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.ResponseSerializer;
import io.zalsavan.rmf.base.client.VrapHttpClient;
import io.zalsavan.rmf.base.client.error.HttpExceptionFactory;
import io.zalsavan.rmf.base.client.http.ErrorMiddleware;
import io.zalsavan.rmf.base.client.http.HandlerStack;
import io.zalsavan.rmf.base.client.http.InternalLoggerFactory;
import io.zalsavan.rmf.base.client.http.InternalLoggerMiddleware;
import io.zalsavan.rmf.base.client.http.NotFoundExceptionMiddleware;
import io.zalsavan.rmf.base.client.http.OAuthMiddleware;
import io.zalsavan.rmf.base.client.http.PolicyBuilder;
import io.zalsavan.rmf.base.client.http.PolicyMiddleware;
import io.zalsavan.rmf.base.client.http.QueueRequestMiddleware;
import io.zalsavan.rmf.base.client.http.RequestPolicyBuilder;
import io.zalsavan.rmf.base.client.http.RetryRequestMiddleware;
import io.zalsavan.rmf.base.client.http.TelemetryMiddleware;
import io.zalsavan.rmf.base.client.oauth2.TokenSupplier;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

public final class ApiRootClientConfigurer implements UnaryOperator {
	// selects which configuration step apply() performs
	public final int kind;
	/**
	 * Holds the argument for the chosen step, and its runtime type must match the cast for the
	 * current kind; for example, kind 7 with a String value makes apply() throw
	 * ClassCastException.
	 */
	public final Object value;

	public ApiRootClientConfigurer(Object value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	/**
	 * The builder argument must be a ClientBuilder because every branch casts it. A null builder
	 * or value passes the cast and is handed on as null.
	 */
	@Override
	public final Object apply(Object builder) {
		// Kinds 0 to 20 each have their own case. Every other int, including 21, negatives and
		// large numbers, reaches the default and is read as a String, so a wrong kind with a
		// non-String value fails there.
		return switch (this.kind) {
			case 0 -> ApiRootBuilder.n0((ResponseSerializer)this.value, (ClientBuilder)builder);
			case 1 -> ApiRootBuilder.T0((PolicyBuilder)this.value, (ClientBuilder)builder);
			case 2 -> ApiRootBuilder.M((Predicate)this.value, (ClientBuilder)builder);
			case 3 -> ApiRootBuilder.R((InternalLoggerMiddleware)this.value, (ClientBuilder)builder);
			case 4 -> ApiRootBuilder.O0((NotFoundExceptionMiddleware)this.value, (ClientBuilder)builder);
			case 5 -> ApiRootBuilder.e((OAuthMiddleware)this.value, (ClientBuilder)builder);
			case 6 -> ApiRootBuilder.s((VrapHttpClient)this.value, (ClientBuilder)builder);
			case 7 -> ApiRootBuilder.U((ExecutorService)this.value, (ClientBuilder)builder);
			case 8 -> ApiRootBuilder.p1((QueueRequestMiddleware)this.value, (ClientBuilder)builder);
			case 9 -> ApiRootBuilder.X0((Set)this.value, (ClientBuilder)builder);
			case 10 -> ApiRootBuilder.f((ErrorMiddleware.ExceptionMode)this.value, (ClientBuilder)builder);
			case 11 -> ApiRootBuilder.l0((HttpExceptionFactory)this.value, (ClientBuilder)builder);
			case 12 -> ApiRootBuilder.G0((HandlerStack)this.value, (ClientBuilder)builder);
			case 13 -> ApiRootBuilder.q0((TokenSupplier)this.value, (ClientBuilder)builder);
			case 14 -> ApiRootBuilder.f1((RequestPolicyBuilder)this.value, (ClientBuilder)builder);
			case 15 -> ApiRootBuilder.v((PolicyMiddleware)this.value, (ClientBuilder)builder);
			case 16 -> ApiRootBuilder.l1((ErrorMiddleware)this.value, (ClientBuilder)builder);
			case 17 -> ApiRootBuilder.P((InternalLoggerFactory)this.value, (ClientBuilder)builder);
			case 18 -> ApiRootBuilder.Q((AuthenticationToken)this.value, (ClientBuilder)builder);
			case 19 -> ApiRootBuilder.h((RetryRequestMiddleware)this.value, (ClientBuilder)builder);
			case 20 -> ApiRootBuilder.B((TelemetryMiddleware)this.value, (ClientBuilder)builder);
			default -> ApiRootBuilder.n1((String)this.value, (ClientBuilder)builder);
		};
	}
}
