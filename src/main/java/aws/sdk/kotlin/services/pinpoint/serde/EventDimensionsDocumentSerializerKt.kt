/*
 * Writes an EventDimensions value as one JSON struct with up to three members. Attributes and
 * Metrics are maps whose values go through their own document serializers, and EventType is a
 * nested struct. Any null member is left out, and the struct is closed only after all three
 * checks.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import androidx.work.impl.background.systemjob.a_2
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.sdk.kotlin.services.pinpoint.model.EventDimensions

fun serializeEventDimensionsDocument(serializer: Serializer, input: EventDimensions) {
    // The Map and Struct kinds must match how each member is written below: mapField for the two
    // maps, and field with a serializer function for EventType.
    val attributesDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Attributes"))
    val eventTypeDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EventType"))
    val metricsDescriptor = SdkFieldDescriptor(SerialKind.Map, JsonSerialName("Metrics"))
    val struct = a_2.v(a_2.t(attributesDescriptor, eventTypeDescriptor, metricsDescriptor), serializer)
    input.attributes?.let { attributes ->
        struct.mapField(attributesDescriptor) {
            for ((key, value) in attributes) {
                entry(key, asSdkSerializable(value, ::serializeAttributeDimensionDocument))
            }
        }
    }
    input.eventType?.let { eventType ->
        struct.field(eventTypeDescriptor, eventType, ::serializeSetDimensionDocument)
    }
    input.metrics?.let { metrics ->
        struct.mapField(metricsDescriptor) {
            for ((key, value) in metrics) {
                entry(key, asSdkSerializable(value, ::serializeMetricDimensionDocument))
            }
        }
    }
    struct.endStruct()
}
