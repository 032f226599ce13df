/*
 * Builds the HTTP request for listing template versions. It creates a builder and sets GET, then
 * throws IllegalArgumentException naming templateName as URI-bound, so serialize never returns the
 * builder it started.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.ListTemplateVersionsRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListTemplateVersionsOperationSerializer : HttpSerializer.NonStreaming<ListTemplateVersionsRequest> {
    override fun serialize(context: ExecutionContext, input: ListTemplateVersionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.GET
        throw IllegalArgumentException("templateName is bound to the URI and must not be null")
    }
}
