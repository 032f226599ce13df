/*
 * Wraps one CategoryTermFilterExpression and one name as a Function over a List, so the pair can
 * be passed to code that maps lists. Both values and the kind are final and set once in the
 * constructor. apply casts its argument to List and forwards all three values to a static method
 * of CategoryTermFilterExpression, returning that method's result.
 */
package com.fenravik.api.search.products;

import java.util.List;
import java.util.function.Function;

public final class CategoryTermFilterListFunction implements Function {
    public final int kind;
    public final CategoryTermFilterExpression expression;
    public final String name;

    public CategoryTermFilterListFunction(CategoryTermFilterExpression categoryTermFilterExpression, String str, int i) {
        this.kind = i;
        this.expression = categoryTermFilterExpression;
        this.name = str;
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 0 calls d. Every other kind, negative values included, falls through to g.
        switch (this.kind) {
            case 0:
                CategoryTermFilterExpression categoryTermFilterExpression = this.expression;
                String str = this.name;
                List list = (List) obj;
                return CategoryTermFilterExpression.d(categoryTermFilterExpression, str, list);
            default:
                CategoryTermFilterExpression categoryTermFilterExpression2 = this.expression;
                String str2 = this.name;
                List list2 = (List) obj;
                return CategoryTermFilterExpression.g(categoryTermFilterExpression2, str2, list2);
        }
    }
}
