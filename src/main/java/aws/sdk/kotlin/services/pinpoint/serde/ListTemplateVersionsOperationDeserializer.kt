/*
 * Turns the HTTP response of a list-template-versions call into a ListTemplateVersionsResponse. On
 * a non-success status it parses error details and picks an exception by error code, attaches
 * metadata, and throws. On success it walks the JSON object's top-level members into a
 * TemplateVersionsResponse. The "Item" array is read element by element into
 * TemplateVersionResponse objects through a nested struct loop. The result is stored on the
 * response builder only when a body is present.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.serde.a_2
import aws.sdk.kotlin.services.pinpoint.model.ListTemplateVersionsResponse
import aws.sdk.kotlin.services.pinpoint.model.PinpointException
import aws.sdk.kotlin.services.pinpoint.model.TemplateVersionResponse
import aws.sdk.kotlin.services.pinpoint.model.TemplateVersionsResponse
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

class ListTemplateVersionsOperationDeserializer : HttpDeserializer.NonStreaming<ListTemplateVersionsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListTemplateVersionsResponse {
        val response = call.response
        if (!response.status.isSuccess()) {
            val wrappedResponse = response.withPayload(payload)
            val wrappedCall = call.copy(call.request, wrappedResponse)
            // When the error body cannot be parsed, the thrown exception wraps the parser's
            // exception and gets null error details instead of a code-specific type.
            val errorDetails: ErrorDetails = try {
                RestJsonErrorDeserializer.deserialize(response.headers, payload)
            } catch (ex: Exception) {
                val parseException = PinpointException("Failed to parse response as 'restJson1' error", ex)
                setAseErrorMetadata(parseException, wrappedCall.response, null)
                throw parseException
            }
            // Each of the seven listed codes goes to its own call, which receives the context, the
            // wrapped call and the payload. Any other code falls back to a plain PinpointException
            // built from the message.
            val exception = when (errorDetails.code) {
                "BadRequestException" -> a_2.e(context, wrappedCall, payload)

                "ForbiddenException" -> a_2.f(context, wrappedCall, payload)

                "NotFoundException" -> a_2.i(context, wrappedCall, payload)

                "PayloadTooLargeException" -> a_2.j(context, wrappedCall, payload)

                "MethodNotAllowedException" -> a_2.h(context, wrappedCall, payload)

                "InternalServerErrorException" -> a_2.g(context, wrappedCall, payload)

                "TooManyRequestsException" -> a_2.k(context, wrappedCall, payload)

                else -> PinpointException(errorDetails.message)
            }

            // Metadata is attached to whichever exception the code selected, using the wrapped
            // response and the parsed details, before it is thrown.
            setAseErrorMetadata(exception, wrappedResponse, errorDetails)
            throw exception
        }

        val builder = ListTemplateVersionsResponse.Builder()
        // With a null payload nothing is read, and templateVersionsResponse stays unset.
        if (payload != null) {
            val deserializer = a_2.m(payload, "payload", payload, "deserializer")
            val versionsBuilder = TemplateVersionsResponse.Builder()
            val itemDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Item"))
            val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            val nextTokenDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
            val requestIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RequestID"))
            SdkObjectDescriptor.e
            val iterator = d.f(d.h(itemDescriptor, messageDescriptor, nextTokenDescriptor, requestIdDescriptor), deserializer)
            // read the struct's fields until the iterator has none left
            loop@ while (true) {
                // The loop ends when the index is null at the object's end. Members matching none
                // of the four descriptors are skipped.
                when (iterator.findNextFieldIndex()) {
                    itemDescriptor.index -> {
                        val list = androidx.work.impl.background.systemjob.a_2.z(deserializer, itemDescriptor)
                        // A null array element is consumed and left out, so the list can be
                        // shorter than the JSON array.
                        while (deserializer.hasNextElement()) {
                            if (deserializer.nextHasValue()) {
                                // each list element is a TemplateVersionResponse object
                                val versionBuilder = TemplateVersionResponse.Builder()
                                // The seven descriptors are created again for every element, and
                                // each element gets its own struct iterator.
                                val creationDateDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CreationDate"))
                                val defaultSubstitutionsDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DefaultSubstitutions"))
                                val lastModifiedDateDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LastModifiedDate"))
                                val templateDescriptionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TemplateDescription"))
                                val templateNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TemplateName"))
                                val templateTypeDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TemplateType"))
                                val versionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Version"))
                                SdkObjectDescriptor.e
                                val objectBuilder = androidx.work.impl.background.systemjob.a_2.u(
                                    creationDateDescriptor,
                                    defaultSubstitutionsDescriptor,
                                    lastModifiedDateDescriptor,
                                    templateDescriptionDescriptor,
                                    templateNameDescriptor
                                )
                                // templateType and version are added after the first five fields
                                // so the built descriptor covers all seven names that the inner
                                // loop matches.
                                objectBuilder.field(templateTypeDescriptor)
                                objectBuilder.field(versionDescriptor)
                                val versionIterator = deserializer.deserializeStruct(objectBuilder.build())
                                // For example, {"Version":"2","TemplateName":"t","Extra":1} yields
                                // a version with version "2" and templateName "t". "Extra" is
                                // skipped, and the other fields stay unset.
                                versionLoop@ while (true) {
                                    when (versionIterator.findNextFieldIndex()) {
                                        // The date fields are kept as raw strings, and no date
                                        // parsing happens here.
                                        creationDateDescriptor.index -> versionBuilder.creationDate = versionIterator.deserializeString()
                                        defaultSubstitutionsDescriptor.index -> versionBuilder.defaultSubstitutions = versionIterator.deserializeString()
                                        lastModifiedDateDescriptor.index -> versionBuilder.lastModifiedDate = versionIterator.deserializeString()
                                        templateDescriptionDescriptor.index -> versionBuilder.templateDescription = versionIterator.deserializeString()
                                        templateNameDescriptor.index -> versionBuilder.templateName = versionIterator.deserializeString()
                                        templateTypeDescriptor.index -> versionBuilder.templateType = versionIterator.deserializeString()
                                        versionDescriptor.index -> versionBuilder.version = versionIterator.deserializeString()
                                        null -> break@versionLoop
                                        else -> versionIterator.skipValue()
                                    }
                                }
                                // Each element is built and appended only after its own struct
                                // loop reaches the end of that object.
                                list.add(versionBuilder.build())
                            } else {
                                deserializer.deserializeNull()
                            }
                        }
                        // A repeated "Item" member replaces the earlier list instead of appending
                        // to it.
                        versionsBuilder.item = list
                    }
                    // Message, NextToken and RequestID are plain top-level strings. A repeated
                    // member overwrites the earlier value.
                    messageDescriptor.index -> versionsBuilder.message = iterator.deserializeString()
                    nextTokenDescriptor.index -> versionsBuilder.nextToken = iterator.deserializeString()
                    requestIdDescriptor.index -> versionsBuilder.requestId = iterator.deserializeString()
                    null -> break@loop
                    else -> iterator.skipValue()
                }
            }
            // Stored whenever a body exists, even if none of the four members appeared.
            builder.templateVersionsResponse = versionsBuilder.build()
        }

        return builder.build()
    }
}
