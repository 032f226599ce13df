/*
 * Stores five arguments with a kind code so that apply() can later pass them, together with the
 * received ClientBuilder, to one of five static ApiRootBuilder methods. The five fields are
 * generic slots whose meaning and expected type depend on the kind: the first slot holds
 * ClientCredentials for most kinds but an InternalLoggerFactory for kind 2.
 */
package app.builder;

import com.fenravik.api.defaultconfig.ApiRootBuilder;

import io.zalsavan.rmf.base.client.ClientBuilder;
import io.zalsavan.rmf.base.client.VrapHttpClient;
import io.zalsavan.rmf.base.client.http.InternalLoggerFactory;
import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;
import io.zalsavan.rmf.base.client.oauth2.TokenStorage;

import java.util.Map;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.slf4j.event.Level;

public final class ApiRootOAuthConfigurer implements UnaryOperator {
	// selects which configuration step apply() performs
	public final int kind;
	/**
	 * Cast to ClientCredentials for kinds 0, 1, 3 and the default branch, and to
	 * InternalLoggerFactory for kind 2.
	 */
	public final Object credentials;
	public final Object projectKey;
	public final Object clientId;
	public final Object clientSecret;
	/**
	 * Cast to VrapHttpClient for kinds 0 and 3, to Supplier for kind 1 and the default branch, and
	 * to Map for kind 2.
	 */
	public final Object client;

	public ApiRootOAuthConfigurer(
		Object credentials, Object projectKey, Object clientId, Object clientSecret, Object client, int kind
	) {
		this.kind = kind;
		this.credentials = credentials;
		this.projectKey = projectKey;
		this.clientId = clientId;
		this.clientSecret = clientSecret;
		this.client = client;
	}

	@Override
	public final Object apply(Object builder) {
		// Any kind other than 0 to 3, for example 4 or -1, takes the default branch.
		return switch (this.kind) {
			case 0 -> ApiRootBuilder.W(
				(ClientCredentials)this.credentials,
				(String)this.projectKey,
				(String)this.clientId,
				(String)this.clientSecret,
				(VrapHttpClient)this.client,
				(ClientBuilder)builder
			);
			case 1 -> ApiRootBuilder.C0(
				(ClientCredentials)this.credentials,
				(String)this.projectKey,
				(String)this.clientId,
				(String)this.clientSecret,
				(Supplier)this.client,
				(ClientBuilder)builder
			);
			// Kind 2 reads projectKey, clientId and clientSecret as three slf4j Level values
			// rather than as strings.
			case 2 -> ApiRootBuilder.S(
				(InternalLoggerFactory)this.credentials,
				(Level)this.projectKey,
				(Level)this.clientId,
				(Level)this.clientSecret,
				(Map)this.client,
				(ClientBuilder)builder
			);
			case 3 -> ApiRootBuilder.m1(
				(ClientCredentials)this.credentials,
				(String)this.projectKey,
				(String)this.clientId,
				(TokenStorage)this.clientSecret,
				(VrapHttpClient)this.client,
				(ClientBuilder)builder
			);
			default -> ApiRootBuilder.X(
				(ClientCredentials)this.credentials,
				(String)this.projectKey,
				(String)this.clientId,
				(TokenStorage)this.clientSecret,
				(Supplier)this.client,
				(ClientBuilder)builder
			);
		};
	}
}
