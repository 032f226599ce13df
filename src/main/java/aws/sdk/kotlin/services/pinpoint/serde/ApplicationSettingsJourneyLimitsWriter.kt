/*
 * Writes an ApplicationSettingsJourneyLimits as JSON. It builds a descriptor for each property,
 * giving its JSON name and kind, then writes each property that is set.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import androidx.work.impl.background.systemjob.a_2
import aws.sdk.kotlin.services.pinpoint.model.ApplicationSettingsJourneyLimits
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.b
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ApplicationSettingsJourneyLimitsWriter : Function2<Serializer, ApplicationSettingsJourneyLimits, Unit> {
    override fun invoke(serializer: Serializer, input: ApplicationSettingsJourneyLimits) {
        val dailyCapDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("DailyCap"))
        val timeframeCapDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimeframeCap"))
        val totalCapDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("TotalCap"))
        val goodSerializer = a_2.v(a_2.t(dailyCapDescriptor, timeframeCapDescriptor, totalCapDescriptor), serializer)

        // Null properties are skipped, so an input with no caps set writes no fields.
        input.dailyCap?.let { goodSerializer.m(dailyCapDescriptor, it) }
        // TimeframeCap is a struct, so serializeJourneyTimeframeCapDocument writes its inner
        // fields.
        input.timeframeCap?.let { goodSerializer.b(timeframeCapDescriptor, it, ::serializeJourneyTimeframeCapDocument) }
        input.totalCap?.let { goodSerializer.m(totalCapDescriptor, it) }

        goodSerializer.h()
    }
}
