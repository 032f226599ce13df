/*
 * Defers a call on a ClientBuilder plus credentials, a URI, an HTTP client and a response
 * serializer until get() is called. Kind 0 forwards them to ClientBuilder.k, and any other kind
 * forwards them to ClientBuilder.a0.
 */
package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.oauth2.ClientCredentials;

import java.util.function.Supplier;

public final class y implements Supplier {
  // selects which of the merged lambda bodies get() runs
  public final int kind;

  public final ClientBuilder builder;

  public final ClientCredentials credentials;

  public final String uri;

  public final VrapHttpClient httpClient;

  public final ResponseSerializer responseSerializer;

  public y(final ClientBuilder builder,
      final ClientCredentials credentials, final String uri,
      final VrapHttpClient httpClient, final ResponseSerializer responseSerializer,
      final int kind) {
    this.kind = kind;
    this.builder = builder;
    this.credentials = credentials;
    this.uri = uri;
    this.httpClient = httpClient;
    this.responseSerializer = responseSerializer;
  }

  /**
   * Each call to get() forwards the same captured values again, so calling it twice invokes the
   * chosen method twice.
   */
  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return ClientBuilder.k(builder, credentials, uri, httpClient,
            responseSerializer);

      default:
        return ClientBuilder.a0(builder, credentials, uri, httpClient,
            responseSerializer);
    }
  }
}
