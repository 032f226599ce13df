/*
 * Wraps three composable slot contents as one three-argument function: a carousel card, a slider
 * thumb, or a search-bar text field decoration. The content object and index are captured. invoke
 * casts the content and its first argument to the types the chosen variant needs.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;

import com.alretra.android.explore.components.DisplayMaxWaitTimeKt;
import com.alretra.android.home.component.CustomSearchBarKt;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentLambda implements Function3 {

    /**
     * 0 calls cardContent, 1 calls sliderThumbContent, and any other value calls
     * decorateInnerTextField.
     */
    public final int variant;
    /**
     * Must be a List for variants 0 and 1 and a String for every other variant. A mismatch fails
     * with a ClassCastException in invoke.
     */
    public final Object content;
    public final int index;

    /**
     * Fixes variant 1, the slider thumb, so the content here is always the list.
     */
    public ContentLambda(int index, List list) {
        this.content = list;
        this.index = index;
        this.variant = 1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return HorizontalPagerCarouselKt.cardContent((List) this.content, this.index, (ColumnScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                // In this call the index precedes the list, which is the reverse of the order used
                // for cardContent.
                return DisplayMaxWaitTimeKt.sliderThumbContent(this.index, (List) this.content, (SliderState) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return CustomSearchBarKt.decorateInnerTextField((String) this.content, this.index, (Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }

    /**
     * General form. The caller must pair the content's type with the variant.
     */
    public ContentLambda(Object content, int index, int variant) {
        this.variant = variant;
        this.content = content;
        this.index = index;
    }
}
