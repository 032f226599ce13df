/*
 * Supplies per-build-type endpoints, client credentials and service keys as read-only string
 * properties of one object, each resolved from JVM system properties. All getters go through
 * setting, either directly or by way of url. The fallback in url is itself a lookup of the shared
 * backendUrl property plus a fixed path. Nothing is cached: every read calls System.getProperty
 * again, so a property changed at runtime shows up on the next read, and no initialization step or
 * call order is needed.
 */
package com.alretra.kmp.core

/**
 * Build settings per build type. Each value is the system property `alretra.<name>` when set;
 * otherwise URLs point at the local stub back end (`alretra.backendUrl`, default
 * http://localhost:8080) and keys and credentials are plain values the stubs accept.
 */
object AlreTraBuildConfig {

    /**
     * Only a null result, meaning the property is unset, falls back to default. The name always
     * gets the "alretra." prefix, so callers pass bare names such as "cdnDebugUrl".
     */
    private fun setting(name: String, default: String): String = System.getProperty("alretra.$name") ?: default

    private fun url(name: String, path: String = ""): String =
        setting(name, setting("backendUrl", "http://localhost:8080") + path)

    /**
     * Custom getter, so the variant is re-read on each access rather than fixed when the object
     * first loads.
     */
    val buildVariant: String get() = setting("buildVariant", "Debug")
    /**
     * A String, not a Boolean: the fallback is the text "false", and any set value is passed
     * through unchecked.
     */
    val useBuildVariant: String get() = setting("useBuildVariant", "false")

    /**
     * With no path argument, these default to the bare backend URL, so all three build types share
     * one host unless each is overridden separately.
     */
    val baseReleaseUrl: String get() = url("baseReleaseUrl")
    val baseDebugUrl: String get() = url("baseDebugUrl")
    val baseUATUrl: String get() = url("baseUATUrl")
    /**
     * Read through setting, not url, so these defaults are plain names with no backendUrl prefix
     * and do not follow a change to alretra.backendUrl; the media, webView and privacy values
     * below behave the same way.
     */
    val secondaryBaseReleaseUrl: String get() = setting("secondaryBaseReleaseUrl", "local-app")
    val secondaryBaseDebugUrl: String get() = setting("secondaryBaseDebugUrl", "local-app")
    val secondaryBaseUATUrl: String get() = setting("secondaryBaseUATUrl", "local-app")
    val contentReleaseUrl: String get() = url("contentReleaseUrl")
    val contentDebugUrl: String get() = url("contentDebugUrl")
    val contentUATUrl: String get() = url("contentUATUrl")
    val operatingHoursReleaseUrl: String get() = url("operatingHoursReleaseUrl")
    val operatingHoursDebugUrl: String get() = url("operatingHoursDebugUrl")
    val operatingHoursUATUrl: String get() = url("operatingHoursUATUrl")
    val cdnReleaseUrl: String get() = url("cdnReleaseUrl")
    val cdnDebugUrl: String get() = url("cdnDebugUrl")
    val cdnUATUrl: String get() = url("cdnUATUrl")
    val assetReleaseUrl: String get() = url("assetReleaseUrl")
    val assetDebugUrl: String get() = url("assetDebugUrl")
    val assetUATUrl: String get() = url("assetUATUrl")
    val socketReleaseUrl: String get() = url("socketReleaseUrl")
    val socketDebugUrl: String get() = url("socketDebugUrl")
    val socketUATUrl: String get() = url("socketUATUrl")
    val mediaReleaseUrl: String get() = setting("mediaReleaseUrl", "media")
    val mediaDebugUrl: String get() = setting("mediaDebugUrl", "media")
    val mediaUATUrl: String get() = setting("mediaUATUrl", "media")
    val webViewReleaseUrl: String get() = setting("webViewReleaseUrl", "products")
    val webViewDebugUrl: String get() = setting("webViewDebugUrl", "products")
    val webViewUATUrl: String get() = setting("webViewUATUrl", "products")
    val privacyReleaseUrl: String get() = setting("privacyReleaseUrl", "local-site-key")
    val privacyDebugUrl: String get() = setting("privacyDebugUrl", "local-site-key")
    val privacyUATUrl: String get() = setting("privacyUATUrl", "local-site-key")

    /**
     * Release, debug and UAT share one fallback each, so without overrides all three build types
     * send identical client key, secret and id.
     */
    val clientReleaseKey: String get() = setting("clientReleaseKey", "local-client-key")
    val clientDebugKey: String get() = setting("clientDebugKey", "local-client-key")
    val clientUATKey: String get() = setting("clientUATKey", "local-client-key")
    val clientReleaseSecret: String get() = setting("clientReleaseSecret", "local-client-secret")
    val clientDebugSecret: String get() = setting("clientDebugSecret", "local-client-secret")
    val clientUATSecret: String get() = setting("clientUATSecret", "local-client-secret")
    val clientReleaseId: String get() = setting("clientReleaseId", "local-client-id")
    val clientDebugId: String get() = setting("clientDebugId", "local-client-id")
    val clientUATId: String get() = setting("clientUATId", "local-client-id")

