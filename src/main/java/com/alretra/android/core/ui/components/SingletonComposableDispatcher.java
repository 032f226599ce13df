/*
 * Dispatches a Composer-and-flags call to one of thirty composable helpers that take no scope,
 * chosen by the index fixed at construction, and returns the helper's result.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Runs one of the shared composable lambdas, chosen by {@code index}. */
public final class SingletonComposableDispatcher implements Function2 {
    /**
     * 0 to 28 select their own branch; 29 and every other value, negative included, reach the top
     * toolbar navigation icon branch.
     */
    public final int index;

    public SingletonComposableDispatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The index, composer and flags are read before the switch, so a bad cast or a null flags
        // value fails before any helper runs.
        int i = this.index;
        Composer composer = (Composer) obj;
        int intValue2 = (Integer) obj2;
        switch (i) {
            // Helpers from the same file sit on adjacent indexes, e.g. 9 to 11 for the home
            // toolbar and 26 to 29 for the top toolbar when the default is counted as 29.
            // Renumbering a case would change what every instance built with that number draws, so
            // a new helper needs a new case ahead of the default.
            case 0:
                return ComposableSingletons$CollapsingToolbarScreenKt.navigationIconContent(composer, intValue2);
            case 1:
                return ComposableSingletons$CollapsingToolbarScreenKt.titleContent(composer, intValue2);
            case 2:
                return ComposableSingletons$ContentCardKt.headerContent(composer, intValue2);
            case 3:
                return ComposableSingletons$ContentCardKt.footerContent(composer, intValue2);
            case 4:
                return ComposableSingletons$ContentCardKt.bodyContent(composer, intValue2);
            case 5:
                return ComposableSingletons$CountryCodePickerWithoutFlagKt.dropdownIconContent(
                        composer, intValue2);
            case 6:
                return ComposableSingletons$DisplayNoDataViewKt.iconContent(composer, intValue2);
            case 7:
                return ComposableSingletons$EnableLocationComponentKt.iconContent(composer, intValue2);
            case 8:
                return ComposableSingletons$FullScreenDialogKt.closeIconContent(composer, intValue2);
            case 9:
                return ComposableSingletons$HomeToolbarKt.logoContent(composer, intValue2);
            case 10:
                return ComposableSingletons$HomeToolbarKt.profileIconContent(composer, intValue2);
            case 11:
                return ComposableSingletons$HomeToolbarKt.notificationIconContent(composer, intValue2);
            case 12:
                return ComposableSingletons$InputFieldKt.clearIconContent(composer, intValue2);
            case 13:
                return ComposableSingletons$InputFieldKt.errorIconContent(composer, intValue2);
            case 14:
                return ComposableSingletons$InputFieldKt.visibilityIconContent(composer, intValue2);
            case 15:
                return ComposableSingletons$OtpFieldKt.cursorContent(composer, intValue2);
            case 16:
                return ComposableSingletons$PasswordRequirementBoxKt.checkIconContent(composer, intValue2);
            case 17:
                return ComposableSingletons$PrimaryButtonKt.loadingIndicatorContent(composer, intValue2);
            // Cases 18 to 20 call invoke-prefixed helpers but take the same Composer and flags as
            // the rest.
            case 18:
                return ComposableSingletons$SFSliderKt.invokeSliderDemo(composer, intValue2);
            case 19:
                return ComposableSingletons$SFTabRowKt.invokeEmptyTabRow(composer, intValue2);
            case 20:
                return ComposableSingletons$SFTabRowKt.invokeTabRowShowsEvents(composer, intValue2);
            case 21:
                return ComposableSingletons$ScreenKt.topBarContent(composer, intValue2);
            case 22:
                return ComposableSingletons$ScreenKt.bottomBarContent(composer, intValue2);
            case 23:
                return ComposableSingletons$SecondaryButtonKt.iconContent(composer, intValue2);
            case 24:
                return ComposableSingletons$SwitchWidgetKt.thumbContent(composer, intValue2);
            case 25:
                return ComposableSingletons$TabRowScrollerKt.dividerContent(composer, intValue2);
            case 26:
                return ComposableSingletons$TopToolbarKt.titleContent(composer, intValue2);
            case 27:
                return ComposableSingletons$TopToolbarKt.backIconContent(composer, intValue2);
            case 28:
                return ComposableSingletons$TopToolbarKt.closeIconContent(composer, intValue2);
            // Also taken for any out-of-range index, so a wrong index shows this icon instead of
            // throwing.
            default:
                return ComposableSingletons$TopToolbarKt.navigationIconContent(composer, intValue2);
        }
    }
}
