/*
 * Routes a query predicate to one of thirty builder calls across the product selection query
 * builder types, picking the call by the id fixed at construction. apply casts its argument and
 * then switches on the id; ids 0 to 28 each name one call, and any other id, negative or 29 and
 * up, lands on the default. The instance keeps no other state, so it can be reused for many
 * predicates.
 */
package app.query.predicates;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionReferenceQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionRemoveProductActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionResourceIdentifierQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionSetVariantExclusionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionSetVariantSelectionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductSelectionUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductVariantExclusionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductVariantSelectionIncludeAllExceptQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductVariantSelectionIncludeOnlyQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductVariantSelectionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductsInStorePagedQueryResponseQueryBuilderDsl;

import java.util.function.Function;

/** Dispatches a query predicate to one of several product selection query builders, chosen by id. */
public final class ProductSelectionQueryMapper implements Function {
  /**
   * Set once in the constructor; since it is final, an instance's mapping never changes.
   */
  public final int id;

  public ProductSelectionQueryMapper(int id) {
    this.id = id;
  }

  @Override
  public final Object apply(Object o) {
    int selected = id;
    // A non-predicate argument throws ClassCastException here, before any builder is reached; a
    // null passes the cast unchanged.
    QueryPredicate input = (QueryPredicate) o;
    // Cases are grouped by builder type, with several ids sharing one type, so the id alone
    // decides both the type and the method.
    switch (selected) {
      case 0:
        // Method letters within one type do not follow case order: id 0 calls f while ids 1 and 2
        // call b and c.
        return ProductSelectionQueryBuilderDsl.f(input);
      case 1:
        return ProductSelectionQueryBuilderDsl.b(input);
      case 2:
        return ProductSelectionQueryBuilderDsl.c(input);
      case 3:
        return ProductSelectionReferenceQueryBuilderDsl.b(input);
      case 4:
        return ProductSelectionReferenceQueryBuilderDsl.a(input);
      case 5:
        return ProductSelectionRemoveProductActionQueryBuilderDsl.a(input);
      case 6:
        // Ids 6, 7 and 8 all use the resource identifier builder, with methods a, b and c in that
        // order.
        return ProductSelectionResourceIdentifierQueryBuilderDsl.a(input);
      case 7:
        return ProductSelectionResourceIdentifierQueryBuilderDsl.b(input);
      case 8:
        return ProductSelectionResourceIdentifierQueryBuilderDsl.c(input);
      case 9:
        // Here the order is a, c, b for ids 9, 10 and 11, so swapping cases changes which method
        // an id reaches.
        return ProductSelectionSetCustomFieldActionQueryBuilderDsl.a(input);
      case 10:
        return ProductSelectionSetCustomFieldActionQueryBuilderDsl.c(input);
      case 11:
        return ProductSelectionSetCustomFieldActionQueryBuilderDsl.b(input);
      case 12:
        return ProductSelectionSetCustomTypeActionQueryBuilderDsl.a(input);
      case 13:
        return ProductSelectionSetKeyActionQueryBuilderDsl.b(input);
      case 14:
        return ProductSelectionSetKeyActionQueryBuilderDsl.a(input);
      case 15:
        return ProductSelectionSetVariantExclusionActionQueryBuilderDsl.a(input);
      case 16:
        return ProductSelectionSetVariantSelectionActionQueryBuilderDsl.a(input);
      case 17:
        return ProductSelectionUpdateActionQueryBuilderDsl.a(input);
      case 18:
        return ProductSelectionUpdateQueryBuilderDsl.b(input);
      case 19:
        return ProductSelectionUpdateQueryBuilderDsl.a(input);
      case 20:
        return ProductVariantExclusionQueryBuilderDsl.a(input);
      case 21:
        return ProductVariantSelectionIncludeAllExceptQueryBuilderDsl.a(input);
      case 22:
        return ProductVariantSelectionIncludeAllExceptQueryBuilderDsl.b(input);
      case 23:
        return ProductVariantSelectionIncludeOnlyQueryBuilderDsl.a(input);
      case 24:
        return ProductVariantSelectionIncludeOnlyQueryBuilderDsl.b(input);
      case 25:
        return ProductVariantSelectionQueryBuilderDsl.a(input);
      case 26:
        // The products-in-store paged response builder serves ids 26 to 28 plus the default,
        // calling c, a, d and b.
        return ProductsInStorePagedQueryResponseQueryBuilderDsl.c(input);
      case 27:
        return ProductsInStorePagedQueryResponseQueryBuilderDsl.a(input);
      case 28:
        return ProductsInStorePagedQueryResponseQueryBuilderDsl.d(input);
      default:
        // Example: id 29, or id -1, matches no case and returns this b call, so an out-of-range id
        // is not rejected by the switch.
        return ProductsInStorePagedQueryResponseQueryBuilderDsl.b(input);
    }
  }
}
