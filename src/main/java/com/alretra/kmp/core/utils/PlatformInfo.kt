/*
 * Exposes an Android Context that Koin resolves lazily on first access.
 */
package com.alretra.kmp.core.utils

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PlatformInfo : KoinComponent {
    val context by inject<Context>()
}
