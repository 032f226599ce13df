package com.alretra.android.core.ui.components

/**
 * States the card payment view reports through its status callback, by name.
 */
sealed class FragmentStates(val name: String) {
    class OnInputChanged : FragmentStates("OnInputChanged")
}
