/*
 * Wraps serializeQuietTimeDocument as a Function2, so a QuietTime can go wherever a
 * serializer-and-value writer is expected.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.QuietTime
import aws.smithy.kotlin.runtime.serde.Serializer

internal class QuietTimeWriter : Function2<Serializer, QuietTime, Unit> {
    override fun invoke(serializer: Serializer, input: QuietTime) = serializeQuietTimeDocument(serializer, input)
}
