package com.alretra.android.checkout.screens.googlePay

import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONObject

/**
 * Properties initialize in declaration order, so the tokenization specifications and both network
 * and auth-method arrays must stay above the tokenization arrays that read them. cardPaymentMethod
 * is a getter that builds a fresh object on each read. This lets gatewayTokenizations and
 * fallbackTokenizations each hold their own tokenizationSpecification instead of overwriting a
 * shared instance.
 */
object PaymentsUtil {

    /**
     * An object describing accepted forms of payment by your app, used to determine a viewer's
     * readiness to pay.
     */
    val cardPaymentMethod: JSONObject
        get() = JSONObject()
            .put("type", "CARD")
            .put(
                "parameters",
                JSONObject()
                    .put("allowedAuthMethods", allowedCardAuthMethods)
                    .put("allowedCardNetworks", allowedCardNetworks)
                    .put("billingAddressRequired", true)
                    .put(
                        "billingAddressParameters",
                        JSONObject().put("format", "FULL"),
                    ),
            )
    /**
     * GooglePayViewModel builds its Wallet client with this value, so every build type uses the
     * production Google Pay environment regardless of the backend config chosen.
     */
    internal const val environment = WalletConstants.ENVIRONMENT_PRODUCTION

    /**
     * Provide Google Pay API version.
     */
    val baseRequest = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    /**
     * Gateway Integration: Identify the gateway that Google Pay methods parse and decrypt (for example,
     * your payment processor or gateway) and provide authentication request parameters.
     */
    private val gatewayTokenizationSpecification: JSONObject =
        JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject(GooglePayConstants.gatewayTokenizationParameters))

    /**
     * Fallback Integration: Identify the fallback gateway that Google Pay methods parse and decrypt (for example,
     * your payment processor or gateway) and provide authentication request parameters.
     */
    private val fallbackTokenizationSpecification =
        JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", JSONObject(GooglePayConstants.fallbackTokenizationParameters))

    /**
     * Allowed card networks.
     */
    val allowedCardNetworks: JSONArray =
        JSONArray(GooglePayConstants.supportedNetworks)

    /**
     * Allowed card authentication methods.
     */
    val allowedCardAuthMethods: JSONArray =
        JSONArray(GooglePayConstants.supportedAuthMethods)

    /**
     * An array with the card payment method and the gateway tokenization specification.
     */
    val gatewayTokenizations: JSONArray = JSONArray()
        .put(
            cardPaymentMethod.put(
                "tokenizationSpecification",
                gatewayTokenizationSpecification,
            ),
        )

    /**
     * An array with the card payment method and the fallback tokenization specification.
     */
    val fallbackTokenizations: JSONArray = JSONArray()
        .put(
            cardPaymentMethod.put(
                "tokenizationSpecification",
                fallbackTokenizationSpecification,
            ),
        )

    val merchantInfo = JSONObject().put("merchantName", "")
}
