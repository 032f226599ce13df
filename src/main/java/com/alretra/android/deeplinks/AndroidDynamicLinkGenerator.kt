package com.alretra.android.deeplinks

import com.alretra.kmp.core.ui.deeplinks.DynamicLinkGenerator

/** The Android dynamic-link generator the start-up binds as [DynamicLinkGenerator]. */
class AndroidDynamicLinkGenerator : DynamicLinkGenerator
