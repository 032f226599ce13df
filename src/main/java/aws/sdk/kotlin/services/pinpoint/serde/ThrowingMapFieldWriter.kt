/*
 * Invoking it always throws NullPointerException, and it writes no map entry.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.smithy.kotlin.runtime.serde.MapSerializer

internal class ThrowingMapFieldWriter : Function1<MapSerializer, Unit> {
    override fun invoke(p1: MapSerializer) {
        throw NullPointerException()
    }

}
