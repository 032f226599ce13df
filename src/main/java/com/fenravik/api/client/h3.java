/*
 * Builds a UnaryOperator that remembers a Versioned value and a list, then, when applied, hands
 * both plus the incoming builder to one of three request-builder mixin helpers chosen by an int.
 * The constructor stores all three inputs in final fields, and apply casts its argument to the
 * builder type matching the index before calling.
 */
package com.fenravik.api.client;

import com.fenravik.api.models.Versioned;
import com.fenravik.api.models.tax_category.TaxCategoryUpdateBuilder;
import com.fenravik.api.models.type.TypeUpdateBuilder;
import com.fenravik.api.models.zone.ZoneUpdateBuilder;

import java.util.List;
import java.util.function.UnaryOperator;

public final class h3 implements UnaryOperator {

    public final int a;
    public final Versioned b;
    /**
     * Held by reference rather than copied, so changes made to the list after construction are
     * what the helper receives at apply time.
     */
    public final List c;

    public h3(Versioned versioned, List list, int i) {
        this.a = i;
        this.b = versioned;
        this.c = list;
    }

    // Applies the captured version and update actions to the builder type chosen by the index.
    @Override
    public final Object apply(Object it) {
        // The argument's type must match the index: 0 needs a TaxCategoryUpdateBuilder, 1 a
        // TypeUpdateBuilder, and any other value a ZoneUpdateBuilder. For example, index 0 with a
        // ZoneUpdateBuilder throws ClassCastException before any helper runs.
        switch (this.a) {
            case 0:
                return ByProjectKeyTaxCategoriesRequestBuilderMixin.c(this.b, this.c, (TaxCategoryUpdateBuilder) it);
            case 1:
                return ByProjectKeyTypesRequestBuilderMixin.a(this.b, this.c, (TypeUpdateBuilder) it);
            default:
                return ByProjectKeyZonesRequestBuilderMixin.b(this.b, this.c, (ZoneUpdateBuilder) it);
        }
    }
}
