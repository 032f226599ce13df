/*
 * Maps a query predicate to a builder result by id: id 0 calls the products-in-store paged
 * response builder's e method, and every other id calls the business unit draft builder's a
 * method.
 */
package app.query.predicates;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.business_unit.BusinessUnitDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.product_selection.ProductsInStorePagedQueryResponseQueryBuilderDsl;

import java.util.function.Function;

/** Dispatches a query predicate to one of two query builders, chosen by id. */
public final class BusinessUnitQueryMapper implements Function {
  public final int id;

  public BusinessUnitQueryMapper(int id) {
    this.id = id;
  }

  @Override
  public final Object apply(Object o) {
    int selected = this.id;
    // The cast runs before the switch, so a non-predicate argument fails for every id.
    QueryPredicate input = (QueryPredicate) o;
    switch (selected) {
      case 0:
        return ProductsInStorePagedQueryResponseQueryBuilderDsl.e(input);
      default:
        return BusinessUnitDraftQueryBuilderDsl.a(input);
    }
  }
}
