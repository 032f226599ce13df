/*
 * Turns a favourite toggle on a POI UI model into a no-argument callback. That callback reports
 * the POI's fims id, its current favourite flag and the POI itself to a three-argument callback.
 * The constructor stores the variant, but every value (0, 1, 2 and the default) runs the same
 * steps.
 */
package app.explore.poi;

import com.alretra.kmp.presentation.model.PoiModel;
import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class FavouriteToggleAction implements Function0 {
    public final int variant;

    public FavouriteToggleAction(PoiUiModel poiUiModel, Function3 onFavourite, int variant) {
        this.variant = variant;
        this.$poiUiModel = poiUiModel;
        this.$onFavourite = onFavourite;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                PoiModel poi = this.$poiUiModel.getPoi();
                // A model without a POI makes the call a no-op. The fims id is passed as returned,
                // with no null check of its own, unlike FavouriteClickAction.
                if (poi != null) {
                    this.$onFavourite.invoke(poi.getFimsId(), poi.isFavourite(), poi);
                }
                return Unit.INSTANCE;
            case 1:
                PoiModel poi2 = this.$poiUiModel.getPoi();
                if (poi2 != null) {
                    this.$onFavourite.invoke(poi2.getFimsId(), poi2.isFavourite(), poi2);
                }
                return Unit.INSTANCE;
            case 2:
                PoiModel poi3 = this.$poiUiModel.getPoi();
                if (poi3 != null) {
                    this.$onFavourite.invoke(poi3.getFimsId(), poi3.isFavourite(), poi3);
                }
                return Unit.INSTANCE;
            default:
                PoiModel poi4 = this.$poiUiModel.getPoi();
                if (poi4 != null) {
                    this.$onFavourite.invoke(poi4.getFimsId(), poi4.isFavourite(), poi4);
                }
                return Unit.INSTANCE;
        }
    }

    public final PoiUiModel $poiUiModel;
    public final Function3 $onFavourite;
}
