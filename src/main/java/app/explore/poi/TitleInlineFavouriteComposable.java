/*
 * Captures the arguments of a TitleWithInlineFavourite call so the view can be run again with a
 * Composer. These are a title, three flags, a no-argument callback, a long gap, a float size, a
 * tag list and a tag callback. Invoking it ignores the int argument.
 */
package app.explore.poi;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alretra.android.explore.screens.exploredetails.InlineTitleFaviconKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TitleInlineFavouriteComposable implements Function2 {
    public final float $iconSize;
    public final long $iconTitleGap;
    public final boolean $isCompact;
    public final boolean $isEnabled;
    public final Function0 $isVisible;
    public final Function1 $onTagClick;
    public final List $tags;
    public final int $this_with;
    public final String $title;
    /**
     * $onClick holds the constructor's first boolean and $isVisible holds its Function0; each is
     * forwarded in its constructor position.
     */
    public final boolean $onClick;
    public final int $elevation;


    public TitleInlineFavouriteComposable(String str, boolean z, boolean z2, boolean z3, Function0 function0, long j, float f, List list, Function1 function1, int i, int i2) {
        this.$title = str;
        this.$onClick = z;
        this.$isEnabled = z2;
        this.$isCompact = z3;
        this.$isVisible = function0;
        this.$iconTitleGap = j;
        this.$iconSize = f;
        this.$tags = list;
        this.$onTagClick = function1;
        this.$this_with = i;
        this.$elevation = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The first flag word has its lowest bit set and passes through updateChangedFlags, while
        // $elevation is passed exactly as stored.
        InlineTitleFaviconKt.TitleWithInlineFavourite_1gj3sNo(this.$title, this.$onClick, this.$isEnabled, this.$isCompact, this.$isVisible, this.$iconTitleGap, this.$iconSize, this.$tags, this.$onTagClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$this_with | 1), this.$elevation);
        return Unit.INSTANCE;
    }
}
