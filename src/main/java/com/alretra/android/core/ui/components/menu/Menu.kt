/*
 * Menu entry pairing an icon resource, title and MenuType.
 */
package com.alretra.android.core.ui.components.menu

data class Menu(val icon: Int, val menuTitle: String, val type: MenuType)
