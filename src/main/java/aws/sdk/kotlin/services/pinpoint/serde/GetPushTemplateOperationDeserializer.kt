/*
 * Turns the HTTP result of the push-template lookup into a GetPushTemplateResponse or a thrown
 * exception. deserialize checks the status first: on a non-success status it parses the body as a
 * restJson1 error, and the error code picks the exception to throw, so no response is built. On
 * success the JSON body, when present, is read field by field into a
 * PushNotificationTemplateResponse. The APNS and Default objects go to the two private helpers,
 * and ADM, Baidu and GCM go to deserializeAndroidPushNotificationTemplateDocument. Every reader
 * loops on findNextFieldIndex until it returns null, so fields may come in any order.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.cognitoidentityprovider.serde.a_2
import aws.sdk.kotlin.services.pinpoint.model.Action
import aws.sdk.kotlin.services.pinpoint.model.ApnsPushNotificationTemplate
import aws.sdk.kotlin.services.pinpoint.model.DefaultPushNotificationTemplate
import aws.sdk.kotlin.services.pinpoint.model.GetPushTemplateResponse
import aws.sdk.kotlin.services.pinpoint.model.PinpointException
import aws.sdk.kotlin.services.pinpoint.model.PushNotificationTemplateResponse
import aws.sdk.kotlin.services.pinpoint.model.TemplateType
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
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import dev.failsafe.d

/**
 * Holds no fields; every call to deserialize or the helpers creates its own descriptors and
 * builders.
 */
class GetPushTemplateOperationDeserializer : HttpDeserializer.NonStreaming<GetPushTemplateResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, bytes: ByteArray?): GetPushTemplateResponse {
        val response = call.response
        // Any status that isSuccess rejects takes this branch, which always ends in a throw; the
        // success path below runs only when this block is skipped.
        if (!response.status.isSuccess()) {
            // The body bytes are attached to the response, and wrappedCall pairs that response
            // with the original request; the per-code calls and the metadata step receive these
            // wrapped values, not the raw call.
            val wrappedResponse = response.withPayload(bytes)
            val wrappedCall = call.copy(call.request, wrappedResponse)

            // Only the error code and message are taken here, from the headers and bytes. If
            // parsing throws, a PinpointException with that failure as its cause is thrown
            // instead, with metadata set from the response but null details.
            val details = try {
                RestJsonErrorDeserializer.deserialize(response.headers, bytes)
            } catch (ex: Exception) {
                throw PinpointException("Failed to parse response as 'restJson1' error", ex).also {
                    setAseErrorMetadata(it, wrappedCall.response, null)
                }
            }

            // The code string decides which call produces the exception; for example
            // NotFoundException goes to a_2.i, while any code not listed here falls back to a
            // plain PinpointException built from the parsed message.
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

            // Metadata from the wrapped response and the parsed details is attached before the
            // throw, so every exception leaving this branch carries it.
            setAseErrorMetadata(exception, wrappedResponse, details)
            throw exception
        }

