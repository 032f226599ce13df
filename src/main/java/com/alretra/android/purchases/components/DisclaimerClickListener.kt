/*
 * On any link tap, ignores the clicked link and passes this product's disclaimerModal, possibly
 * null, to the callback.
 */
package com.alretra.android.purchases.components

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel

class DisclaimerClickListener(private val disclaimerCallback: (String?) -> Unit, private val product: ProductUiModel): LinkInteractionListener {
    override fun onClick(link: LinkAnnotation) {
        disclaimerCallback(product.disclaimerModal)
    }
}
