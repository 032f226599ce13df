package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;

import java.net.URI;
import java.util.function.UnaryOperator;

/**
 * Passes the credentials plus one extra value to ApiRootBuilder. Kinds 0 and 1 need a String
 * value, and every other kind needs a URI.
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
			case 0 -> ApiRootBuilder.M0(this.credentials, (String)this.value, (ClientBuilder)builder);
			case 1 -> ApiRootBuilder.d0(this.credentials, (String)this.value, (ClientBuilder)builder);
			default -> ApiRootBuilder.b(this.credentials, (URI)this.value, (ClientBuilder)builder);
		};
	}
}
