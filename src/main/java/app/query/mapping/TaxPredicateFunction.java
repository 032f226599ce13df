/*
 * Applies one of thirty static tax category builder calls to a QueryPredicate, choosing the call
 * by an integer fixed at construction. The targets cover removing and replacing tax rates,
 * resource identifiers, description and key actions, update wrappers, tax rate drafts and tax
 * rates. Each call gets the predicate cast to QueryPredicate, and its result is returned
 * unchanged.
 */
package app.query.mapping;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.tax_category.TaxCategoryRemoveTaxRateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.tax_category.TaxCategoryReplaceTaxRateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.tax_category.TaxCategoryResourceIdentifierQueryBuilderDsl;
import com.fenravik.api.predicates.query.tax_category.TaxCategorySetDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.tax_category.TaxCategorySetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.tax_category.TaxCategoryUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.tax_category.TaxCategoryUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.tax_category.TaxRateDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.tax_category.TaxRateQueryBuilderDsl;

import java.util.function.Function;

/**
 * Raw Function, so nothing at compile time checks that callers pass a QueryPredicate. A mismatch
 * fails with ClassCastException during apply.
 */
public final class TaxPredicateFunction implements Function {
	public final int selector;

	public TaxPredicateFunction(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object apply(Object o) {
		// Cases 0 to 28, in switch order, define the numbering that callers depend on.
		switch (this.selector) {
			case 0:
				// Example: new TaxPredicateFunction(2).apply(p) returns
				// TaxCategoryRemoveTaxRateActionQueryBuilderDsl.c(p). Selectors 0 to 2 call that
				// class with a, b and c.
				return TaxCategoryRemoveTaxRateActionQueryBuilderDsl.a((QueryPredicate) o);
			case 1:
				return TaxCategoryRemoveTaxRateActionQueryBuilderDsl.b((QueryPredicate) o);
			case 2:
				return TaxCategoryRemoveTaxRateActionQueryBuilderDsl.c((QueryPredicate) o);
			case 3:
				return TaxCategoryReplaceTaxRateActionQueryBuilderDsl.b((QueryPredicate) o);
			case 4:
				return TaxCategoryReplaceTaxRateActionQueryBuilderDsl.a((QueryPredicate) o);
			case 5:
				return TaxCategoryReplaceTaxRateActionQueryBuilderDsl.c((QueryPredicate) o);
			case 6:
				return TaxCategoryResourceIdentifierQueryBuilderDsl.c((QueryPredicate) o);
			case 7:
				return TaxCategoryResourceIdentifierQueryBuilderDsl.b((QueryPredicate) o);
			case 8:
				return TaxCategoryResourceIdentifierQueryBuilderDsl.a((QueryPredicate) o);
			case 9:
				return TaxCategorySetDescriptionActionQueryBuilderDsl.b((QueryPredicate) o);
			case 10:
				return TaxCategorySetDescriptionActionQueryBuilderDsl.a((QueryPredicate) o);
			case 11:
				return TaxCategorySetKeyActionQueryBuilderDsl.b((QueryPredicate) o);
			case 12:
				return TaxCategorySetKeyActionQueryBuilderDsl.a((QueryPredicate) o);
			case 13:
				return TaxCategoryUpdateActionQueryBuilderDsl.a((QueryPredicate) o);
			case 14:
				return TaxCategoryUpdateQueryBuilderDsl.b((QueryPredicate) o);
			case 15:
				return TaxCategoryUpdateQueryBuilderDsl.a((QueryPredicate) o);
			case 16:
				// Selectors 16 to 22 all call TaxRateDraftQueryBuilderDsl, using seven different
				// letters from a to g, in the order d, a, g, c, f, e, b.
				return TaxRateDraftQueryBuilderDsl.d((QueryPredicate) o);
			case 17:
				return TaxRateDraftQueryBuilderDsl.a((QueryPredicate) o);
			case 18:
				return TaxRateDraftQueryBuilderDsl.g((QueryPredicate) o);
			case 19:
				return TaxRateDraftQueryBuilderDsl.c((QueryPredicate) o);
			case 20:
				return TaxRateDraftQueryBuilderDsl.f((QueryPredicate) o);
			case 21:
				return TaxRateDraftQueryBuilderDsl.e((QueryPredicate) o);
			case 22:
				return TaxRateDraftQueryBuilderDsl.b((QueryPredicate) o);
			case 23:
				// Selectors 23 to 28 and the fallback call TaxRateQueryBuilderDsl with a, h, b, c,
				// d, g and e in turn.
				return TaxRateQueryBuilderDsl.a((QueryPredicate) o);
			case 24:
				return TaxRateQueryBuilderDsl.h((QueryPredicate) o);
			case 25:
				return TaxRateQueryBuilderDsl.b((QueryPredicate) o);
			case 26:
				return TaxRateQueryBuilderDsl.c((QueryPredicate) o);
			case 27:
				return TaxRateQueryBuilderDsl.d((QueryPredicate) o);
			case 28:
				return TaxRateQueryBuilderDsl.g((QueryPredicate) o);
		}
		// Reached by every selector outside 0 to 28. For example, 29 or -1 returns
		// TaxRateQueryBuilderDsl.e(p) rather than an error.
		return TaxRateQueryBuilderDsl.e((QueryPredicate) o);
	}
}
