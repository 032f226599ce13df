/*
 * Maps an integer kind to one fixed zero-argument action, so a single Function0 class can stand
 * for many different callbacks. The kind is fixed at construction, so each instance always runs
 * the same branch. invoke switches on it and returns whatever the selected call returns. Any kind
 * outside the listed numbers falls through to Unit.
 */
package com.alretra.android.checkout.screens

import androidx.compose.runtime.mutableStateOf
import com.alretra.android.core.ui.components.`ComposableSingletons$ActivatePassBottomSheetKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$AlertDialogKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$AnimatedSnackbarKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$AppToolbarKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$CollapsingToolbarScreenKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$EnableLocationComponentKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$FullScreenDialogKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$SecondaryButtonKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$SwitchWidgetKt`
import com.alretra.android.core.ui.components.`ComposableSingletons$TopToolbarKt`

/**
 * Dispatches to one of several no-argument callbacks selected by [kind].
 */
class CheckoutFunction0Dispatcher(val kind: Int) : Function0<Any?> {
    /**
     * The result is typed Any? because kind 27 returns a state holder, while every other branch
     * returns the delegated call's result or Unit.
     */
    override operator fun invoke(): Any? = when (this.kind) {
        0 -> `ComposableSingletons$SeasonPassScreenKt`.noOpFifthAction()
        1 -> `ComposableSingletons$SeasonPassScreenKt`.noOpFirstAction()
        2 -> `ComposableSingletons$SeasonPassScreenKt`.noOpFourthAction()
        // Kinds 3 and 4, like 21 to 26, 28 and any unlisted kind, do nothing and return Unit.
        3 -> Unit
        4 -> Unit
        // The number is the only link between an instance and its action, so renumbering a branch
        // changes what every instance built with that number runs.
        5 -> `ComposableSingletons$ActivatePassBottomSheetKt`.onDismiss()
        6 -> `ComposableSingletons$AlertDialogKt`.onConfirm()
        7 -> `ComposableSingletons$AlertDialogKt`.onDismiss()
        8 -> `ComposableSingletons$AnimatedSnackbarKt`.onAction()
        9 -> `ComposableSingletons$AppToolbarKt`.onBackClick()
        10 -> `ComposableSingletons$AppToolbarKt`.onActionClick()
        11 -> `ComposableSingletons$CollapsingToolbarScreenKt`.onBackClick()
        12 -> `ComposableSingletons$EnableLocationComponentKt`.onEnableClick()
        13 -> `ComposableSingletons$FullScreenDialogKt`.onDismiss()
        14 -> `ComposableSingletons$FullScreenDialogKt`.onClose()
        15 -> `ComposableSingletons$SecondaryButtonKt`.onFirstClick()
        16 -> `ComposableSingletons$SecondaryButtonKt`.onSecondClick()
        17 -> `ComposableSingletons$SecondaryButtonKt`.onThirdClick()
        18 -> `ComposableSingletons$SwitchWidgetKt`.onFirstToggle()
        19 -> `ComposableSingletons$SwitchWidgetKt`.onSecondToggle()
        20 -> `ComposableSingletons$TopToolbarKt`.onBackClick()
        21 -> Unit
        22 -> Unit
        23 -> Unit
        24 -> Unit
        25 -> Unit
        26 -> Unit
        // Each invocation builds a new MutableState<Boolean> starting at false. Nothing is cached,
        // so two calls on the same instance return two independent holders.
        27 -> mutableStateOf(false)
        28 -> Unit
        else -> Unit
    }
}
