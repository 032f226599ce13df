/*
 * Maps a QueryPredicate to one of thirty static builder calls, choosing the call by an integer
 * fixed at construction, so one class can act as many separate predicate-transforming functions.
 * The targets cover inventory entry update actions, paged inventory query responses and custom
 * field types. Each call receives the predicate unchanged, and its result is returned as is. The
 * selector is the only state, nothing is cached, and apply can be called any number of times in
 * any order.
 */
package app.query.inventory;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.inventory.InventoryEntrySetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntrySetExpectedDeliveryActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntrySetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntrySetRestockableInDaysActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntrySetSupplyChannelActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntryUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryEntryUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.inventory.InventoryPagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldBooleanTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldDateTimeTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldDateTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldEnumTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldEnumValueQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldLocalizedEnumTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldLocalizedEnumValueQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldLocalizedStringTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldMoneyTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldNumberTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldReferenceTypeQueryBuilderDsl;

import java.util.function.Function;

/**
 * Implements the raw Function type, so apply takes and returns Object, and no compile-time check
 * ties the input type to the selector.
 */
public final class InventoryTypePredicateFunction implements Function {
	/**
	 * Fixed for the instance's lifetime. Because it is public and final, any holder can read which
	 * builder call an instance makes, but none can switch it later.
	 */
	public final int selector;

	public InventoryTypePredicateFunction(int selector) {
		this.selector = selector;
	}

	/**
	 * The argument is cast to QueryPredicate before every call, so an input of any other type
	 * throws ClassCastException here, whatever the selector is.
	 */
	@Override
	public final Object apply(Object o) {
		// Numbering runs from 0 to 28 in switch order. Code that creates instances with a given
		// integer relies on this mapping, so renumbering or inserting a case silently redirects
		// existing selectors.
		switch (this.selector) {
			case 0:
				return InventoryEntrySetCustomTypeActionQueryBuilderDsl.a((QueryPredicate) o);
			case 1:
				return InventoryEntrySetExpectedDeliveryActionQueryBuilderDsl.a((QueryPredicate) o);
			case 2:
				return InventoryEntrySetExpectedDeliveryActionQueryBuilderDsl.b((QueryPredicate) o);
			case 3:
				return InventoryEntrySetKeyActionQueryBuilderDsl.b((QueryPredicate) o);
			case 4:
				return InventoryEntrySetKeyActionQueryBuilderDsl.a((QueryPredicate) o);
			case 5:
				return InventoryEntrySetRestockableInDaysActionQueryBuilderDsl.b((QueryPredicate) o);
			case 6:
				return InventoryEntrySetRestockableInDaysActionQueryBuilderDsl.a((QueryPredicate) o);
			case 7:
				return InventoryEntrySetSupplyChannelActionQueryBuilderDsl.a((QueryPredicate) o);
			case 8:
				return InventoryEntryUpdateActionQueryBuilderDsl.a((QueryPredicate) o);
			case 9:
				return InventoryEntryUpdateQueryBuilderDsl.b((QueryPredicate) o);
			case 10:
				return InventoryEntryUpdateQueryBuilderDsl.a((QueryPredicate) o);
			case 11:
				// Example: new InventoryTypePredicateFunction(11).apply(p) returns
				// InventoryPagedQueryResponseQueryBuilderDsl.e(p). Selectors 11 to 15 all reach
				// that class, in the letter order e, a, d, c, b.
				return InventoryPagedQueryResponseQueryBuilderDsl.e((QueryPredicate) o);
			case 12:
				return InventoryPagedQueryResponseQueryBuilderDsl.a((QueryPredicate) o);
			case 13:
				return InventoryPagedQueryResponseQueryBuilderDsl.d((QueryPredicate) o);
			case 14:
				return InventoryPagedQueryResponseQueryBuilderDsl.c((QueryPredicate) o);
			case 15:
				return InventoryPagedQueryResponseQueryBuilderDsl.b((QueryPredicate) o);
			case 16:
				return CustomFieldBooleanTypeQueryBuilderDsl.a((QueryPredicate) o);
			case 17:
				return CustomFieldDateTimeTypeQueryBuilderDsl.a((QueryPredicate) o);
			case 18:
				return CustomFieldDateTypeQueryBuilderDsl.a((QueryPredicate) o);
			case 19:
				return CustomFieldEnumTypeQueryBuilderDsl.a((QueryPredicate) o);
			case 20:
				return CustomFieldEnumTypeQueryBuilderDsl.b((QueryPredicate) o);
			case 21:
				return CustomFieldEnumValueQueryBuilderDsl.a((QueryPredicate) o);
			case 22:
				return CustomFieldEnumValueQueryBuilderDsl.b((QueryPredicate) o);
			case 23:
				return CustomFieldLocalizedEnumTypeQueryBuilderDsl.b((QueryPredicate) o);
			case 24:
				return CustomFieldLocalizedEnumTypeQueryBuilderDsl.a((QueryPredicate) o);
			case 25:
				return CustomFieldLocalizedEnumValueQueryBuilderDsl.a((QueryPredicate) o);
			case 26:
				return CustomFieldLocalizedStringTypeQueryBuilderDsl.a((QueryPredicate) o);
			case 27:
				return CustomFieldMoneyTypeQueryBuilderDsl.a((QueryPredicate) o);
			case 28:
				return CustomFieldNumberTypeQueryBuilderDsl.a((QueryPredicate) o);
		}
		// No case matches any selector outside 0 to 28, negatives included, so 29, -1 and
		// Integer.MAX_VALUE all end up here rather than throwing.
		return CustomFieldReferenceTypeQueryBuilderDsl.a((QueryPredicate) o);
	}
}
