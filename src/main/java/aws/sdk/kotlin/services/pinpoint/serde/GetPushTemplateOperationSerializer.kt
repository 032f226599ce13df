/*
 * Implements the non-streaming HTTP serializer for GetPushTemplateRequest. serialize creates a
 * request builder set to GET and then always throws IllegalArgumentException, reporting that
 * templateName must be bound to the URI, so it never returns an HttpRequestBuilder.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.GetPushTemplateRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetPushTemplateOperationSerializer : HttpSerializer.NonStreaming<GetPushTemplateRequest> {
    override fun serialize(context: ExecutionContext, input: GetPushTemplateRequest): HttpRequestBuilder {
        HttpRequestBuilder().apply {
            method = HttpMethod.GET
        }
        // The request carries no template name, so the URI label can never be bound
        throw IllegalArgumentException("templateName is bound to the URI and must not be null")
    }
}
