/*
 * Composition local that hands composables the hosting FragmentActivity. Reading it with no
 * provider above throws an IllegalStateException through error().
 */
package com.alretra.kmp.core.ui.presentation.core

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity

val LocalActivity: ProvidableCompositionLocal<FragmentActivity> = staticCompositionLocalOf<FragmentActivity> {
    error("No activity provided")
}
