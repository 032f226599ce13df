/*
 * Names the three screens the bottom sheet can show.
 */
package com.alretra.android.explore.screens

internal enum class SheetScreen { List, Details, Filter }
