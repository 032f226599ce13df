/*
 * Wraps serializeCampaignLimitsDocument as a Function2, letting callers pass CampaignLimits
 * wherever a serializer-and-value writer function is expected.
 */
package aws.sdk.kotlin.services.pinpoint.serde

import aws.sdk.kotlin.services.pinpoint.model.CampaignLimits
import aws.smithy.kotlin.runtime.serde.Serializer

internal class CampaignLimitsWriter : Function2<Serializer, CampaignLimits, Unit> {
    override fun invoke(serializer: Serializer, input: CampaignLimits) = serializeCampaignLimitsDocument(serializer, input)
}
