/*
 * Builds no-argument click handlers that pass the list element at a fixed index to a one-argument
 * callback. Variant 0 sends only the element's video URL, and only for VIDEO items. The other
 * variants send the element itself. The four-argument constructor takes the variant explicitly,
 * and the three-argument one fixes it at 0.
 */
package com.alretra.android.core.ui.components;

import com.alretra.android.core.ui.core.CarouselItem;
import com.alretra.kmp.events.domain.MediaType;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CarouselVideoClickAction implements Function0 {

    public final int variant;
    public final int index;
    public final Function1 callback;
    public final List items;

    public CarouselVideoClickAction(int index, int i, List list, Function1 function1) {
        this.variant = i;
        this.callback = function1;
        this.items = list;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                List list = this.items;
                int i = this.index;
                // The list is read at the stored index on every invoke, so its contents at click
                // time decide the outcome. An index outside the list throws.
                CarouselItem carouselItem = (CarouselItem) list.get(i);
                // A null entry yields null, which never equals VIDEO, so no callback runs.
                if ((carouselItem != null ? carouselItem.type : null) == MediaType.VIDEO) {
                    CarouselItem carouselItem2 = (CarouselItem) list.get(i);
                    if (carouselItem2 != null) {
                        String videoUrl = carouselItem2.videoUrl;
                        // A video item without a URL also produces no callback. The handler
                        // returns Unit either way.
                        if (videoUrl != null) {
                            this.callback.invoke(videoUrl);
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // Variants 1 and above pass the element as it is, even when it is null.
                this.callback.invoke(this.items.get(this.index));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.items.get(this.index));
                return Unit.INSTANCE;
        }
    }

    /**
     * Same behaviour as variant 0 of the other constructor, with parameters in list, index,
     * callback order.
     */
    public CarouselVideoClickAction(List items, int index, Function1 callback) {
        this.variant = 0;
        this.items = items;
        this.index = index;
        this.callback = callback;
    }
}
