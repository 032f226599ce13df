/*
 * Keeps the arguments of either a ride info display or a search screen composable, plus saved
 * changed and default flags, so the call can be repeated with a new composer. Seven untyped fields
 * carry the arguments by position. The constructor used sets the variant, and invoke casts each
 * field back to the type its target expects before making the call and returning Unit.
 */
package com.alretra.android.explore.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.alretra.android.home.screens.AlgoliaSearchScreenKt;
import com.alretra.kmp.algolia.presentation.algolia.AlgoliaSearchViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchOrRideInfoLambda implements Function2 {
    // 0 restarts DisplayRideInfo, any other value restarts AlgoliaSearchScreen.
    public final int variant;
    /**
     * Variant 0 holds icon, content description, value, three text styles and label. Variant 1
     * holds modifier, close, view model, item selected, item content, cancel and search.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final int changed;
    /**
     * Passed through unchanged on both paths, while changed gets bit 0 set first; for example, 16
     * becomes 17.
     */
    public final int defaults;

    /**
     * Always yields variant 1. The fields follow AlgoliaSearchScreen's parameter order, from
     * modifier to search.
     */
    public SearchOrRideInfoLambda(Modifier modifier, Function0 onClose, AlgoliaSearchViewModel viewModel, Function1 onItemSelected, Function3 itemContent, Function0 onCancel, Function1 onSearch, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.first = modifier;
        this.second = onClose;
        this.third = viewModel;
        this.fourth = onItemSelected;
        this.fifth = itemContent;
        this.sixth = onCancel;
        this.seventh = onSearch;
        this.changed = changedFlags;
        this.defaults = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        switch (this.variant) {
            case 0:
                // The icon is cast to Integer, not int, so a null icon id reaches DisplayRideInfo
                // without being unboxed here.
                RideInfoCardKt.DisplayRideInfo((Integer) this.first, (String) this.second, (String) this.third, (TextStyle) this.fourth, (TextStyle) this.fifth, (TextStyle) this.sixth, (String) this.seventh, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                // Each cast mirrors the assignment in the first constructor; a field of another
                // type throws ClassCastException.
                Modifier modifier = (Modifier) this.first;
                Function0 onClose = (Function0) this.second;
                AlgoliaSearchViewModel viewModel = (AlgoliaSearchViewModel) this.third;
                Function1 onItemSelected = (Function1) this.fourth;
                Function3 itemContent = (Function3) this.fifth;
                Function0 onCancel = (Function0) this.sixth;
                Function1 onSearch = (Function1) this.seventh;
                // As on the other path, the incoming flag argument is ignored and only the saved
                // flags are used.
                AlgoliaSearchScreenKt.AlgoliaSearchScreen(modifier, onClose, viewModel, onItemSelected, itemContent, onCancel, onSearch, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * The field order here matches DisplayRideInfo's parameter order, so invoke passes first
     * through seventh directly.
     */
    public SearchOrRideInfoLambda(Integer iconRes, String contentDescription, String value, TextStyle valueStyle, TextStyle subValueStyle, TextStyle labelStyle, String label, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.first = iconRes;
        this.second = contentDescription;
        this.third = value;
        this.fourth = valueStyle;
        this.fifth = subValueStyle;
        this.sixth = labelStyle;
        this.seventh = label;
        this.changed = changedFlags;
        this.defaults = defaultFlags;
    }
}
