package com.alretra.android.checkout.screens.googlePay

import com.alretra.kmp.core.AlreTraBuildConfig
import com.alretra.kmp.core.environment.EnvironmentUtils

/**
 * Each value is chosen once, when these properties are first read. Any build type other than
 * release or debug falls back to the UAT config.
 */
val environmentConfigPrimary: String = when (EnvironmentUtils.getBuildType()) {
    "release" -> AlreTraBuildConfig.primaryConfigRelease
    "debug" -> AlreTraBuildConfig.primaryConfigDebug
    else -> AlreTraBuildConfig.primaryConfigUat
}
val environmentConfigSecondary: String = when (EnvironmentUtils.getBuildType()) {
    "release" -> AlreTraBuildConfig.secondaryConfigRelease
    "debug" -> AlreTraBuildConfig.secondaryConfigDebug
    else -> AlreTraBuildConfig.secondaryConfigUat
}
val environmentConfigTertiary: String = when (EnvironmentUtils.getBuildType()) {
    "release" -> AlreTraBuildConfig.tertiaryConfigRelease
    "debug" -> AlreTraBuildConfig.tertiaryConfigDebug
    else -> AlreTraBuildConfig.tertiaryConfigUat
}

/**
 * Google Pay request values for PaymentsUtil: the gateway tokenization parameters (gateway and
 * merchant from the environment's configs; the fallback uses the tertiary config as merchant) and
 * the accepted card networks and authentication methods.
 */
object GooglePayConstants {
    val gatewayTokenizationParameters: Map<String, String>
        get() = mapOf("gateway" to environmentConfigPrimary, "gatewayMerchantId" to environmentConfigSecondary)
    val fallbackTokenizationParameters: Map<String, String>
        get() = mapOf("gateway" to environmentConfigPrimary, "gatewayMerchantId" to environmentConfigTertiary)
    val supportedNetworks = listOf("AMEX", "DISCOVER", "MASTERCARD", "VISA")
    val supportedAuthMethods = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")
}
