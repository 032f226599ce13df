package com.alretra.kmp.core.ui.deeplinks

import com.alretra.kmp.core.domain.home.ParkRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Handles deep links from the UI layer.
 */
public class DeepLinkHandler : KoinComponent {

    /**
     * Both dependencies are resolved lazily from Koin on first access, not when the handler is
     * constructed.
     */
    private val scope: CoroutineScope by inject()

    private val parkRepository: ParkRepository by inject()

    /**
     * Held in the companion, so every handler instance shares one stream.
     */
    companion object {

        /**
         * Shared stream of deep link strings.
         *
         * - Ensures deep links are not dropped by using [extraBufferCapacity] = 1.
         */
        val deepLinks = MutableSharedFlow<String>(extraBufferCapacity = 1)
    }
}
