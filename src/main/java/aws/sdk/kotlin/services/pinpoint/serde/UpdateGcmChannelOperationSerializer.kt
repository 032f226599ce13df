/*
 * Supplies the request serializer for the GCM channel update. serialize starts an
 * HttpRequestBuilder with method PUT, then throws IllegalArgumentException naming applicationId,
 * so callers receive that exception instead of a builder.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.UpdateGcmChannelRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Being HttpSerializer.NonStreaming, it builds the full request from one serialize call.
 */
class UpdateGcmChannelOperationSerializer : HttpSerializer.NonStreaming<UpdateGcmChannelRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateGcmChannelRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        // The URI label is never bound, so building the request always fails.
        throw IllegalArgumentException("applicationId is bound to the URI and must not be null")
    }
}
