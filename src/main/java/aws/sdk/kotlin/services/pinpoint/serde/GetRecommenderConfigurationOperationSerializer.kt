/*
 * Implements the non-streaming HTTP serializer for GetRecommenderConfigurationRequest. serialize
 * creates a builder set to GET and then always throws IllegalArgumentException, saying
 * recommenderId must be bound to the URI, so no HttpRequestBuilder is ever returned.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.GetRecommenderConfigurationRequest
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class GetRecommenderConfigurationOperationSerializer : HttpSerializer.NonStreaming<GetRecommenderConfigurationRequest> {
    override fun serialize(context: ExecutionContext, input: GetRecommenderConfigurationRequest): HttpRequestBuilder {
        HttpRequestBuilder().apply {
            method = HttpMethod.GET
        }
        // The request carries no recommender id, so the URI label can never be bound
        throw IllegalArgumentException("recommenderId is bound to the URI and must not be null")
    }
}
