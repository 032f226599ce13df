/*
 * Applies one of thirty static builder calls to a QueryPredicate, choosing the call by an integer
 * fixed at construction. Most targets are inventory entry builders covering quantity actions,
 * drafts, entries, references, resource identifiers and custom field actions, while selector 0
 * reaches a tax rate builder instead. The predicate is cast and passed through unchanged, and the
 * call's result is returned as Object.
 */
package app.query.mapping;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.inventory.InventoryEntryAddQuantityActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntryChangeQuantityActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntryDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntryQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntryReferenceQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntryRemoveQuantityActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntryResourceIdentifierQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntrySetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.tax_category.TaxRateQueryBuilderDsl;

import java.util.function.Function;

/**
 * Raw Function: input and output are Object, so a wrong argument type shows up only as a
 * ClassCastException inside apply.
 */
public final class InventoryPredicateFunction implements Function {
	public final int selector;

	public InventoryPredicateFunction(int selector) {
		this.selector = selector;
	}

	@Override
	public final Object apply(Object o) {
		// Numbering follows the switch order from 0 to 28. Any change to that order redirects
		// selectors already in use.
		switch (this.selector) {
			case 0:
				// This target belongs to the tax_category package, unlike every other target here.
				// TaxPredicateFunction reaches the other letters of this builder, but not f.
				return TaxRateQueryBuilderDsl.f((QueryPredicate) o);
			case 1:
				return InventoryEntryAddQuantityActionQueryBuilderDsl.b((QueryPredicate) o);
			case 2:
				return InventoryEntryAddQuantityActionQueryBuilderDsl.a((QueryPredicate) o);
			case 3:
				return InventoryEntryChangeQuantityActionQueryBuilderDsl.a((QueryPredicate) o);
			case 4:
				return InventoryEntryChangeQuantityActionQueryBuilderDsl.b((QueryPredicate) o);
			case 5:
				return InventoryEntryDraftQueryBuilderDsl.d((QueryPredicate) o);
			case 6:
				return InventoryEntryDraftQueryBuilderDsl.a((QueryPredicate) o);
			case 7:
				return InventoryEntryDraftQueryBuilderDsl.b((QueryPredicate) o);
			case 8:
				return InventoryEntryDraftQueryBuilderDsl.c((QueryPredicate) o);
			case 9:
				return InventoryEntryDraftQueryBuilderDsl.e((QueryPredicate) o);
			case 10:
				// Example: selector 10 gives InventoryEntryQueryBuilderDsl.i(p). Selectors 10
				// through 19 all call this class, each with a different letter from a to j.
				return InventoryEntryQueryBuilderDsl.i((QueryPredicate) o);
			case 11:
				return InventoryEntryQueryBuilderDsl.j((QueryPredicate) o);
			case 12:
				return InventoryEntryQueryBuilderDsl.b((QueryPredicate) o);
			case 13:
				return InventoryEntryQueryBuilderDsl.h((QueryPredicate) o);
			case 14:
				return InventoryEntryQueryBuilderDsl.e((QueryPredicate) o);
			case 15:
				return InventoryEntryQueryBuilderDsl.f((QueryPredicate) o);
			case 16:
				return InventoryEntryQueryBuilderDsl.d((QueryPredicate) o);
			case 17:
				return InventoryEntryQueryBuilderDsl.g((QueryPredicate) o);
			case 18:
				return InventoryEntryQueryBuilderDsl.c((QueryPredicate) o);
			case 19:
				return InventoryEntryQueryBuilderDsl.a((QueryPredicate) o);
			case 20:
				return InventoryEntryReferenceQueryBuilderDsl.b((QueryPredicate) o);
			case 21:
				return InventoryEntryReferenceQueryBuilderDsl.a((QueryPredicate) o);
			case 22:
				return InventoryEntryRemoveQuantityActionQueryBuilderDsl.b((QueryPredicate) o);
			case 23:
				return InventoryEntryRemoveQuantityActionQueryBuilderDsl.a((QueryPredicate) o);
			case 24:
				return InventoryEntryResourceIdentifierQueryBuilderDsl.b((QueryPredicate) o);
			case 25:
				return InventoryEntryResourceIdentifierQueryBuilderDsl.c((QueryPredicate) o);
			case 26:
				return InventoryEntryResourceIdentifierQueryBuilderDsl.a((QueryPredicate) o);
			case 27:
				return InventoryEntrySetCustomFieldActionQueryBuilderDsl.a((QueryPredicate) o);
			case 28:
				return InventoryEntrySetCustomFieldActionQueryBuilderDsl.c((QueryPredicate) o);
		}
		// Any selector outside 0 to 28, negative ones included, lands here, so an out-of-range
		// value is never rejected.
		return InventoryEntrySetCustomFieldActionQueryBuilderDsl.b((QueryPredicate) o);
	}
}
