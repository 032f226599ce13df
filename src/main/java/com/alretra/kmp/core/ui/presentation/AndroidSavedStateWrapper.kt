/*
 * Memberless SavedStateWrapper implementation; its empty companion object lets companion extension
 * functions attach.
 */
package com.alretra.kmp.core.ui.presentation

class AndroidSavedStateWrapper : SavedStateWrapper {
    companion object
}
