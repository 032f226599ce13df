/*
 * Forwards part of a POI UI model to a one-argument callback, chosen by variant. 0 passes the
 * model's POI, 1 to 7 pass the whole model, and any other value passes the eligible fast pass
 * name.
 */
package app.explore.poi;

import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PoiCallbackAction implements Function0 {

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
            // The POI is passed without a null check, so the callback can receive null when the
            // model has no POI.
            this.callback.invoke(this.model.getPoi());
            return Unit.INSTANCE;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            this.callback.invoke(this.model);
            return Unit.INSTANCE;
            default:
            String name = this.model.getEligibleFastPass().getName();
            this.callback.invoke(name);
            return Unit.INSTANCE;
        }
    }

    public final int variant;
    public final Function1 callback;

	public final PoiUiModel model;

    public PoiCallbackAction(int variant, PoiUiModel model, Function1 callback) {
        this.variant = variant;
        this.callback = callback;
        this.model = model;
    }
}
