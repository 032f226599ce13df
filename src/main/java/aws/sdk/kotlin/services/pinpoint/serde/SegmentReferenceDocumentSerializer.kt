/*
 * Writes a SegmentReference as a JSON object with a string Id and an integer Version. Either
 * property may be null, and a null property leaves its key out of the output.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.SegmentReference
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSegmentReferenceDocument(serializer: Serializer, input: SegmentReference) {
    val descriptor0 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
    val descriptor1 = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Version"))
    val objectDescriptor = SdkObjectDescriptor.build {
        field(descriptor0)
        field(descriptor1)
    }

    serializer.serializeStruct(objectDescriptor) {
        // Each let runs only for a non-null value, so an input with both properties null yields an
        // empty object, {}.
        input.id?.let { field(descriptor0, it) }
        input.version?.let { field(descriptor1, it) }
    }
}
