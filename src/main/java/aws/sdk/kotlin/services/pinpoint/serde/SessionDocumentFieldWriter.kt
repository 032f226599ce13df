/*
 * Writes a Session as a JSON struct, with Duration as an integer and Id, StartTimestamp and
 * StopTimestamp as strings. Each member is written only when non-null, in this fixed order, and
 * endStruct closes the struct after the last check.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import androidx.work.impl.background.systemjob.a_2
import aws.sdk.kotlin.services.pinpoint.model.Session
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import dev.failsafe.d

internal object SessionDocumentFieldWriter : Function2<Serializer, Session, Unit> {
    override fun invoke(serializer: Serializer, session: Session) {
        val durationDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Duration"))
        val idDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Id"))
        // Both timestamps are declared with the String kind, so they are written as the strings
        // the model holds, with no date conversion here.
        val startTimestampDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StartTimestamp"))
        val stopTimestampDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("StopTimestamp"))
        val struct = a_2.v(d.h(durationDescriptor, idDescriptor, startTimestampDescriptor, stopTimestampDescriptor), serializer)
        // A null duration leaves the Duration key out entirely rather than writing a JSON null.
        session.duration?.let { field ->
            struct.field(durationDescriptor, field)
        }
        session.id?.let { field ->
            struct.field(idDescriptor, field)
        }
        session.startTimestamp?.let { field ->
            struct.field(startTimestampDescriptor, field)
        }
        session.stopTimestamp?.let { field ->
            struct.field(stopTimestampDescriptor, field)
        }
        struct.endStruct()
    }

}
