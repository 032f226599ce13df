/*
 * Wraps a favourite click as a no-argument callback that forwards data from a POI UI model to a
 * two-argument callback. The constructor's argument order picks the branch: (model, callback) sets
 * index 0 and (callback, model) sets index 1.
 */
package app.explore.poi;

import com.alretra.kmp.presentation.model.PoiModel;
import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FavouriteClickAction implements Function0 {


    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
            PoiUiModel poiUiModel = (PoiUiModel) this.model;
            PoiModel poi = poiUiModel.getPoi();
            // Index 0 returns without calling back when the model has no POI or the POI has no
            // fims id, so this branch never passes a null id.
            if (poi == null) {
                return Unit.INSTANCE;
            }
            String fimsId = poi.getFimsId();
            if (fimsId == null) {
                return Unit.INSTANCE;
            }
            Boolean eligibleForMfo = poiUiModel.isEligibleForMFO();
            this.onFavourite.invoke(fimsId, eligibleForMfo);
            return Unit.INSTANCE;
            default:
            // Any index other than 0 sends the eligible fast pass name, with an empty string as
            // the second argument.
            String name = this.model.getEligibleFastPass().getName();
            this.onFavourite.invoke(name, "");
            return Unit.INSTANCE;
        }
    }

    public final int index;
    public final Function2 onFavourite;
    public final PoiUiModel model;

    public FavouriteClickAction(PoiUiModel poiUiModel, Function2 onFavourite) {
        this.index = 0;
        this.model = poiUiModel;
        this.onFavourite = onFavourite;
    }

    public FavouriteClickAction(Function2 onFavourite, PoiUiModel poiUiModel) {
        this.index = 1;
        this.onFavourite = onFavourite;
        this.model = poiUiModel;
    }
}
