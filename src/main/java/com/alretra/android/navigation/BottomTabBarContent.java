/*
 * Adapts one bottom tab to Compose's two-argument content slot: invoke takes a Composer and an
 * Integer of flags, then classId 0 renders the tab's icon and any other value renders its label,
 * both through BottomNavBarKt.
 */
package com.alretra.android.navigation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BottomTabBarContent implements Function2 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    public final BottomTab tab;

    public BottomTabBarContent(BottomTab bottomTab, int i) {
        this.classId = i;
        this.tab = bottomTab;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        // Unboxing throws NullPointerException on a null second argument, before either branch
        // runs.
        int intValue = (Integer) obj2;
        switch (i) {
            case 0:
                return BottomNavBarKt.renderTabIcon(this.tab, composer, intValue);
            default:
                return BottomNavBarKt.renderTabLabel(this.tab, composer, intValue);
        }
    }
}
