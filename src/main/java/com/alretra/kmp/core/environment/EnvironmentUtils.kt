package com.alretra.kmp.core.environment

import com.alretra.kmp.core.AlreTraBuildConfig
import com.alretra.kmp.core.data.local.SessionManagerDao
import com.alretra.kmp.core.environment.model.Build
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Utility object for managing environment-specific configurations.
 *
 * This object provides environment-specific values for the application based on the current build type.
 */
object EnvironmentUtils : KoinComponent {

    /**
     * Resolved from Koin on the first getSessionToken call rather than when the object loads, so
     * the URL and key getters work before Koin is started.
     */
    private val sessionManagerLazy = lazy { get<SessionManagerDao>() }
    /**
     * Used only when useBuildVariant is not "true" (toBoolean ignores case). It is not lowercased,
     * so it must be "release", "debug" or "uat"; any other value, such as "Debug", falls to the
     * UAT branches.
     */
    var defaultBuildType: String = "debug"

    /**
     * Returns the base URL for the current build.
     *
     * @return The base URL as a String.
     */
    fun getBaseUrl(): String = when (getBuildType()) {
        "release" -> AlreTraBuildConfig.baseReleaseUrl
        "debug" -> AlreTraBuildConfig.baseDebugUrl
        "uat" -> AlreTraBuildConfig.baseUATUrl
        else -> AlreTraBuildConfig.baseUATUrl
    }

    /**
     * Like every getter here, this reads the build type on each call, so a later change to
     * defaultBuildType takes effect at once; unknown types use UAT.
     */
    fun getSecondaryBaseUrl():String=when (getBuildType()) {
        "release" -> AlreTraBuildConfig.secondaryBaseReleaseUrl
        "debug" -> AlreTraBuildConfig.secondaryBaseDebugUrl
        "uat" -> AlreTraBuildConfig.secondaryBaseUATUrl
        else -> AlreTraBuildConfig.secondaryBaseUATUrl
    }

    /**
     * Returns the content URL for the current build.
     *
     * @return The content URL as a String.
     */
    fun getContentBaseUrl(): String = when (getBuildType()) {
        "release" -> AlreTraBuildConfig.contentReleaseUrl
        "debug" -> AlreTraBuildConfig.contentDebugUrl
        "uat" -> AlreTraBuildConfig.contentUATUrl
        else -> AlreTraBuildConfig.contentUATUrl
    }

    /**
     * Returns the operating-hours URL for the current build.
     *
     * @return The operating-hours URL as a String.
     */
    fun getOperatingHoursBaseUrl(): String = when (getBuildType()) {
        "release" -> AlreTraBuildConfig.operatingHoursReleaseUrl
        "debug" -> AlreTraBuildConfig.operatingHoursDebugUrl
        "uat" -> AlreTraBuildConfig.operatingHoursUATUrl
        else -> AlreTraBuildConfig.operatingHoursUATUrl
    }

    /**
     * Finds and returns the Build enum value based on the build configuration key.
     *
     * @return The Build enum value.
     */
    fun findBuildByConfigKey(): Build {
        // The match against Build keys is case-sensitive: "Uat" matches, "uat" does not.
        val buildKey = AlreTraBuildConfig.buildVariant
        // first throws NoSuchElementException when no key matches, so a bad buildVariant fails at
        // the first getter call instead of falling back to UAT.
        return Build.entries.first { it.key == buildKey }
    }

    /**
     * Determines and returns the current build type as a String.
     *
     * @return The build type as a String ("release", "debug", or "uat").
     */
    fun getBuildType(): String = if (AlreTraBuildConfig.useBuildVariant.toBoolean()) {
        // Lowercasing turns keys like "Uat" into "uat", the form every when branch compares
        // against.
        findBuildByConfigKey().key.lowercase()
    } else {
        defaultBuildType
    }

