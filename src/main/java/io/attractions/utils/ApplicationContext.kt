/*
 * Holds the app's Context in a single ContextWrapper and reads manifest meta-data through it. A
 * content provider's attachInfo sets the base context during startup, so the getters work only
 * after that provider has run.
 */
package io.attractions.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.util.Log

/**
 * Starts with no base context; ApplicationContextProvider supplies one, and ContextWrapper lets a
 * base be set only once.
 */
object ApplicationContext: ContextWrapper(null) {

    fun getApiKey(): String? {
        return applicationContext
            .packageManager
            .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?.getString("io.attractions.API_KEY")
            ?: run {
                // This is reached when the meta-data bundle is absent or the key is missing: a
                // warning is logged and null is returned.
                Log.w(
                    "Parkway",
                            "WARNING: No API key found for your Parkway Maps session. " +
                            "Ensure that your API key is added to your AndroidManifest.xml file as so:\n" +
                            "<meta-data\n" +
                            "    android:name=\"io.attractions.API_KEY\"\n" +
                            "    android:value=\"{Replace with your API KEY}\" />"
                )
                null
            }
    }

    /**
     * The map bundle service, from the manifest meta-data io.attractions.BASE_URL when it is set.
     */
    fun getBaseUrl(): String {
        // Uses the same meta-data lookup as getApiKey but falls back to a fixed default instead of
        // returning null.
        return applicationContext
            .packageManager
            .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?.getString("io.attractions.BASE_URL")
            ?: "https://api.mapbundles.example"
    }

    class ApplicationContextProvider : NoOpContentProvider() {

        override fun attachInfo(context: Context, info: ProviderInfo?) {
            ApplicationContext.attachBaseContext(context.applicationContext)
        }
    }
}
