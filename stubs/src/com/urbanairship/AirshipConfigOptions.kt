// Stand-in for the Airship SDK (com.urbanairship, not served here): the SDK's configuration.
package com.urbanairship

/** The app's keys and the SDK settings. */
class AirshipConfigOptions private constructor(builder: Builder) {

    val appKey: String? = builder.appKey
    val appSecret: String? = builder.appSecret
    val site: Site = builder.site
    val urlAllowList: List<String> = builder.urlAllowList
    val inProduction: Boolean = builder.inProduction
    val analyticsEnabled: Boolean = builder.analyticsEnabled
    val fcmFirebaseAppName: String? = builder.fcmFirebaseAppName

    /** The Airship cloud site the app's keys belong to. */
    enum class Site { SITE_US, SITE_EU }

    class Builder {
        internal var appKey: String? = null
        internal var appSecret: String? = null
        internal var site: Site = Site.SITE_US
        internal var urlAllowList: List<String> = emptyList()
        internal var inProduction: Boolean = false
        internal var analyticsEnabled: Boolean = true
        internal var fcmFirebaseAppName: String? = null

        fun setAppKey(appKey: String?) = apply { this.appKey = appKey }
        fun setAppSecret(appSecret: String?) = apply { this.appSecret = appSecret }
        fun setSite(site: Site) = apply { this.site = site }
        fun setUrlAllowList(urlAllowList: List<String>) = apply { this.urlAllowList = urlAllowList }
        fun setInProduction(inProduction: Boolean) = apply { this.inProduction = inProduction }
        fun setAnalyticsEnabled(analyticsEnabled: Boolean) = apply { this.analyticsEnabled = analyticsEnabled }
        fun setFcmFirebaseAppName(name: String?) = apply { this.fcmFirebaseAppName = name }

        fun build(): AirshipConfigOptions = AirshipConfigOptions(this)
    }
}
