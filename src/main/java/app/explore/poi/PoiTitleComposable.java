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

/**
 * Compose invokes this with the composer and an int when the scope recomposes. It re-runs
 * DisplayTitleView with the arguments captured at construction.
 */
public final class PoiTitleComposable implements Function2 {
    public final Function0 $onBack;
    public final Function1 $onFavourite;
    public final Function0 $onShare;
    public final PoiUiModel $this_DisplayTitleView;
    public final int $this_with;
    public final ExploreState $onAction;
    public final int $elevation;

    /**
     * The first int becomes $this_with and is used as the changed flags. The second, $elevation,
     * is stored but not read in invoke.
     */
    public PoiTitleComposable(ExploreState exploreState, PoiUiModel poiUiModel, Function0 function0, Function0 function02, Function1 function1, int i, int i2) {
        this.$onAction = exploreState;
        this.$this_DisplayTitleView = poiUiModel;
        this.$onBack = function0;
        this.$onShare = function02;
        this.$onFavourite = function1;
        this.$this_with = i;
        this.$elevation = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();


        // The lowest bit is set before updateChangedFlags. For example, a captured 6 becomes 7.
        // The incoming int is ignored in favour of this captured value.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$this_with | 1);
        DiningPoiDetailsKt.DisplayTitleView(this.$onAction, this.$this_DisplayTitleView, this.$onBack, this.$onShare, this.$onFavourite, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
