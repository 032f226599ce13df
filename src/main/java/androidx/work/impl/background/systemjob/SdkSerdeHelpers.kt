/*
 * Helpers around the Smithy Kotlin runtime used by the Cognito Identity and Cognito Identity
 * Provider clients. The JSON helpers check one token from a JsonDeserializer's reader and return
 * an empty collection. The descriptor helpers add field descriptors to an
 * SdkObjectDescriptor.Builder in argument order, and those builders then feed beginStruct or
 * deserializeStruct. applyClientConfig and applyRecursionDetection each install middleware on an
 * SdkHttpOperation passed in by the caller. Each error-deserializer function builds a new
 * generated deserializer per call and passes its three arguments through unchanged.
 */
package androidx.work.impl.background.systemjob

import android.app.ApplicationExitInfo

import aws.sdk.kotlin.runtime.endpoint.functions.PartitionConfig
import aws.sdk.kotlin.runtime.http.middleware.AwsRetryHeaderMiddleware
import aws.sdk.kotlin.runtime.http.middleware.RecursionDetection
import aws.sdk.kotlin.runtime.http.middleware.UserAgent
import aws.sdk.kotlin.services.cognitoidentity.model.InternalErrorException
import aws.sdk.kotlin.services.cognitoidentity.model.InvalidParameterException
import aws.sdk.kotlin.services.cognitoidentity.model.NotAuthorizedException
import aws.sdk.kotlin.services.cognitoidentity.model.ResourceNotFoundException
import aws.sdk.kotlin.services.cognitoidentity.model.TooManyRequestsException
import aws.sdk.kotlin.services.cognitoidentity.serde.InternalErrorExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentity.serde.InvalidParameterExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentity.serde.NotAuthorizedExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentity.serde.ResourceNotFoundExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentity.serde.TooManyRequestsExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.DefaultCognitoIdentityProviderClient
import aws.sdk.kotlin.services.cognitoidentityprovider.model.PasswordResetRequiredException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.UserNotConfirmedException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.UserNotFoundException
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.PasswordResetRequiredExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.UserNotConfirmedExceptionDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.UserNotFoundExceptionDeserializer
import aws.smithy.kotlin.runtime.auth.awssigning.AwsSigningAttributes
import aws.smithy.kotlin.runtime.awsprotocol.AwsAttributes
import aws.smithy.kotlin.runtime.client.SdkClientOption
import aws.smithy.kotlin.runtime.collections.AttributesBuilder
import aws.smithy.kotlin.runtime.collections.putIfAbsent
import aws.smithy.kotlin.runtime.collections.putIfAbsentNotNull
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.OperationMetrics
import aws.smithy.kotlin.runtime.http.operation.SdkHttpOperation
import aws.smithy.kotlin.runtime.http.operation.SdkOperationTelemetry
import aws.smithy.kotlin.runtime.net.url.UrlPath
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.DeserializationException
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.json.JsonToken

// --- deserializeMap: expect BeginObject, then hand back an empty map to fill ---
fun <K, V> JsonDeserializer.deserializeMap(descriptor: SdkFieldDescriptor): LinkedHashMap<K, V> {
    // Consumes exactly one token from the reader, so the reader has moved forward even when the
    // check below throws.
    val token = reader.nextToken()
    // Compares token classes, not instances, so any BeginObject token passes. A BeginArray token
    // here throws, and the message names both the expected and the found class.
    if (token::class != JsonToken.BeginObject::class) throw DeserializationException("expected ${JsonToken.BeginObject::class}; found ${token::class}")
    // No entries are read here, so the reader is left just past the opening brace. LinkedHashMap
    // iterates in insertion order, so entries added later come back in the order they were added.
    return LinkedHashMap()
}

// --- partitionPair: pairs a partition name with a new PartitionConfig ---
fun Int.partitionPair(name: String): Pair<String, PartitionConfig> = name to PartitionConfig(this)

// --- applyClientConfig: fills in client defaults on the context and installs the retry header middleware ---
fun DefaultCognitoIdentityProviderClient.applyClientConfig(
    context: ExecutionContext,
    middlewareParamName: String,
    operation: SdkHttpOperation<*, *>,
) {
    // The config is read once and reused below. putIfAbsent leaves any value already in the
    // context as it is, so values set on the context before this call take priority over these
    // client defaults.
    val config = this.config
    context.putIfAbsent(SdkClientOption.d, config.c)
    context.putIfAbsent(SdkClientOption.e, config.j)

    // The same region is written under two keys, one from AwsAttributes and one from
    // AwsSigningAttributes. putIfAbsentNotNull skips the write when the region is null, so a null
    // region leaves both keys unset.
    val region = config.d
    context.putIfAbsentNotNull(AwsAttributes.b, region)
    context.putIfAbsentNotNull(AwsSigningAttributes.b, region)
    // The signing service name is the fixed literal "cognito-idp" and is not taken from the
    // config.
    context.putIfAbsent(AwsSigningAttributes.e, "cognito-idp")
    context.putIfAbsent(AwsSigningAttributes.g, config.f)
    // A new middleware instance is created on every call and installed on the given operation,
    // after all the context defaults above have been written.
    AwsRetryHeaderMiddleware<Unit?>().install(operation)
}

