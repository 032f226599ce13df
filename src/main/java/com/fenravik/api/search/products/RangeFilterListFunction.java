/*
 * Binds a RangeFilterExpression and one value into a Function over a List. apply casts its
 * argument to List and passes the expression, the value and the list to a static method of
 * RangeFilterExpression, returning its result.
 */
package com.fenravik.api.search.products;

import java.util.List;
import java.util.function.Function;

public final class RangeFilterListFunction implements Function {
    public final int kind;
    public final RangeFilterExpression expression;
    public final Object value;

    public RangeFilterListFunction(RangeFilterExpression rangeFilterExpression, Object obj, int i) {
        this.kind = i;
        this.expression = rangeFilterExpression;
        this.value = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 calls b. Any other kind, negative values included, calls c.
        switch (this.kind) {
            case 0:
                RangeFilterExpression rangeFilterExpression = this.expression;
                Object obj2 = this.value;
                List list = (List) obj;
                return RangeFilterExpression.b(rangeFilterExpression, obj2, list);
            default:
                RangeFilterExpression rangeFilterExpression2 = this.expression;
                Object obj3 = this.value;
                List list2 = (List) obj;
                return RangeFilterExpression.c(rangeFilterExpression2, obj3, list2);
        }
    }
}
