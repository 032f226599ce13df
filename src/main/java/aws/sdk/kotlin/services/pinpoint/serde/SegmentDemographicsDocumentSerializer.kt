/*
 * Writes a SegmentDemographics value as one JSON object with six optional members, each of which
 * is itself a nested set-dimension object. Each member gets a field descriptor that pairs it with
 * its JSON key, and the object descriptor groups all six. serializeStruct then writes the object,
 * and any member that is null is left out entirely rather than written as null.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.SegmentDemographics
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSegmentDemographicsDocument(serializer: Serializer, input: SegmentDemographics) {
    // SerialKind.Struct marks each member as a nested object, and JsonSerialName gives the key it
    // is written under.
    val appVersionDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("AppVersion"))
    val channelDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Channel"))
    val deviceTypeDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("DeviceType"))
    val makeDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Make"))
    val modelDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Model"))
    val platformDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Platform"))
    // Registers the six field descriptors in the object descriptor that serializeStruct receives
    // below.
    val objectDescriptor = SdkObjectDescriptor.build {
        field(appVersionDescriptor)
        field(channelDescriptor)
        field(deviceTypeDescriptor)
        field(makeDescriptor)
        field(modelDescriptor)
        field(platformDescriptor)
    }

    // Each present dimension is written through serializeSetDimensionDocument.
    serializer.serializeStruct(objectDescriptor) {
        // Null members are skipped, so if only appVersion and platform are set, the output has
        // just the "AppVersion" and "Platform" keys. If every member is null, the output is an
        // empty object.
        input.appVersion?.let {
            field(appVersionDescriptor, it, ::serializeSetDimensionDocument)
        }
        input.channel?.let {
            field(channelDescriptor, it, ::serializeSetDimensionDocument)
        }
        input.deviceType?.let {
            field(deviceTypeDescriptor, it, ::serializeSetDimensionDocument)
        }
        input.make?.let {
            field(makeDescriptor, it, ::serializeSetDimensionDocument)
        }
        input.model?.let {
            field(modelDescriptor, it, ::serializeSetDimensionDocument)
        }
        input.platform?.let {
            field(platformDescriptor, it, ::serializeSetDimensionDocument)
        }
    }
}
