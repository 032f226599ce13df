/*
 * Converts raw response bodies to models with the given Jackson mapper and writes request models
 * as JSON bytes. Each converted response keeps its status, headers and message.
 */
package io.zalsavan.rmf.base.client;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.zalsavan.rmf.base.client.utils.json.JsonUtils;

/**
 * Jackson-backed serializer. An empty body converts to a null model.
 */
public class ResponseSerializerImpl implements ResponseSerializer {
    private final ObjectMapper mapper;

    public ResponseSerializerImpl(final ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public <O> ApiHttpResponse<O> convertResponse(final ApiHttpResponse<byte[]> response, final Class<O> outputType) {
        byte[] body = response.getBody();
        // A missing or zero-length body skips Jackson, which rejects empty input, and yields a
        // null model.
        if (body == null || body.length == 0) {
            return response.withBody(null);
        }
        O value = JsonUtils.executing(() -> mapper.readValue(body, outputType));
        return response.withBody(value);
    }

    @Override
    public byte[] toJsonByteArray(final Object value) {
        return JsonUtils.executing(() -> mapper.writeValueAsBytes(value));
    }
}