// --- addFourFields: adds four field descriptors to a builder ---
fun SdkObjectDescriptor.Builder.addFourFields(
    first: SdkFieldDescriptor, second: SdkFieldDescriptor, third: SdkFieldDescriptor, fourth: SdkFieldDescriptor,
) {
    // The descriptors go onto the receiver builder in argument order. Nothing is returned, so the
    // caller keeps working with the same builder.
    field(first)
    field(second)
    field(third)
    field(fourth)
}

// --- asApplicationExitInfo: casts to ApplicationExitInfo ---
fun Any?.asApplicationExitInfo(): ApplicationExitInfo? = this as ApplicationExitInfo?

// --- applyRecursionDetection: installs the user agent middleware and creates a RecursionDetection ---
fun UserAgent.applyRecursionDetection(
    agentParamName: String,
    operation: SdkHttpOperation<*, *>,
    defaultsMask: Int,
    detectionParamName: String,
): RecursionDetection {
    // The receiver UserAgent middleware is installed on the operation first. Only then is the
    // RecursionDetection created, and it is not installed here.
    install(operation)
    // defaultsMask is passed straight to the RecursionDetection constructor and is not checked or
    // changed.
    return RecursionDetection(defaultsMask)
}

// --- InternalErrorExceptionDeserializer ---
fun internalErrorDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): InternalErrorException {
    // Each call builds a fresh deserializer, so no deserializer state is shared between calls. The
    // payload may be null and is forwarded as it is.
    return InternalErrorExceptionDeserializer().deserialize(input, call, payload)
}

// --- InvalidParameterExceptionDeserializer ---
fun invalidParameterDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidParameterException {
    // Like the helper above, this builds a new deserializer for the cognitoidentity
    // InvalidParameterException type.
    return InvalidParameterExceptionDeserializer().deserialize(input, call, payload)
}

// --- NotAuthorizedExceptionDeserializer ---
fun identityNotAuthorizedDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): NotAuthorizedException {
    return NotAuthorizedExceptionDeserializer().deserialize(input, call, payload)
}

// --- ResourceNotFoundExceptionDeserializer ---
fun identityResourceNotFoundDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): ResourceNotFoundException {
    return ResourceNotFoundExceptionDeserializer().deserialize(input, call, payload)
}

// --- TooManyRequestsExceptionDeserializer ---
fun identityTooManyRequestsDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): TooManyRequestsException {
    return TooManyRequestsExceptionDeserializer().deserialize(input, call, payload)
}

// --- Identity provider internal error deserializer ---
fun rpcInternalErrorDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): aws.sdk.kotlin.services.cognitoidentityprovider.model.InternalErrorException {
    // Uses fully qualified cognitoidentityprovider names because the imported short names already
    // refer to the cognitoidentity classes with the same names.
    return aws.sdk.kotlin.services.cognitoidentityprovider.serde.InternalErrorExceptionDeserializer().deserialize(input, call, payload)
}

// --- Identity provider invalid parameter deserializer ---
fun rpcInvalidParameterDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): aws.sdk.kotlin.services.cognitoidentityprovider.model.InvalidParameterException {
    // Qualified for the same reason as above. Swapping it for the short import would return the
    // cognitoidentity type instead.
    return aws.sdk.kotlin.services.cognitoidentityprovider.serde.InvalidParameterExceptionDeserializer().deserialize(input, call, payload)
}

// --- Identity provider not authorized deserializer ---
fun rpcNotAuthorizedDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): aws.sdk.kotlin.services.cognitoidentityprovider.model.NotAuthorizedException {
    return aws.sdk.kotlin.services.cognitoidentityprovider.serde.NotAuthorizedExceptionDeserializer().deserialize(input, call, payload)
}

// --- PasswordResetRequiredExceptionDeserializer ---
fun passwordResetRequiredDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): PasswordResetRequiredException {
    // PasswordResetRequiredException exists only in the identity provider package, so the plain
    // import can be used here.
    return PasswordResetRequiredExceptionDeserializer().deserialize(input, call, payload)
}

// --- Identity provider resource not found deserializer ---
fun rpcResourceNotFoundDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): aws.sdk.kotlin.services.cognitoidentityprovider.model.ResourceNotFoundException {
    return aws.sdk.kotlin.services.cognitoidentityprovider.serde.ResourceNotFoundExceptionDeserializer().deserialize(input, call, payload)
}

// --- Identity provider too many requests deserializer ---
fun rpcTooManyRequestsDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): aws.sdk.kotlin.services.cognitoidentityprovider.model.TooManyRequestsException {
    // Qualified because TooManyRequestsException is also imported from the cognitoidentity
    // package.
    return aws.sdk.kotlin.services.cognitoidentityprovider.serde.TooManyRequestsExceptionDeserializer().deserialize(input, call, payload)
}

// --- UserNotConfirmedExceptionDeserializer ---
fun userNotConfirmedDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): UserNotConfirmedException {
    return UserNotConfirmedExceptionDeserializer().deserialize(input, call, payload)
}

