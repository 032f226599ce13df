/*
 * Recomposes one of four point-of-interest cards with a captured UI model, a card click callback
 * and a URL launch callback. Variant 0 draws a dining card, 1 a general card, 2 a shopping card
 * and any other value a show card. Each call passes the stored changedFlags, with bit 0 set,
 * through updateChangedFlags rather than the int the caller hands in.
 */
package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PoiCardLambda implements Function2 {
    public final int variant;
    /**
     * Stored at construction and reused on every call; for example 8 is sent as 9 before
     * updateChangedFlags.
     */
    public final int changedFlags;
    public final Function0 onCardClick;
    /**
     * Takes one argument and is forwarded untouched; this class never calls it.
     */
    public final Function1 onLaunchUrl;
    public final PoiUiModel poiUiModel;

    /**
     * This argument order suits the dining and show cards, whose functions take the UI model
     * first.
     */
    public PoiCardLambda(PoiUiModel poiUiModel, Function0 onCardClick, Function1 onLaunchUrl, int changedFlags, int variant) {
        this.variant = variant;
        this.poiUiModel = poiUiModel;
        this.onCardClick = onCardClick;
        this.onLaunchUrl = onLaunchUrl;
        this.changedFlags = changedFlags;
    }

    /**
     * This overload takes onCardClick first, matching the argument order of GeneralCard and
     * ShoppingCard. Both constructors fill the same fields, so either one can back any variant.
     */
    public PoiCardLambda(Function0 onCardClick, PoiUiModel poiUiModel, Function1 onLaunchUrl, int changedFlags, int variant) {
        this.variant = variant;
        this.onCardClick = onCardClick;
        this.poiUiModel = poiUiModel;
        this.onLaunchUrl = onLaunchUrl;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Negative variants and any above 2 fall through to ShowCard.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Each branch returns Unit.INSTANCE, not the card's result.
                DiningCardKt.DiningCard(this.poiUiModel, this.onCardClick, this.onLaunchUrl, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                GeneralCardKt.GeneralCard(this.onCardClick, this.poiUiModel, this.onLaunchUrl, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ShoppingCardKt.ShoppingCard(this.onCardClick, this.poiUiModel, this.onLaunchUrl, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // A null onLaunchUrl or onCardClick is passed on as is, with no check in this
                // class.
                ShowCardKt.ShowCard(this.poiUiModel, this.onCardClick, this.onLaunchUrl, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
