/*
 * Fills a bottom sheet's ColumnScope from a title, a list, a boolean and a Function1 callback,
 * passed on in that order. classId 0 renders the sheet from AddRemoveFavoriteParksKt and 1 the
 * expired passes sheet.
 */
package com.alretra.android.profile.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.alretra.android.wallet.screens.dialogs.ExpiredPassesBottomSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class PassesBottomSheetContent implements Function3 {
    // Selects which of the bundled lambda bodies this instance runs.
    public final int classId;
    public final String title;
    public final List items;
    public final boolean flag;
    public final Function1 onSelect;

    /**
     * The overloads are told apart by parameter order alone: List first selects the expired passes
     * sheet (classId 1).
     */
    public PassesBottomSheetContent(List list, String str, boolean z, Function1 function1) {
        this.classId = 1;
        this.items = list;
        this.title = str;
        this.flag = z;
        this.onSelect = function1;
    }

    /**
     * String first selects classId 0, so swapping the first two arguments at a call site changes
     * which sheet is drawn.
     */
    public PassesBottomSheetContent(String str, List list, boolean z, Function1 function1) {
        this.classId = 0;
        this.title = str;
        this.items = list;
        this.flag = z;
        this.onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.classId;
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        switch (i) {
            case 0:
                return AddRemoveFavoriteParksKt.bottomSheetContent(this.title, this.items, this.flag, this.onSelect, columnScope, composer, intValue);
            default:
                return ExpiredPassesBottomSheetKt.ExpiredPassesBottomSheetContent(this.title, this.items, this.flag, this.onSelect, columnScope, composer, intValue);
        }
    }
}
