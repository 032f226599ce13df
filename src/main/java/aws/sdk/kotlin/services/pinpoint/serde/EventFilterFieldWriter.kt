/*
 * Writes an EventFilter as a JSON struct. Dimensions is written as a nested struct through
 * EventDimensionsFieldWriter, and FilterType is written from its value property. A null member is
 * skipped rather than written as null, and endStruct closes the struct after both checks.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import androidx.work.impl.background.systemjob.a_2
import aws.sdk.kotlin.services.pinpoint.model.EventFilter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal object EventFilterFieldWriter : Function2<Serializer, EventFilter, Unit> {
    override fun invoke(serializer: Serializer, filter: EventFilter) {
        val dimensionsDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Dimensions"))
        val filterTypeDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("FilterType"))
        val struct = a_2.v(a_2.s(dimensionsDescriptor, filterTypeDescriptor), serializer)
        filter.dimensions?.let { dimensions ->
            struct.field(dimensionsDescriptor, dimensions, EventDimensionsFieldWriter)
        }
        filter.filterType?.let { filterType ->
            struct.field(filterTypeDescriptor, filterType.value)
        }
        struct.endStruct()
    }
}
