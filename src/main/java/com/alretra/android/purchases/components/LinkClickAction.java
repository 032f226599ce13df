/*
 * A click handler that picks a URL from a product model and hands it to a single-argument
 * callback, with the branch chosen by lambdaId. Ids 0, 1 and 3 forward the button URL only when
 * the button's link type is non-empty. Id 4 forwards the button URL unconditionally. Id 2 and any
 * other value forward the terms-and-conditions URL. Every branch returns Unit and ignores the
 * callback's result.
 */
package com.alretra.android.purchases.components;

import com.alretra.kmp.purchase.presentation.listing.model.ProductUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LinkClickAction implements Function0 {
    public final int lambdaId;
    public final ProductUiModel model;
    public final Function1 onClick;

    public LinkClickAction(ProductUiModel model, Function1 onClick, int lambdaId) {
        this.lambdaId = lambdaId;
        this.model = model;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                String linkType = this.model.getButtons().getLinkType();
                // A null or empty link type drops the click silently. The URL from getUrl is
                // passed on without a check of its own.
                if (linkType != null && linkType.length() != 0) {
                    this.onClick.invoke(this.model.getButtons().getUrl());
                }
                return Unit.INSTANCE;
            case 1:
                String linkType2 = this.model.getButtons().getLinkType();
                if (linkType2 != null && linkType2.length() != 0) {
                    this.onClick.invoke(this.model.getButtons().getUrl());
                }
                return Unit.INSTANCE;
            case 2:
                this.onClick.invoke(this.model.getTermsAndConditionLink().getUrl());
                return Unit.INSTANCE;
            case 3:
                String linkType3 = this.model.getButtons().getLinkType();
                if (linkType3 != null && linkType3.length() != 0) {
                    this.onClick.invoke(this.model.getButtons().getUrl());
                }
                return Unit.INSTANCE;
            case 4:
                this.onClick.invoke(this.model.getButtons().getUrl());
                return Unit.INSTANCE;
            // Reached for 5, for negative ids and for anything above 5.
            default:
                this.onClick.invoke(this.model.getTermsAndConditionLink().getUrl());
                return Unit.INSTANCE;
        }
    }

    /**
     * A second constructor that takes the callback first. It fills the same fields, so behaviour
     * depends only on lambdaId and not on which constructor was used.
     */
    public LinkClickAction(Function1 onClick, ProductUiModel model, int lambdaId) {
        this.lambdaId = lambdaId;
        this.onClick = onClick;
        this.model = model;
    }
}
