/*
 * Supplies the request serializer for the in-app template update. serialize creates an
 * HttpRequestBuilder and sets PUT, then throws IllegalArgumentException naming templateName, so no
 * request builder is ever returned.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.UpdateInAppTemplateRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * As an HttpSerializer.NonStreaming, it produces the entire request in one serialize call.
 */
class UpdateInAppTemplateOperationSerializer : HttpSerializer.NonStreaming<UpdateInAppTemplateRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateInAppTemplateRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.PUT
        // The URI label is never bound, so building the request always fails.
        throw IllegalArgumentException("templateName is bound to the URI and must not be null")
    }
}
