/*
 * Turns the HTTP result of the recommender-configuration lookup into a
 * GetRecommenderConfigurationResponse or a thrown exception. A non-success status makes
 * deserialize parse the body as a restJson1 error, choose the exception by its code and throw it
 * after attaching metadata. On success, a present body is passed whole to
 * deserializeRecommenderConfigurationResponsePayload, and the result is stored in builder.a.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.serde.a_2
import aws.sdk.kotlin.services.pinpoint.model.GetRecommenderConfigurationResponse
import aws.sdk.kotlin.services.pinpoint.model.PinpointException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class GetRecommenderConfigurationOperationDeserializer : HttpDeserializer.NonStreaming<GetRecommenderConfigurationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, bytes: ByteArray?): GetRecommenderConfigurationResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            val wrappedResponse = response.withPayload(bytes)
            // The call and response carrying the body bytes are what the per-code calls and the
            // metadata step receive.
            val wrappedCall = call.copy(call.request, wrappedResponse)

            // If the error body cannot be parsed, a PinpointException wrapping that failure is
            // thrown, with metadata but null details.
            val details = try {
                RestJsonErrorDeserializer.deserialize(response.headers, bytes)
            } catch (ex: Exception) {
                throw PinpointException("Failed to parse response as 'restJson1' error", ex).also {
                    setAseErrorMetadata(it, wrappedCall.response, null)
                }
            }

            // A code outside the seven listed, for example ThrottlingException, falls back to a
            // PinpointException carrying the parsed message.
            val exception = when (details.code) {
                "BadRequestException" -> a_2.e(context, wrappedCall, bytes)
                "ForbiddenException" -> a_2.f(context, wrappedCall, bytes)
                "NotFoundException" -> a_2.i(context, wrappedCall, bytes)
                "PayloadTooLargeException" -> a_2.j(context, wrappedCall, bytes)
                "MethodNotAllowedException" -> a_2.h(context, wrappedCall, bytes)
                "InternalServerErrorException" -> a_2.g(context, wrappedCall, bytes)
                "TooManyRequestsException" -> a_2.k(context, wrappedCall, bytes)
                else -> PinpointException(details.message)
            }

            setAseErrorMetadata(exception, wrappedResponse, details)
            throw exception
        }

        val builder = GetRecommenderConfigurationResponse.Builder()
        // A null body gives a response with nothing set.
        if (bytes != null) {
            builder.a = deserializeRecommenderConfigurationResponsePayload(bytes)
        }
        return builder.build()
    }
}
