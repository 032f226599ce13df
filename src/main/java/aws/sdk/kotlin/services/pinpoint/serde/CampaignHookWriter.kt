/*
 * Wraps serializeCampaignHookDocument as a Function2, so a CampaignHook can go wherever a
 * serializer-and-value writer is expected.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.CampaignHook
import aws.smithy.kotlin.runtime.serde.Serializer

internal class CampaignHookWriter : Function2<Serializer, CampaignHook, Unit> {
    override fun invoke(serializer: Serializer, input: CampaignHook) = serializeCampaignHookDocument(serializer, input)
}
