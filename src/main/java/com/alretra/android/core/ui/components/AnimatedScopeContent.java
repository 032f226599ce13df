/*
 * Adapts a stored composable content lambda to a three-argument scoped callback. invoke casts its
 * arguments to a scope, a Composer and an int flags value, then hands them, together with the
 * stored content, to one of three helper functions. Which helper runs is fixed at construction by
 * index; the two final fields are the only state.
 */
package com.alretra.android.core.ui.components;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.explore.components.ExpandableFilterSectionKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Runs the wrapped content inside a scope; {@code index} selects the composable. */
public final class AnimatedScopeContent implements Function3 {
    /**
     * 0 targets the collapsing-toolbar helper and 1 the content-card helper; any other value,
     * negative included, goes to the expandable-filter helper.
     */
    public final int index;
    public final Function2 content;

    public AnimatedScopeContent(int index, Function2 content) {
        this.index = index;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (index) {
            case 0:
                {
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) obj;
                    Composer composer = (Composer) obj2;
                    // Unboxing obj3 throws NullPointerException when it is null. The cast on obj
                    // throws ClassCastException when the scope kind does not match the index, e.g.
                    // a ColumnScope passed with index 0.
                    int intValue = (Integer) obj3;
                    return CollapsingToolbarScreenKt.toolbarContent$lambda$0(content, scope, composer, intValue);
                }
            case 1:
                {
                    ColumnScope scope = (ColumnScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    // Unlike the other two branches, this helper takes the scope before the
                    // content.
                    return ContentCardKt.invokeCardContent$lambda$0(scope, content, composer, intValue);
                }
            default:
                {
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return ExpandableFilterSectionKt.expandableFilterContent$lambda$1(content, scope, composer, intValue);
                }
        }
    }
}
