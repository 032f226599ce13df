/*
 * Supplies one of three AndroidRadarManager fields on demand. The field is read on every invoke
 * rather than once at construction.
 */
package com.alretra.android.radar;

import kotlin.jvm.functions.Function0;

public final class RadarStateProvider implements Function0 {

    /**
     * The manager reference is kept as given, so any later change to its fields shows up in the
     * next invoke.
     */
    public RadarStateProvider(AndroidRadarManager manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    // Chooses which manager field this instance returns.
    public final int selector;
    public final AndroidRadarManager manager;

    @Override
    public final Object invoke() {
        Object result;
        {
            // Selectors other than 0 and 1, including negatives, all read isUserEnteredGamingArea.
            switch (this.selector) {
                case 0:
                    result = manager.selectedParkCode;
                    break;
                case 1:
                    result = manager.parkForced;
                    break;
                default:
                    result = manager.isUserEnteredGamingArea;
                    break;
            };
        };
        return result;
    };
}
