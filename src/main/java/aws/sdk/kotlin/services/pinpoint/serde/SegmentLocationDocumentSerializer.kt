/*
 * Writes a SegmentLocation as a JSON object with two optional nested objects, Country and Gps.
 * Each nested value is passed to its own document serializer, serializeSetDimensionDocument or
 * serializeGpsPointDimensionDocument, and a null property leaves its key out.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.SegmentLocation
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSegmentLocationDocument(serializer: Serializer, input: SegmentLocation) {
    val descriptor0 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Country"))
    val descriptor1 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Gps"))
    val objectDescriptor = SdkObjectDescriptor.build {
        field(descriptor0)
        field(descriptor1)
    }

    serializer.serializeStruct(objectDescriptor) {
        // This field overload, imported from the serde package, takes the value and a serializer
        // function and writes that value as a nested struct. Note that the Kotlin property
        // gpsPoint is written under the JSON name Gps.
        input.country?.let { field(descriptor0, it, ::serializeSetDimensionDocument) }
        input.gpsPoint?.let { field(descriptor1, it, ::serializeGpsPointDimensionDocument) }
    }
}
