/*
 * Adapts pager page rendering to a four-argument function of page scope, page index, Composer and
 * flags. The same bound list and click callback serve three pagers, selected by variant: the
 * horizontal carousel, the season-pass comparison and the upgrade-pass comparison.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.purchases.components.CompareSeasonPassesContentKt;
import com.alretra.android.purchases.components.CompareUpgradePassesContentKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class PagerContentLambda implements Function4 {

    /**
     * 0 calls pagerItemsContent, 1 calls renderPagerItem, and any other value calls
     * renderUpgradePagerItem.
     */
    public final int variant;
    public final List itemList;
    public final Function1 onItemClick;

    /**
     * The click callback is stored as received and reaches whichever page renderer runs.
     */
    public PagerContentLambda(List list, int i, Function1 onClick) {
        this.variant = i;
        this.itemList = list;
        this.onItemClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                // The second argument is the page index, unboxed from an Integer. The Composer and
                // flags come third and fourth, and all of them pass on unchanged along with the
                // captured list and callback.
                return HorizontalPagerCarouselKt.pagerItemsContent(this.itemList, this.onItemClick, (PagerScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            case 1:
                return CompareSeasonPassesContentKt.renderPagerItem(this.itemList, this.onItemClick, (PagerScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            default:
                return CompareUpgradePassesContentKt.renderUpgradePagerItem(this.itemList, this.onItemClick, (PagerScope) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
