/*
 * Declares LanvoTroService as a QuantumMService with an empty companion object.
 */
package com.alretra.android.core.ui.analytics

import com.alretra.kmp.core.ui.analytics.QuantumMService

class LanvoTroService : QuantumMService {
    companion object {
    }
}
