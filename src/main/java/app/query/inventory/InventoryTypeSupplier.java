/*
 * Calls a builder's static of() factory each time get() runs, choosing the builder class by an
 * integer fixed at construction. Thirty builder classes are reachable: inventory update and
 * paged-response builders, the custom field type builders, custom fields and field container and
 * definition builders, and type update actions. Unlike the predicate functions in the query
 * packages, get takes no input, so the selector alone decides the result.
 */
package app.query.inventory;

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
import com.fenravik.api.predicates.query.type.CustomFieldSetTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldStringTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldTimeTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldsDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.CustomFieldsQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.FieldContainerQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.FieldDefinitionQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.FieldTypeQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.TypeAddEnumValueActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.TypeAddFieldDefinitionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.TypeAddLocalizedEnumValueActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.TypeChangeEnumValueLabelActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.TypeChangeEnumValueOrderActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.TypeChangeFieldDefinitionOrderActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.TypeChangeInputHintActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.type.TypeChangeKeyActionQueryBuilderDsl;

import java.util.function.Supplier;

/**
 * Uses the raw Supplier type, so callers receive Object and must cast it to the builder type that
 * matches the selector they chose.
 */
public final class InventoryTypeSupplier implements Supplier {
	/**
	 * The only state. Being final, it cannot change after construction, so repeated get() calls on
	 * one instance always reach the same factory.
	 */
	public final int selector;

	public InventoryTypeSupplier(int selector) {
		this.selector = selector;
	}

	/**
	 * Each invocation calls of() again. Whether that yields a new builder or a reused one depends
	 * on the factory, not on this class.
	 */
	@Override
	public final Object get() {
		// Selectors 0 to 28 map in switch order. Changing the order or inserting a case shifts
		// every later number and redirects any instance already created with those integers.
		switch (this.selector) {
			case 0:
				return InventoryEntryUpdateActionQueryBuilderDsl.of();
			case 1:
				return InventoryEntryUpdateQueryBuilderDsl.of();
			case 2:
				return InventoryPagedQueryResponseQueryBuilderDsl.of();
			case 3:
				// Selectors 3 to 16 cover the custom field type builders, from boolean through
				// time, in alphabetical order of their class names.
				return CustomFieldBooleanTypeQueryBuilderDsl.of();
			case 4:
				return CustomFieldDateTimeTypeQueryBuilderDsl.of();
			case 5:
				return CustomFieldDateTypeQueryBuilderDsl.of();
			case 6:
				return CustomFieldEnumTypeQueryBuilderDsl.of();
			case 7:
				return CustomFieldEnumValueQueryBuilderDsl.of();
			case 8:
				return CustomFieldLocalizedEnumTypeQueryBuilderDsl.of();
			case 9:
				return CustomFieldLocalizedEnumValueQueryBuilderDsl.of();
			case 10:
				return CustomFieldLocalizedStringTypeQueryBuilderDsl.of();
			case 11:
				return CustomFieldMoneyTypeQueryBuilderDsl.of();
			case 12:
				return CustomFieldNumberTypeQueryBuilderDsl.of();
			case 13:
				return CustomFieldReferenceTypeQueryBuilderDsl.of();
			case 14:
				return CustomFieldSetTypeQueryBuilderDsl.of();
			case 15:
				return CustomFieldStringTypeQueryBuilderDsl.of();
			case 16:
				return CustomFieldTimeTypeQueryBuilderDsl.of();
			case 17:
				return CustomFieldsDraftQueryBuilderDsl.of();
			case 18:
				return CustomFieldsQueryBuilderDsl.of();
			case 19:
				return FieldContainerQueryBuilderDsl.of();
			case 20:
				return FieldDefinitionQueryBuilderDsl.of();
			case 21:
				return FieldTypeQueryBuilderDsl.of();
			case 22:
				// From selector 22 onward the factories belong to type update actions, and this
				// group continues into the fallback below.
				return TypeAddEnumValueActionQueryBuilderDsl.of();
			case 23:
				return TypeAddFieldDefinitionActionQueryBuilderDsl.of();
			case 24:
				return TypeAddLocalizedEnumValueActionQueryBuilderDsl.of();
			case 25:
				return TypeChangeEnumValueLabelActionQueryBuilderDsl.of();
			case 26:
				return TypeChangeEnumValueOrderActionQueryBuilderDsl.of();
			case 27:
				return TypeChangeFieldDefinitionOrderActionQueryBuilderDsl.of();
			case 28:
				return TypeChangeInputHintActionQueryBuilderDsl.of();
		}
		// Reached for any selector outside 0 to 28. For example, selector 29 or -5 returns
		// TypeChangeKeyActionQueryBuilderDsl.of() instead of failing.
		return TypeChangeKeyActionQueryBuilderDsl.of();
	}
}
