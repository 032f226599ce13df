/*
 * Supplies a builder from one of four product query builder types' of factory, chosen by the id
 * fixed at construction; each get call invokes the factory again, and unlike the predicate mappers
 * it takes no input.
 */
package app.query.predicates;

import com.fenravik.api.predicates.query.product_selection.ProductVariantSelectionIncludeAllExceptQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductVariantSelectionIncludeOnlyQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductVariantSelectionQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductsInStorePagedQueryResponseQueryBuilderDsl;

import java.util.function.Supplier;

/** Supplies a new query builder, chosen by id. */
public final class QueryBuilderSupplier implements Supplier {
  public final int id;

  public QueryBuilderSupplier(int id) {
    this.id = id;
  }

  @Override
  public final Object get() {
    switch (id) {
      case 0:
        // Ids 0, 1 and 2 select the include-all-except, include-only and variant selection
        // builders in turn.
        return ProductVariantSelectionIncludeAllExceptQueryBuilderDsl.of();
      case 1:
        return ProductVariantSelectionIncludeOnlyQueryBuilderDsl.of();
      case 2:
        return ProductVariantSelectionQueryBuilderDsl.of();
      default:
        // Any other id, such as 3 or -1, falls here.
        return ProductsInStorePagedQueryResponseQueryBuilderDsl.of();
    }
  }
}
