/*
 * Merges two values into one, with the code fixed at construction choosing how: map pairs go to
 * LocalizedString.c, money amounts are added, and JSON arrays or lists are appended.
 */
package com.fenravik.api.models.common;

import com.fasterxml.jackson.databind.node.ArrayNode;

import java.util.List;
import java.util.Map;
import java.util.function.BinaryOperator;

import javax.money.MonetaryAmount;

public final class c_2 implements BinaryOperator {
    public final int a;

    public c_2(int i) {
        this.a = i;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object first, Object second) {
        switch (this.a) {
            case 0:
                return LocalizedString.c((Map) first, (Map) second);
            case 1:
                return ((MonetaryAmount) first).add((MonetaryAmount) second);
            case 2:
                return ((ArrayNode) first).addAll((ArrayNode) second);
            default:
                // Every code other than 0 to 2 lands here; the first list grows in place and is
                // returned, so it must accept additions and callers see it changed.
                List list = (List) first;
                list.addAll((List) second);
                return list;
        }
    }
}
