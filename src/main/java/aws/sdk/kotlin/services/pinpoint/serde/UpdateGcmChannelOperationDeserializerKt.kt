package aws.sdk.kotlin.services.pinpoint.serde
