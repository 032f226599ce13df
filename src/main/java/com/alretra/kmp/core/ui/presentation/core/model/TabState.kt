/*
 * Holds the list of tabs and the selected tab, which may be null.
 */
package com.alretra.kmp.core.ui.presentation.core.model

data class TabState<T> (
    val tabList: List<T>,
    val selectedTab: T?,
)
