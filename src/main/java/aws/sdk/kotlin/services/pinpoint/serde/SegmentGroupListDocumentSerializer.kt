/*
 * Writes a SegmentGroupList as a JSON object with a single Groups array. Each group is written by
 * serializeSegmentGroupDocument, so this call sits at the top of a nesting chain that also reaches
 * the dimension and segment-reference serializers.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.SegmentGroupList
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSegmentGroupListDocument(serializer: Serializer, input: SegmentGroupList) {
    val descriptor0 = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Groups"))
    val objectDescriptor = SdkObjectDescriptor.build {
        field(descriptor0)
    }

    serializer.serializeStruct(objectDescriptor) {
        // With groups null the object is written with no Groups key at all.
        if (input.groups != null) {
            listField(descriptor0) {
                for (group in input.groups) {
                    serializeSdkSerializable(asSdkSerializable(group, ::serializeSegmentGroupDocument))
                }
            }
        }
    }
}