        val builder = GetPushTemplateResponse.Builder()
        // A null body is not treated as an error: the response is built with nothing set.
        if (bytes != null) {
            // The result of this call is the JSON deserializer that every read below consumes in
            // order, including the reads in the nested helpers.
            val deserializer = a_2.m(bytes, "payload", bytes, "deserializer")

            val objectBuilder = PushNotificationTemplateResponse.Builder()
            // These JSON names are the keys recognised in the body; tags is lowercase while the
            // others start with a capital letter.
            val admDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ADM"))
            val apnsDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("APNS"))
            val arnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Arn"))
            val baiduDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Baidu"))
            val creationDateDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("CreationDate"))
            val defaultDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Default"))
            val defaultSubstitutionsDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DefaultSubstitutions"))
            val gcmDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("GCM"))
            val lastModifiedDateDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("LastModifiedDate"))
            val recommenderIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RecommenderId"))
            val templateDescriptionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TemplateDescription"))
            val templateNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TemplateName"))
            val templateTypeDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TemplateType"))
            val versionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Version"))
            val tagsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("tags"))

            // The fifteen descriptors are gathered into one object descriptor by these calls and
            // the two field calls below. A descriptor left out would not be part of the
            // description that findNextFieldIndex matches against.
            val objectDescriptorBuilder = androidx.work.impl.background.systemjob.a_2.u(
                admDescriptor, apnsDescriptor, arnDescriptor, baiduDescriptor, creationDateDescriptor
            )
            androidx.work.impl.background.systemjob.a_2.D(
                objectDescriptorBuilder, defaultDescriptor, defaultSubstitutionsDescriptor, gcmDescriptor, lastModifiedDateDescriptor
            )
            androidx.work.impl.background.systemjob.a_2.D(
                objectDescriptorBuilder, recommenderIdDescriptor, templateDescriptionDescriptor, templateNameDescriptor, templateTypeDescriptor
            )
            objectDescriptorBuilder.field(versionDescriptor)
            objectDescriptorBuilder.field(tagsDescriptor)

            // Each pass asks for the next known field and reads one value for it. Null means the
            // object has ended and breaks the loop, and any other index goes to skipValue, so
            // unrecognised keys are consumed without failing.
            deserializer.deserializeStruct(SdkObjectDescriptor(objectDescriptorBuilder)).run {
                while (true) {
                    when (findNextFieldIndex()) {
                        // Nested objects are read by passing the same outer deserializer, which
                        // continues from its current position; ADM, Baidu and GCM share one
                        // helper.
                        admDescriptor.index -> objectBuilder.adm = deserializeAndroidPushNotificationTemplateDocument(deserializer)
                        apnsDescriptor.index -> objectBuilder.apns = deserializeApnsTemplate(deserializer)
                        arnDescriptor.index -> objectBuilder.arn = deserializeString()
                        baiduDescriptor.index -> objectBuilder.baidu = deserializeAndroidPushNotificationTemplateDocument(deserializer)
                        creationDateDescriptor.index -> objectBuilder.creationDate = deserializeString()
                        defaultDescriptor.index -> objectBuilder.default = deserializeDefaultTemplate(deserializer)
                        defaultSubstitutionsDescriptor.index -> objectBuilder.defaultSubstitutions = deserializeString()
                        gcmDescriptor.index -> objectBuilder.gcm = deserializeAndroidPushNotificationTemplateDocument(deserializer)
                        lastModifiedDateDescriptor.index -> objectBuilder.lastModifiedDate = deserializeString()
                        recommenderIdDescriptor.index -> objectBuilder.recommenderId = deserializeString()
                        templateDescriptionDescriptor.index -> objectBuilder.templateDescription = deserializeString()
                        templateNameDescriptor.index -> objectBuilder.templateName = deserializeString()
                        // The raw string is converted through TemplateType.fromValue rather than
                        // stored as text.
                        templateTypeDescriptor.index -> objectBuilder.templateType = TemplateType.fromValue(deserializeString())
                        versionDescriptor.index -> objectBuilder.version = deserializeString()
                        tagsDescriptor.index -> {
                            // A new map is filled from the tags object; a body of
                            // {"a":"x","b":null} leaves it holding only a mapped to x. If the key
                            // appears twice, the later map replaces the earlier one.
                            val map0 = androidx.work.impl.background.systemjob.a_2.A(deserializer, tagsDescriptor)
                            while (deserializer.hasNextEntry()) {
                                val key0 = deserializer.key()
                                // Entries with a null value are skipped
                                if (deserializer.nextHasValue()) map0[key0] = deserializer.deserializeString() else deserializer.deserializeNull()
                            }
                            objectBuilder.tags = map0
                        }

                        null -> break
                        else -> skipValue()
                    }
                }
            }
            // The template is built only when a body was present and is stored in builder.a; the
            // outer response is built in either case.
            builder.a = objectBuilder.build()
        }
        return builder.build()
    }

    /**
     * Reads one APNS object; keys absent from the JSON leave their properties unset, and Action is
     * converted with Action.fromValue. Five of its seven descriptors go into the first call and
     * two are added with field.
     */
    private fun deserializeApnsTemplate(deserializer: JsonDeserializer): ApnsPushNotificationTemplate? {
        val objectBuilder = ApnsPushNotificationTemplate.Builder()
        val actionDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Action"))
        val bodyDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Body"))
        val mediaUrlDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MediaUrl"))
        val rawContentDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RawContent"))
        val soundDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Sound"))
        val titleDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Title"))
        val urlDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Url"))

        val objectDescriptorBuilder = androidx.work.impl.background.systemjob.a_2.u(
            actionDescriptor, bodyDescriptor, mediaUrlDescriptor, rawContentDescriptor, soundDescriptor
        )
        objectDescriptorBuilder.field(titleDescriptor)
        objectDescriptorBuilder.field(urlDescriptor)

        deserializer.deserializeStruct(SdkObjectDescriptor(objectDescriptorBuilder)).run {
            while (true) {
                when (findNextFieldIndex()) {
                    actionDescriptor.index -> objectBuilder.action = Action.fromValue(deserializeString())
                    bodyDescriptor.index -> objectBuilder.body = deserializeString()
                    mediaUrlDescriptor.index -> objectBuilder.mediaUrl = deserializeString()
                    rawContentDescriptor.index -> objectBuilder.rawContent = deserializeString()
                    soundDescriptor.index -> objectBuilder.sound = deserializeString()
                    titleDescriptor.index -> objectBuilder.title = deserializeString()
                    urlDescriptor.index -> objectBuilder.url = deserializeString()
                    null -> break
                    else -> skipValue()
                }
            }
        }
        return objectBuilder.build()
    }

    /**
     * Reads the Default object with the same loop as the APNS helper but knows only five keys, so
     * MediaUrl or RawContent inside this object reach skipValue.
     */
    private fun deserializeDefaultTemplate(deserializer: JsonDeserializer): DefaultPushNotificationTemplate? {
        val objectBuilder = DefaultPushNotificationTemplate.Builder()
        val actionDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Action"))
        val bodyDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Body"))
        val soundDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Sound"))
        val titleDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Title"))
        val urlDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Url"))

        // The result of d.f over the descriptors and deserializer is the receiver of run, so
        // findNextFieldIndex, deserializeString and skipValue below are called on it.
        d.f(
            androidx.work.impl.background.systemjob.a_2.u(
                actionDescriptor, bodyDescriptor, soundDescriptor, titleDescriptor, urlDescriptor
            ),
            deserializer
        ).run {
            while (true) {
                when (findNextFieldIndex()) {
                    actionDescriptor.index -> objectBuilder.action = Action.fromValue(deserializeString())
                    bodyDescriptor.index -> objectBuilder.body = deserializeString()
                    soundDescriptor.index -> objectBuilder.sound = deserializeString()
                    titleDescriptor.index -> objectBuilder.title = deserializeString()
                    urlDescriptor.index -> objectBuilder.url = deserializeString()
                    null -> break
                    else -> skipValue()
                }
            }
        }
        return objectBuilder.build()
    }
}
