package io.zalsavan.rmf.base.client;

/**
 * The HTTP methods the API calls use.
 */
public enum ApiHttpMethod {
    GET,
    POST,
    DELETE
}
