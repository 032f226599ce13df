package app.builder;

import io.zalsavan.rmf.base.client.ClientBuilder;

import java.net.URI;
import java.util.function.UnaryOperator;

/**
 * Passes one URI to the ClientBuilder. Kind 0 sets the API base URL only, and every other kind,
 * including negatives, sets up the default client for that URL.
 */
public final class ApiRootUriConfigurer implements UnaryOperator {
	// selects which configuration step apply() performs
	public final int kind;
	public final URI uri;

	public ApiRootUriConfigurer(URI uri, int kind) {
		this.kind = kind;
		this.uri = uri;
	}

	@Override
	public final Object apply(Object builder) {
		return switch (this.kind) {
			case 0 -> ((ClientBuilder)builder).withApiBaseUrl(this.uri);
			default -> ((ClientBuilder)builder).defaultClient(this.uri);
		};
	}
}
