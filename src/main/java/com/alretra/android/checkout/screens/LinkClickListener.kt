package com.alretra.android.checkout.screens

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.alretra.kmp.core.ui.presentation.app.AppViewModel

/**
 * Forwards link clicks to [action]; kinds 0 and 1 pass a link from [AppViewModel] to it.
 */
class LinkClickListener(
    val action: Function<*>,
    val kind: Int,
) : LinkInteractionListener {
    /**
     * The clicked annotation is ignored. Kinds 0 and 1 require action to take one String; every
     * other kind requires a no-argument action. A mismatch throws ClassCastException.
     */
    override fun onClick(link: LinkAnnotation) {
        when (this.kind) {
            0 -> (action as Function1<String, Unit>).invoke(AppViewModel.termsOfUseUrl)
            1 -> (action as Function1<String, Unit>).invoke(AppViewModel.privacyPolicyUrl)
            else -> (action as Function0<*>).invoke()
        }
    }
}
