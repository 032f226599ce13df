/*
 * Keeps a target and an int for two callbacks: the accessibility command calls b on the target
 * SideSheetBehavior with the int and returns true, and the money query passes the target amount,
 * the int and the queried amount to MoneyUtil.a.
 */
package com.fenravik.api.models.common;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import javax.money.MonetaryAmount;
import javax.money.MonetaryQuery;

public final class i_2 implements MonetaryQuery, AccessibilityViewCommand {
    public final Object b;
    public final int a;

    public i_2(Object target, int value) {
        this.b = target;
        this.a = value;
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean e(View view) {
        ((SideSheetBehavior) this.b).b(this.a);
        return true;
    }

    @Override // javax.money.MonetaryQuery
    public Object h(MonetaryAmount monetaryAmount) {
        return MoneyUtil.a((MonetaryAmount) this.b, this.a, monetaryAmount);
    }
}
