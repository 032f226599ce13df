/*
 * Converts the HTTP result of the journey state update into an UpdateJourneyStateResponse, or
 * throws a PinpointException when isSuccess rejects the status. On failure, the restJson1 error
 * code from the headers and body chooses the call that builds the exception. setErrorDetails
 * attaches the response before the throw; on success the body goes through
 * deserializeJourneyResponsePayload, the same decoder the journey update uses.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.serde.a_2
import aws.sdk.kotlin.services.pinpoint.model.PinpointException
import aws.sdk.kotlin.services.pinpoint.model.UpdateJourneyStateResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.readResponse
import aws.smithy.kotlin.runtime.awsprotocol.setErrorDetails
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class UpdateJourneyStateOperationDeserializer : HttpDeserializer.NonStreaming<UpdateJourneyStateResponse> {

    override fun deserialize(context: ExecutionContext, call: HttpCall, body: ByteArray?): UpdateJourneyStateResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            // The exception builders and setErrorDetails receive this copied call rather than the
            // original, with its response rebuilt by readResponse from the body.
            val callEe = call.copy(response = readResponse(response, body))
            val errorDetails = try {
                RestJsonErrorDeserializer.deserialize(response.headers, body)
            } catch (ex: Exception) {
                // If the error payload fails to parse, the parse failure is kept as the cause and
                // the error details passed are null.
                val ee = PinpointException("Failed to parse response as 'restJson1' error", ex)
                setErrorDetails(ee, callEe.response, null)
                throw ee
            }
            // Codes match exactly; "ConflictException" is not listed here, so it falls to else
            // like any unknown code and keeps only the parsed message.
            val ee: PinpointException = when (errorDetails.errorCode) {
                "BadRequestException" -> a_2.e(context, callEe, body)
                "ForbiddenException" -> a_2.f(context, callEe, body)
                "NotFoundException" -> a_2.i(context, callEe, body)
                "PayloadTooLargeException" -> a_2.j(context, callEe, body)
                "MethodNotAllowedException" -> a_2.h(context, callEe, body)
                "InternalServerErrorException" -> a_2.g(context, callEe, body)
                "TooManyRequestsException" -> a_2.k(context, callEe, body)
                else -> PinpointException(errorDetails.errorMessage)
            }
            setErrorDetails(ee, callEe.response, errorDetails)
            throw ee
        }

        val builder = UpdateJourneyStateResponse.Builder()
        // A null body leaves builder.body unassigned rather than failing.
        if (body != null) builder.body = deserializeJourneyResponsePayload(body)

        return UpdateJourneyStateResponse(builder)
    }
}
