package app.builder;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;

import java.net.URI;
import java.util.function.UnaryOperator;

/**
 * Passes the credentials plus the token endpoint to the ClientBuilder: kind 0 sets the client
 * credentials flow and kind 1 the anonymous session flow (String endpoint), every other kind the
 * client credentials flow with a URI endpoint.
 */
public final class ApiRootCredentialsConfigurer implements UnaryOperator {
	// selects which configuration step apply() performs
	public final int kind;
	public final ClientCredentials credentials;
	public final Object value;

	public ApiRootCredentialsConfigurer(ClientCredentials credentials, Object value, int kind) {
		this.kind = kind;
		this.credentials = credentials;
		this.value = value;
	}

	@Override
	public final Object apply(Object builder) {
		// A mismatched value type throws ClassCastException only when apply() runs. A null value
		// passes the cast.
		return switch (this.kind) {
			case 0 -> ((ClientBuilder)builder).withClientCredentialsFlow(this.credentials, (String)this.value);
			case 1 -> ((ClientBuilder)builder).withAnonymousSessionFlow(this.credentials, (String)this.value);
			default -> ((ClientBuilder)builder).withClientCredentialsFlow(this.credentials, (URI)this.value);
		};
	}
}
