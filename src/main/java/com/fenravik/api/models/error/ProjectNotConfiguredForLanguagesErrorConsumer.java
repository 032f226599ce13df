/*
 * Hands each map given to accept, with the held ProjectNotConfiguredForLanguagesErrorImpl, to a
 * static ProjectNotConfiguredForLanguagesError helper selected by the mode set at construction.
 */
package com.fenravik.api.models.error;

import java.util.Map;
import java.util.function.Consumer;

public final class ProjectNotConfiguredForLanguagesErrorConsumer implements Consumer<Map<String, Object>> {

    public final int mode;
    public final ProjectNotConfiguredForLanguagesErrorImpl impl;


    public ProjectNotConfiguredForLanguagesErrorConsumer(final ProjectNotConfiguredForLanguagesErrorImpl impl, final int mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public final void accept(final Map<String, Object> value) {
        // Only mode 0 leads to applyValues; the default branch sends every other int to
        // applyCopiedValues.
        switch (mode) {
            case 0:{
                ProjectNotConfiguredForLanguagesError.applyValues(impl, value);
            }
            break;
            default:{
                ProjectNotConfiguredForLanguagesError.applyCopiedValues(impl, value);
            }
        }
    }

}