    /**
     * Returns the client key for the current build.
     *
     * @return The client key as a String.
     */
    fun getClientKey(): String = when (getBuildType()) {
        "debug" -> AlreTraBuildConfig.clientDebugKey
        "release" -> AlreTraBuildConfig.clientReleaseKey
        "uat" -> AlreTraBuildConfig.clientUATKey
        else -> AlreTraBuildConfig.clientUATKey
    }

    /**
     * Returns the client secret for the current build.
     *
     * @return The client secret as a String.
     */
    fun getClientSecret(): String = when (getBuildType()) {
        "debug" -> AlreTraBuildConfig.clientDebugSecret
        "release" -> AlreTraBuildConfig.clientReleaseSecret
        "uat" -> AlreTraBuildConfig.clientUATSecret
        else -> AlreTraBuildConfig.clientUATSecret
    }

    /**
     * Returns the client ID for the current build.
     *
     * @return The client ID as a String.
     */
    fun getClientId(): String = when (getBuildType()) {
        "debug" -> AlreTraBuildConfig.clientDebugId
        "release" -> AlreTraBuildConfig.clientReleaseId
        "uat" -> AlreTraBuildConfig.clientUATId
        else -> AlreTraBuildConfig.clientUATId
    }

    /**
     * Returns the CDN URL for the current build.
     *
     * @return The CDN URL as a String.
     */
    fun getCdnUrl(): String = when (getBuildType()) {
        "debug" -> AlreTraBuildConfig.cdnDebugUrl
        "release" -> AlreTraBuildConfig.cdnReleaseUrl
        "uat" -> AlreTraBuildConfig.cdnUATUrl
        else -> AlreTraBuildConfig.cdnUATUrl
    }

    /**
     * Returns the asset URL for the current build.
     *
     * @return The asset URL as a String.
     */
    fun getAssetUrl(): String = when (getBuildType()) {
        "debug" -> AlreTraBuildConfig.assetDebugUrl
        "release" -> AlreTraBuildConfig.assetReleaseUrl
        "uat" -> AlreTraBuildConfig.assetUATUrl
        else -> AlreTraBuildConfig.assetUATUrl
    }

    /**
 * Returns the socket URL for the current build.
 *
 * @return The socket URL as a String.
 */
    fun getSocketUrl(): String = when (getBuildType()) {
        "debug" -> AlreTraBuildConfig.socketDebugUrl
        "release" -> AlreTraBuildConfig.socketReleaseUrl
        "uat" -> AlreTraBuildConfig.socketUATUrl
        else -> AlreTraBuildConfig.socketUATUrl
    }


    /**
     * Returns the media URL for the current build.
     *
     * @return The media URL as a String.
     */
    fun getMediaUrl(): String = when (getBuildType()) {
        "debug" -> AlreTraBuildConfig.mediaDebugUrl
        "release" -> AlreTraBuildConfig.mediaReleaseUrl
        "uat" -> AlreTraBuildConfig.mediaUATUrl
        else -> AlreTraBuildConfig.mediaUATUrl
    }

    /**
     * Returns the WebView URL for the current build.
     *
     * @return The WebView URL as a String.
     */
    fun getWebViewUrl(): String = when (getBuildType()) {
        "debug" -> AlreTraBuildConfig.webViewDebugUrl
        "release" -> AlreTraBuildConfig.webViewReleaseUrl
        "uat" -> AlreTraBuildConfig.webViewUATUrl
        else -> AlreTraBuildConfig.webViewUATUrl
    }

    /**
     * Returns the privacy policy URL for the current build.
     *
     * @return The privacy policy URL as a String.
     */
    fun getPrivacyUrl(): String = when (getBuildType()) {
        "debug" -> AlreTraBuildConfig.privacyDebugUrl
        "release" -> AlreTraBuildConfig.privacyReleaseUrl
        "uat" -> AlreTraBuildConfig.privacyUATUrl
        else -> AlreTraBuildConfig.privacyUATUrl
    }

    /**
     * Retrieves the current session token.
     *
     * @return The session token as a String, or null if not available.
     */
    fun getSessionToken(): String? = sessionManagerLazy.value.wafToken
}
