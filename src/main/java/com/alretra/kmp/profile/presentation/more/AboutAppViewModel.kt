/*
 * Builds a fixed list of label and value rows about the app and device once, inside init, and
 * publishes it with updateState. Labels come from StringResolver; values come from the Android
 * package manager and Build constants. createInitialState supplies an empty list, and after init
 * the state holds four rows in order: app name, app version, Android version and device model.
 */
package com.alretra.kmp.profile.presentation.more

import com.alretra.kmp.core.ui.presentation.core.model.ViewEvent
import android.os.Build
import androidx.compose.runtime.Immutable
import com.alretra.kmp.core.ui.assets.StringAssetIdentifiers
import com.alretra.kmp.core.ui.presentation.core.SalientViewModel
import com.alretra.kmp.core.ui.presentation.core.model.ViewAction
import com.alretra.kmp.core.utils.PlatformInfo
import com.alretra.kmp.core.utils.StringResolver
import com.alretra.kmp.profile.presentation.more.model.AboutApp
import com.alretra.kmp.profile.presentation.more.model.AboutAppViewState

@Immutable
class AboutAppViewModel(
    platformInfo: PlatformInfo,
    private val stringResolver: StringResolver,
) : SalientViewModel<AboutAppViewState, ViewAction, ViewEvent>() {

    init {
        val items = mutableListOf<AboutApp>()

        // App Name
        val appNameLabel = stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_APP_NAME)
        // platformInfo is a plain constructor parameter, not a property, so it is only reachable
        // in initializers such as this block.
        val context = platformInfo.context
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        items.add(AboutApp(appNameLabel, appName))

        // App Version
        val appVersionLabel = stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_APP_VERSION)
        // Flag 0 asks for no extra package details; versionName can be null, so the row falls back
        // to "Unknown".
        val appVersion =
            context.packageManager.getPackageInfo(
                context.packageName,
                0,
            ).versionName ?: "Unknown"
        items.add(AboutApp(appVersionLabel, appVersion))

        // Android Version
        val androidVersionLabel = stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_ANDROID_VERSION)
        // On a device whose release is 14, this reads "Android 14".
        val androidVersion = "Android ${Build.VERSION.RELEASE}"
        items.add(AboutApp(androidVersionLabel, androidVersion))

        // Device Model
        val deviceModelLabel = stringResolver.resolve(StringAssetIdentifiers.DIGITAL_PROFILE_DEVICE_MODEL)
        val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
        items.add(AboutApp(deviceModelLabel, deviceModel))

        // The published list is a read-only copy rather than the mutable builder.
        val aboutAppList = items.toList()
        updateState { copy(aboutAppList = aboutAppList) }
    }

    override fun createInitialState(): AboutAppViewState {
        return AboutAppViewState(aboutAppList = emptyList())
    }
}