// --- UserNotFoundExceptionDeserializer ---
fun userNotFoundDeserializer(input: ExecutionContext, call: HttpCall, payload: ByteArray?): UserNotFoundException {
    // Each call builds a new deserializer, the same way as the other helpers in this group.
    return UserNotFoundExceptionDeserializer().deserialize(input, call, payload)
}

// --- SdkOperationTelemetry: sets the metrics and starts an attributes builder with one entry ---
fun SdkOperationTelemetry.createTelemetryAttributes(
    metrics: OperationMetrics,
    key: String,
    value: String,
): AttributesBuilder {
    // Overwrites the metrics property on the receiver each time, before the attributes builder is
    // created.
    this.metrics = metrics
    val builder = AttributesBuilder()
    builder.b(key, value)
    // The caller gets a new builder on each call. It is not stored on the telemetry object.
    return builder
}

// --- HttpBody.Companion: wrap raw ByteArray into a content body ---
fun HttpBody.Companion.toByteArrayContent(bytes: ByteArray, contentParamName: String): ByteArrayContent = a(bytes)

// --- Adds a field to one builder and starts deserializing the struct described by another ---
fun SdkObjectDescriptor.Builder.deserializeFieldIterator(
    descriptor: SdkFieldDescriptor,
    objectBuilder: SdkObjectDescriptor.Builder,
    deserializer: JsonDeserializer,
): Deserializer.FieldIterator {
    // Two builders are involved. The receiver gains the descriptor, while the struct that is read
    // is described by objectBuilder, which is turned into an SdkObjectDescriptor here. If the
    // receiver and objectBuilder are the same instance, the new field is part of that descriptor.
    // If they differ, the new field is not part of it.
    field(descriptor)
    // Turning objectBuilder into an SdkObjectDescriptor happens after field() has run, so the
    // order of these two steps matters only when both builders are the same instance.
    return deserializer.deserializeStruct(SdkObjectDescriptor(objectBuilder))
}

// --- New builder holding two field descriptors ---
fun addTwoFieldDescriptor(first: SdkFieldDescriptor, second: SdkFieldDescriptor): SdkObjectDescriptor.Builder {
    // A fresh builder on each call keeps the descriptors of one call out of another. For example,
    // calling with (a, b) and then with (c, d) gives two separate builders.
    val builder = SdkObjectDescriptor.Builder()
    builder.field(first)
    builder.field(second)
    // The builder comes back unbuilt, so the caller can still add fields before building a
    // descriptor from it.
    return builder
}

// --- New builder holding three field descriptors ---
fun addThreeFieldDescriptor(first: SdkFieldDescriptor, second: SdkFieldDescriptor, third: SdkFieldDescriptor): SdkObjectDescriptor.Builder {
    // Same pattern with three descriptors, added in argument order first, second, third.
    val builder = SdkObjectDescriptor.Builder()
    builder.field(first)
    builder.field(second)
    builder.field(third)
    return builder
}

// --- New builder holding five field descriptors ---
fun addFiveFieldDescriptor(
    first: SdkFieldDescriptor, second: SdkFieldDescriptor, third: SdkFieldDescriptor, fourth: SdkFieldDescriptor, fifth: SdkFieldDescriptor,
): SdkObjectDescriptor.Builder {
    // Same pattern with five descriptors, added in argument order.
    val builder = SdkObjectDescriptor.Builder()
    builder.field(first)
    builder.field(second)
    builder.field(third)
    builder.field(fourth)
    builder.field(fifth)
    return builder
}

// --- Serializer: build the nested struct serializer from a descriptor ---
fun SdkObjectDescriptor.Builder.beginStruct(serializer: Serializer): StructSerializer = serializer.beginStruct(SdkObjectDescriptor(this))

// --- UrlPath.Builder: sets the path and returns a new JSON serializer ---
fun UrlPath.Builder.buildUrlPathSerializer(pathRef: String, label: String, symbol: String): JsonSerializer {
    b(symbol)
    // The JsonSerializer is newly created on each call and does not depend on the receiver
    // builder.
    return JsonSerializer()
}

// --- Return a failure Result wrapping a DeserializationException ---
fun <T> String.toFailureResult(cause: Throwable): Result<T> = Result.failure(DeserializationException(this, cause))

// --- concatFields: prefix, number and three strings in one StringBuilder ---
fun Int.concatFields(prefix: String, first: String, second: String, third: String): StringBuilder =
    StringBuilder(prefix).append(this).append(first).append(second).append(third)

// --- deserializeList: expect BeginArray, then hand back an empty list to fill ---
fun <T> JsonDeserializer.deserializeList(descriptor: SdkFieldDescriptor): ArrayList<T> {
    // Like deserializeMap, this consumes one token and throws if it is not the start of an array.
    val token = reader.nextToken()
    if (token::class != JsonToken.BeginArray::class) throw DeserializationException("expected ${JsonToken.BeginArray::class}; found ${token::class}")
    // The list starts empty. None of the array's elements are read here, so the reader stays just
    // past the opening bracket.
    return ArrayList()
}
