/*
 * Captures the arguments of a DisplayTitleView call so the title view can be run again with a
 * Composer. These are a state, a POI UI model and three callbacks. Invoking it ignores the int
 * argument and replays the stored values with flags derived from $$changed.
 */
package app.explore.poi;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.explore.screens.exploredetails.DiningPoiDetailsKt;
import com.alretra.kmp.presentation.model.ExploreState;
import com.alretra.kmp.presentation.model.PoiUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PoiTitleComposable implements Function2 {
    public final Function0 $onNavigate;
    public final Function1 $onLaunchUrl;
    public final Function0 $onFavouriteClick;
    public final PoiUiModel $poiUiModel;
    public final int $$changed;
    public final ExploreState $state;
    public final int $elevation;

    /**
     * The first int becomes $$changed and is used as the changed flags. The second, $elevation,
     * is stored but not read in invoke.
     */
    public PoiTitleComposable(ExploreState state, PoiUiModel poiUiModel, Function0 onNavigate, Function0 onFavouriteClick, Function1 onLaunchUrl, int changed, int elevation) {
        this.$state = state;
        this.$poiUiModel = poiUiModel;
        this.$onNavigate = onNavigate;
        this.$onFavouriteClick = onFavouriteClick;
        this.$onLaunchUrl = onLaunchUrl;
        this.$$changed = changed;
        this.$elevation = elevation;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();


        // Setting the lowest bit means a stored $$changed of 0 reaches updateChangedFlags as 1,
        // while an odd value goes in unchanged.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // onNavigate and onFavouriteClick are both Function0 and keep their constructor order
        // here, so a swap would still compile but fire the wrong action.
        DiningPoiDetailsKt.DisplayTitleView(this.$state, this.$poiUiModel, this.$onNavigate, this.$onFavouriteClick, this.$onLaunchUrl, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
