/*
 * Wraps serializeEventDimensionsDocument as a function object, so EventFilterFieldWriter can pass
 * it as a field serializer.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.EventDimensions
import aws.smithy.kotlin.runtime.serde.Serializer

internal object EventDimensionsFieldWriter : Function2<Serializer, EventDimensions, Unit> {
    override fun invoke(serializer: Serializer, dimensions: EventDimensions) {
        serializeEventDimensionsDocument(serializer, dimensions)
    }
}
