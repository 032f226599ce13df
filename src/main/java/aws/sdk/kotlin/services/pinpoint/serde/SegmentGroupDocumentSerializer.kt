/*
 * Writes a SegmentGroup as one JSON object through the runtime Serializer, declaring four named
 * fields and writing only those whose property is non-null. The two list fields hand each element
 * to the segment-dimensions and segment-reference document serializers. The two enum fields are
 * written as their string value.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.SegmentGroup
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSegmentGroupDocument(serializer: Serializer, input: SegmentGroup) {
    val descriptor0 = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Dimensions"))
    val descriptor1 = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SourceSegments"))
    val descriptor2 = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("SourceType"))
    val descriptor3 = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    // Registers the four field descriptors so serializeStruct knows the object's layout; each
    // later field or listField call reuses one of these same descriptors.
    val objectDescriptor = SdkObjectDescriptor.build {
        field(descriptor0)
        field(descriptor1)
        field(descriptor2)
        field(descriptor3)
    }

    serializer.serializeStruct(objectDescriptor) {
        // A null list is skipped, so its key is left out of the JSON; an empty list still opens
        // the list field and writes an empty array.
        if (input.dimensions != null) {
            listField(descriptor0) {
                for (dimensions in input.dimensions) {
                    // asSdkSerializable pairs each element with its serializer function, so the
                    // element is written as a nested object inside the array.
                    serializeSdkSerializable(asSdkSerializable(dimensions, ::serializeSegmentDimensionsDocument))
                }
            }
        }
        if (input.sourceSegments != null) {
            listField(descriptor1) {
                for (reference in input.sourceSegments) {
                    serializeSdkSerializable(asSdkSerializable(reference, ::serializeSegmentReferenceDocument))
                }
            }
        }
        // Enums go out through their value property, for example a source type written as its wire
        // string, not as a nested object.
        input.sourceType?.let { field(descriptor2, it.value) }
        input.type?.let { field(descriptor3, it.value) }
    }
}
