/*
 * Each time it is invoked, answers whether the held list contains the held category's id, boxed as
 * a Boolean.
 */
package com.alretra.android.explore.components;

import com.alretra.kmp.presentation.model.PoiCategoryUiModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CategoryInListPredicate implements Function0 {
    public final int variant;
    public final List categoryIds;
    public final PoiCategoryUiModel category;

    public CategoryInListPredicate(List list, PoiCategoryUiModel poiCategoryUiModel, int variantId) {
        this.variant = variantId;
        this.categoryIds = list;
        this.category = poiCategoryUiModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The list and category are read at call time, not at construction, so if the list
                // changes afterwards the answer changes with it.
                return Boolean.valueOf(this.categoryIds.contains(this.category.categoryId));
            default:
                return Boolean.valueOf(this.categoryIds.contains(this.category.categoryId));
        }
    }
}
