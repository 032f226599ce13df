/*
 * Keeps an injected StringResolver as private state; the class declares no other members.
 */
package com.alretra.kmp.core.ui.presentation.app

import com.alretra.kmp.core.utils.StringResolver

class AppUiMapper (
    private val stringResolver: StringResolver,
) {

}
