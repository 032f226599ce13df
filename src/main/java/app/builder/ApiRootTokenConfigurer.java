/*
 * Stores three generic slots with a kind code. apply() casts them according to the kind and passes
 * them, with the ClientBuilder, to one of three static ApiRootBuilder methods.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.VrapHttpClient;
import io.zalsavan.rmf.base.client.http.InternalLoggerFactory;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;

import java.net.URI;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.slf4j.event.Level;

public final class ApiRootTokenConfigurer implements UnaryOperator {
	// selects which configuration step apply() performs
	public final int kind;
	public final Object credentials;
	public final Object uri;
	/**
	 * Cast to VrapHttpClient for kind 0 and to Supplier for kind 1; for any other kind it holds a
	 * second slf4j Level.
	 */
	public final Object client;

	public ApiRootTokenConfigurer(Object credentials, Object uri, Object client, int kind) {
		this.kind = kind;
		this.credentials = credentials;
		this.uri = uri;
		this.client = client;
	}

	@Override
	public final Object apply(Object builder) {
		return switch (this.kind) {
			case 0 -> ApiRootBuilder.r(
				(ClientCredentials)this.credentials,
				(URI)this.uri,
				(VrapHttpClient)this.client,
				(ClientBuilder)builder
			);
			case 1 -> ApiRootBuilder.d(
				(ClientCredentials)this.credentials,
				(URI)this.uri,
				(Supplier)this.client,
				(ClientBuilder)builder
			);
			// Every kind except 0 and 1 reads the three slots as an InternalLoggerFactory and two
			// Level values.
			default -> ApiRootBuilder.o(
				(InternalLoggerFactory)this.credentials, (Level)this.uri, (Level)this.client, (ClientBuilder)builder
			);
		};
	}
}
