package io.zalsavan.rmf.base.client;

import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

/**
 * Converts request bodies to JSON and JSON response bodies to models.
 */
public interface ResponseSerializer {
    <O> ApiHttpResponse<O> convertResponse(final ApiHttpResponse<byte[]> response, final Class<O> outputType);

    byte[] toJsonByteArray(final Object value);

    static ResponseSerializer of() {
        return new ResponseSerializerImpl(JsonUtils.getConfiguredObjectMapper());
    }
}
