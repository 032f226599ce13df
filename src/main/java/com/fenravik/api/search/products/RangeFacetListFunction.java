/*
 * Binds a RangeFacetExpression and one value into a Function over a List. apply casts its argument
 * to List and passes the expression, the value and the list to a static method of
 * RangeFacetExpression, returning its result.
 */
package com.fenravik.api.search.products;

import java.util.List;
import java.util.function.Function;

public final class RangeFacetListFunction implements Function {
    public final int kind;
    public final RangeFacetExpression expression;
    public final Object value;

    public RangeFacetListFunction(RangeFacetExpression rangeFacetExpression, Object obj, int i) {
        this.kind = i;
        this.expression = rangeFacetExpression;
        this.value = obj;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 calls b. Any other kind, negative values included, calls a.
        switch (this.kind) {
            case 0:
                RangeFacetExpression rangeFacetExpression = this.expression;
                Object obj2 = this.value;
                List list = (List) obj;
                return RangeFacetExpression.b(rangeFacetExpression, obj2, list);
            default:
                RangeFacetExpression rangeFacetExpression2 = this.expression;
                Object obj3 = this.value;
                List list2 = (List) obj;
                return RangeFacetExpression.a(rangeFacetExpression2, obj3, list2);
        }
    }
}