    /**
     * The property name follows the suffix spelling exactly and case-sensitively, for example
     * alretra.basicAuthUsernameUat rather than a UAT form.
     */
    val basicAuthUsernameRelease: String get() = setting("basicAuthUsernameRelease", "local")
    val basicAuthUsernameDebug: String get() = setting("basicAuthUsernameDebug", "local")
    val basicAuthUsernameUat: String get() = setting("basicAuthUsernameUat", "local")
    val basicAuthPasswordRelease: String get() = setting("basicAuthPasswordRelease", "local")
    val basicAuthPasswordDebug: String get() = setting("basicAuthPasswordDebug", "local")
    val basicAuthPasswordUat: String get() = setting("basicAuthPasswordUat", "local")

    val searchUrlRelease: String get() = url("searchUrlRelease", "/search/{appId}/queries")
    val searchUrlDebug: String get() = url("searchUrlDebug", "/search/{appId}/queries")
    val searchUrlDefault: String get() = url("searchUrlDefault", "/search/{appId}/queries")
    val apiKeyUrlRelease: String get() = url("apiKeyUrlRelease", "/search/key")
    val apiKeyUrlDebug: String get() = url("apiKeyUrlDebug", "/search/key")
    val apiKeyUrlDefault: String get() = url("apiKeyUrlDefault", "/search/key")

    val primaryConfigRelease: String get() = setting("primaryConfigRelease", "local-gateway")
    val primaryConfigDebug: String get() = setting("primaryConfigDebug", "local-gateway")
    val primaryConfigUat: String get() = setting("primaryConfigUat", "local-gateway")
    val secondaryConfigRelease: String get() = setting("secondaryConfigRelease", "local-merchant")
    val secondaryConfigDebug: String get() = setting("secondaryConfigDebug", "local-merchant")
    val secondaryConfigUat: String get() = setting("secondaryConfigUat", "local-merchant")
    val tertiaryConfigRelease: String get() = setting("tertiaryConfigRelease", "local-key")
    val tertiaryConfigDebug: String get() = setting("tertiaryConfigDebug", "local-key")
    val tertiaryConfigUat: String get() = setting("tertiaryConfigUat", "local-key")

    /**
     * Prod, Stage and Test name the sets here instead of Release, Debug and UAT, and the system
     * property keeps the upper-case name, for example alretra.UA_Prod_App_Key.
     */
    val UA_Prod_App_Key: String get() = setting("UA_Prod_App_Key", "local-app-key")
    val UA_Prod_App_Key_Secret: String get() = setting("UA_Prod_App_Key_Secret", "local-app-secret")
    val UA_Stage_App_Key: String get() = setting("UA_Stage_App_Key", "local-app-key")
    val UA_Stage_App_Key_Secret: String get() = setting("UA_Stage_App_Key_Secret", "local-app-secret")
    val UA_Test_App_Key: String get() = setting("UA_Test_App_Key", "local-app-key")
    val UA_Test_App_Key_Secret: String get() = setting("UA_Test_App_Key_Secret", "local-app-secret")

    val QUANTUM_METRICS_PROJECT_ID: String get() = setting("QUANTUM_METRICS_PROJECT_ID", "local-project")
    val QUANTUM_METRICS_API_KEY: String get() = setting("QUANTUM_METRICS_API_KEY", "local-key")

    val RADAR_KEY_RELEASE: String get() = setting("RADAR_KEY_RELEASE", "local-radar-key")
    val RADAR_KEY_DEBUG: String get() = setting("RADAR_KEY_DEBUG", "local-radar-key")
    val RADAR_KEY_UAT: String get() = setting("RADAR_KEY_UAT", "local-radar-key")

    val WAF_INTEGRATION_URL_RELEASE: String get() = url("WAF_INTEGRATION_URL_RELEASE", "/waf")
    val WAF_INTEGRATION_URL_DEBUG: String get() = url("WAF_INTEGRATION_URL_DEBUG", "/waf")
    val WAF_INTEGRATION_URL_UAT: String get() = url("WAF_INTEGRATION_URL_UAT", "/waf")
    /**
     * Host names without a scheme, read through setting, so they stay "localhost" even when
     * alretra.backendUrl points elsewhere.
     */
    val WAF_DOMAIN_RELEASE: String get() = setting("WAF_DOMAIN_RELEASE", "localhost")
    val WAF_DOMAIN_DEBUG: String get() = setting("WAF_DOMAIN_DEBUG", "localhost")
    val WAF_DOMAIN_UAT: String get() = setting("WAF_DOMAIN_UAT", "localhost")
}
