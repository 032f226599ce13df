/*
 * Wraps a click action so the software keyboard is asked to hide before the action runs, returning
 * Unit.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Hides the software keyboard, if any, and then runs the click action. */
public final class HideKeyboardAndInvoke implements Function0 {
    /**
     * Only 0 is matched; any other value takes the default branch, which performs the same two
     * steps.
     */
    public final int index;
    public final SoftwareKeyboardController keyboardController;
    public final Function0 onClick;

    /**
     * Parameters come in a different order from the fields: controller, action, then index.
     */
    public HideKeyboardAndInvoke(SoftwareKeyboardController keyboardController, Function0 onClick, int index) {
        this.index = index;
        this.keyboardController = keyboardController;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                    // A null controller just skips hiding; the action still runs.
                    if (softwareKeyboardController != null) {
                        softwareKeyboardController.hide();
                    }
                    // Runs after hide() so the keyboard dismissal is requested first. onClick has
                    // no null check, so a null action throws here.
                    this.onClick.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
                    if (softwareKeyboardController != null) {
                        softwareKeyboardController.hide();
                    }
                    this.onClick.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
