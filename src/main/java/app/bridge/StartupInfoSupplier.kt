/*
 * Maps an integer kind, fixed at construction, to one value computed each time the supplier is
 * invoked. Kind 1 moves a stored user id file to its current path, then builds global event
 * properties from that id, the package info and version entries in the application metadata. Kind
 * 2 probes private InputMethodManager fields by reflection and returns a cleaner matching the
 * outcome. Other kinds return constants, random values or library call results, and any kind
 * outside 0 to 28 throws.
 */
package app.bridge

import android.view.inputmethod.InputMethodManager
import androidx.activity.ImmLeaksCleaner
import androidx.compose.animation.core.TransitionKt
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SelectionContainerKt
import androidx.compose.foundation.text.selection.SelectionRegistrarKt
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material.ripple.RippleThemeKt
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt
import androidx.compose.material3.internal.BasicEdgeToEdgeDialog_androidKt
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt
import androidx.compose.runtime.tooling.CompositionErrorContextKt
import androidx.compose.runtime.tooling.InspectionTablesKt
import androidx.compose.ui.text.SpanStyleKt
import io.attractions.events.EventId
import io.attractions.events.EventProperty
import io.attractions.utils.ApplicationContext
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.random.Random

/**
 * Nothing is cached, so kinds 3 and 9 give a new random value on every call and kind 1 rereads
 * files and package data each time.
 */
class StartupInfoSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 yields a single property keyed "lid" rather than a list.
                EventProperty.create("lid", EventId(0).value)
            }

            1 -> {
                val context = ApplicationContext.context
                val legacyFile = File(context.cacheDir, "com.applayr.eventlayr/userUuid")
                val previousFile = File(context.cacheDir, "io.attractions.eventlayr/userUuid")
                val userUuidFile = File(context.cacheDir, "io.attractions.events/userUuid")
                // Move a user id stored under an older location to the current one
                if (previousFile.exists()) {
                    // The newer prefix is checked first, so when both older files exist only that
                    // one is moved and the oldest stays in place.
                    previousFile.renameTo(userUuidFile)
                } else if (legacyFile.exists()) {
                    legacyFile.renameTo(userUuidFile)
                }
                // An existing file is read whole as the id; when none exists a new EventId is
                // written there, so later calls reuse it.
                val userId = if (userUuidFile.exists()) {
                    EventId(userUuidFile.readText())
                } else {
                    EventId(0).also {
                        // The parent directory is created first because writing into a missing
                        // directory fails.
                        userUuidFile.parentFile?.mkdirs()
                        userUuidFile.writeText(it.value)
                    }
                }
                val packageName = context.packageName
                val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
                // The five fixed properties come first in the result, followed by one per SDK
                // version entry.
                val properties = listOf(
                    EventProperty.create("global.user", userId.value),
                    EventProperty.create("global.platform", "android"),
                    EventProperty.create("global.appIdentifier", packageName),
                    EventProperty.create("global.appVersion", packageInfo.versionName),
                    EventProperty.create("global.appBuild", packageInfo.versionCode.toString())
                )
                val metaData = context.applicationContext.packageManager
                    .getApplicationInfo(context.applicationContext.packageName, 128).metaData
                // Only String values under keys with the version prefix survive: getString returns
                // null for other value types and mapNotNull drops them, and null metadata gives an
                // empty map.
                val versions = metaData?.keySet().orEmpty()
                    .filter { it.startsWith("io.attractions.version.") }
                    .mapNotNull { key ->
                        metaData.getString(key)?.let { key.removePrefix("io.attractions.version.") to it }
                    }
                    .toMap()
                val sdkProperties = versions.map { (name, version) ->
                    var key = name
                    // Lowercases only the first character with the root locale, so a key named
                    // "Maps" becomes "global.mapsSdkVersion"; an empty name skips this and gives
                    // "global.SdkVersion".
                    if (key.length > 0) {
                        key = key[0].toString().lowercase(Locale.ROOT) + key.substring(1)
                    }
                    EventProperty.create("global." + key + "SdkVersion", version)
                }
                properties + sdkProperties
            }

            2 -> {
                try {
                    // Each lookup throws NoSuchFieldException when the platform lacks that field,
                    // sending control to FailedInitialization; all three must exist for
                    // ValidCleaner.
                    val servedViewField = InputMethodManager::class.java.getDeclaredField("mServedView")
                    servedViewField.isAccessible = true
                    val nextServedViewField = InputMethodManager::class.java.getDeclaredField("mNextServedView")
                    nextServedViewField.isAccessible = true
                    val hField = InputMethodManager::class.java.getDeclaredField("mH")
                    hField.isAccessible = true
                    ImmLeaksCleaner.ValidCleaner()
                } catch (e: NoSuchFieldException) {
                    ImmLeaksCleaner.FailedInitialization
                }
            }

            3 -> UUID.randomUUID().toString()
            4 -> Unit
            5 -> null
            6 -> null
            7 -> null
            8 -> true
            // nextInt(2147418112) returns 0 to 2147418111, so adding 65536 gives 65536 up to
            // 2147483647 without overflowing Int.
            9 -> Random.nextInt(2147418112) + 65536
            // Kinds 10 to 28 return whatever these library functions return.
            10 -> TransitionKt.a()
            11 -> ReceiveContentConfigurationKt.a()
            12 -> ContextMenuAreaKt.a()
            13 -> TextContextMenuProviderKt.a()
            14 -> TextContextMenuProviderKt.b()
            15 -> PlatformSelectionBehaviors_androidKt.a()
            16 -> SelectionContainerKt.e()
            17 -> SelectionRegistrarKt.a()
            18 -> TextSelectionColorsKt.a()
            19 -> RippleThemeKt.a()
            20 -> AccessibilityServiceStateProvider_androidKt.g()
            21 -> BasicEdgeToEdgeDialog_androidKt.e()
            22 -> PullToRefreshKt.b()
            23 -> LocalRetainedValuesStoreKt.b()
            24 -> ManagedRetainedValuesStoreKt.a()
            25 -> RetainedValuesStoreRegistryKt.a()
            26 -> CompositionErrorContextKt.a()
            27 -> InspectionTablesKt.a()
            28 -> SpanStyleKt.a()

            else -> {
                // Reached for any kind not matched above, including negatives.
                throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            }
        }
    }
}
