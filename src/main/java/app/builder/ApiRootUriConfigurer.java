package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;

import java.net.URI;
import java.util.function.UnaryOperator;

/**
 * Passes one URI to ApiRootBuilder. Kind 0 calls one method, and every other kind, including
 * negatives, calls the other.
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
			case 0 -> ApiRootBuilder.Y(this.uri, (ClientBuilder)builder);
			default -> ApiRootBuilder.j(this.uri, (ClientBuilder)builder);
		};
	}
}
