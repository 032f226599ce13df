/*
 * Wraps one CategoryTermFacetExpression and one name as a Function over a List, so the pair can be
 * passed to code that maps lists. Both values and the kind are final and set once in the
 * constructor. apply casts its argument to List and forwards all three values to a static method
 * of CategoryTermFacetExpression, returning that method's result.
 */
package com.fenravik.api.search.products;

import java.util.List;
import java.util.function.Function;

public final class CategoryTermFacetListFunction implements Function {
    public final int kind;
    public final CategoryTermFacetExpression expression;
    public final String name;

    public CategoryTermFacetListFunction(CategoryTermFacetExpression categoryTermFacetExpression, String str, int i) {
        this.kind = i;
        this.expression = categoryTermFacetExpression;
        this.name = str;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 calls h. Every other kind, negative values included, falls through to f.
        switch (this.kind) {
            case 0:
                CategoryTermFacetExpression categoryTermFacetExpression = this.expression;
                String str = this.name;
                List list = (List) obj;
                return CategoryTermFacetExpression.h(categoryTermFacetExpression, str, list);
            default:
                CategoryTermFacetExpression categoryTermFacetExpression2 = this.expression;
                String str2 = this.name;
                List list2 = (List) obj;
                return CategoryTermFacetExpression.f(categoryTermFacetExpression2, str2, list2);
        }
    }
}
