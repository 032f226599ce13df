/*
 * Copies each entry of an Event's attributes map into a MapSerializer unchanged. A null attributes
 * map throws NullPointerException through the non-null assertion.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.Event
import aws.smithy.kotlin.runtime.serde.MapSerializer

internal class EventMapFieldWriter(val event: Event): Function1<MapSerializer, Unit> {
    override fun invoke(p1: MapSerializer) {
        for ((key, value) in event.attributes!!) {
            p1.entry(key, value)
        }
    }

}
