/*
 * Turns the HTTP response of a list-tags call into a ListTagsForResourceResponse. deserialize
 * first checks the status. A non-success status becomes a thrown PinpointException carrying parsed
 * error metadata. A success body is read as a JSON object whose "tags" member becomes a
 * string-to-string map inside a TagsModel. Other members are skipped. The model is stored on the
 * response builder, and the builder is built.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.serde.a_2
import aws.sdk.kotlin.services.pinpoint.model.ListTagsForResourceResponse
import aws.sdk.kotlin.services.pinpoint.model.PinpointException
import aws.sdk.kotlin.services.pinpoint.model.TagsModel
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import dev.failsafe.d

class ListTagsForResourceOperationDeserializer : HttpDeserializer.NonStreaming<ListTagsForResourceResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTagsForResourceResponse {
        val response = call.response
        // Any non-success status ends here in a throw, so the body-reading code below only ever
        // sees successful responses.
        if (!response.status.isSuccess()) {
            val wrappedResponse = response.withPayload(payload)
            // The copied call pairs the original request with the response that carries the
            // buffered payload, so the parse-failure path reports against that body.
            val wrappedCall = call.copy(call.request, wrappedResponse)
            // If the error body itself cannot be parsed, the thrown exception keeps the parser's
            // exception as its cause and gets null error details.
            val errorDetails: ErrorDetails = try {
                RestJsonErrorDeserializer.deserialize(response.headers, payload)
            } catch (ex: Exception) {
                val parseException = PinpointException("Failed to parse response as 'restJson1' error", ex)
                setAseErrorMetadata(parseException, wrappedCall.response, null)
                throw parseException
            }

            // Every error code maps to a plain PinpointException holding only the parsed message.
            // No code is singled out.
            val exception = PinpointException(errorDetails.message)
            setAseErrorMetadata(exception, wrappedResponse, errorDetails)
            throw exception
        }

        val builder = ListTagsForResourceResponse.Builder()
        // A null payload skips reading entirely, leaving tagsModel unset on the built response.
        if (payload != null) {
            val deserializer = a_2.m(payload, "payload", payload, "deserializer")
            val tagsBuilder = TagsModel.Builder()
            val tagsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))
            SdkObjectDescriptor.e
            val iterator = d.f(d.g(tagsDescriptor), deserializer)
            // read the struct's fields until the iterator has none left
            loop@ while (true) {
                // A null index marks the end of the object. An unrecognised member name lands in
                // else and its value is skipped, so extra fields do not fail the parse.
                when (iterator.findNextFieldIndex()) {
                    tagsDescriptor.index -> {
                        val map = androidx.work.impl.background.systemjob.a_2.A(deserializer, tagsDescriptor)
                        // Entries with a null value are consumed but not stored. For example,
                        // {"tags":{"a":"1","b":null}} yields the map {a=1}.
                        while (deserializer.hasNextEntry()) {
                            val key = deserializer.key()
                            if (deserializer.nextHasValue()) {
                                map.put(key, deserializer.deserializeString())
                                continue
                            }
                            deserializer.deserializeNull()
                        }
                        // A repeated "tags" member replaces the earlier map, so the last one wins.
                        tagsBuilder.tags = map
                    }
                    null -> break@loop
                    else -> iterator.skipValue()
                }
            }
            // Set whenever a body exists, even if it had no "tags" member, in which case the model
            // is built with no tags.
            builder.tagsModel = tagsBuilder.build()
        }

        return builder.build()
    }
}
