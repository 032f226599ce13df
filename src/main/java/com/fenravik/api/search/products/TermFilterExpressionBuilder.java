/*
 * Builds filters for one path. Each method creates a new expression from the stored path, and is,
 * isIn and ranges also pass along the formatter that turns values of T into filter expressions.
 * Both fields are final, so repeated calls start from the same path and formatter. exists and
 * missing use only the path.
 */
package com.fenravik.api.search.products;

import java.util.function.Function;

public class TermFilterExpressionBuilder<T> {

    private final Function<T, FilterExpression> formatter;
    private final PathExpression expression;

    /**
     * Leaves both the path and the formatter null, and every method passes those nulls on
     * unchanged.
     */
    public TermFilterExpressionBuilder() {
        this.expression = null;
        this.formatter = null;
    }

    public static <T> TermFilterExpressionBuilder<T> of(PathExpression expression, Function<T, FilterExpression> formatter) {
        return new TermFilterExpressionBuilder<>(expression, formatter);
    }

    public TermFilterExpressionBuilder(PathExpression expression, Function<T, FilterExpression> formatter) {
        this.expression = expression;
        this.formatter = formatter;
    }

    public FilterExpression exists() {
        return new ExistsTermFilterExpression(expression).exists();
    }

    public TermFilterExpression<T> is(T value) {
        return TermFilterExpression.of(expression, formatter).is(value);
    }

    public TermFilterExpression<T> isIn(Iterable<T> values) {
        return TermFilterExpression.of(expression, formatter).isIn(values);
    }

    public FilterExpression missing() {
        return new ExistsTermFilterExpression(expression).missing();
    }

    public RangeFilterExpression<T> ranges() {
        // The middle constructor argument is passed as null, and the stored formatter goes last.
        return new RangeFilterExpression<>(expression, null, formatter);
    }
}
