/*
 * Turns an integer chosen at construction into one fixed no-argument factory call, so many
 * different factories can be passed around as instances of one Supplier class. get() switches on
 * the stored index and returns whatever the chosen call returns. Most branches call a builder's
 * of() method, but indexes 25 to 27 call methods on TokenStorageSupplier, and index 28 and the
 * default branch call customer group builders. Nothing is cached here, so every get() invokes the
 * factory again.
 */
package app.shoppinglist.predicates;

import com.fenravik.api.predicates.query.customer_group.CustomerGroupChangeNameActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.customer_group.CustomerGroupDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListPagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListReferenceQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListRemoveLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListRemoveTextLineItemActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListResourceIdentifierQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetAnonymousIdActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetBusinessUnitActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetCustomerActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetDeleteDaysAfterLastModificationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetLineItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetLineItemCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetSlugActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetStoreActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.ShoppingListUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.TextLineItemDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.shopping_list.TextLineItemQueryBuilderDsl;

import io.zalsavan.rmf.base.client.oauth2.TokenStorageSupplier;

import java.util.function.Supplier;

/**
 * This implements the raw Supplier type, so the result is a plain Object. Callers must know which
 * index they built with in order to cast the result to the right type.
 */
public final class ShoppingListBuilderSupplier implements Supplier {

  // Selects which builder get() creates.
  public final int index;

  /**
   * The index is not validated. Values outside 0 to 28 are only resolved when get() reaches the
   * default branch.
   */
  public ShoppingListBuilderSupplier(int index) {
    this.index = index;
  }

  @java.lang.Override
  public final java.lang.Object get() {
    // No input reaches get(), so the result depends only on the index and on what the called
    // factory returns. For example, index 13 yields ShoppingListSetKeyActionQueryBuilderDsl.of().
    switch (index) {
      case 0: return ShoppingListPagedQueryResponseQueryBuilderDsl.of();
      case 1: return ShoppingListQueryBuilderDsl.of();
      case 2: return ShoppingListReferenceQueryBuilderDsl.of();
      case 3: return ShoppingListRemoveLineItemActionQueryBuilderDsl.of();
      case 4: return ShoppingListRemoveTextLineItemActionQueryBuilderDsl.of();
      case 5: return ShoppingListResourceIdentifierQueryBuilderDsl.of();
      case 6: return ShoppingListSetAnonymousIdActionQueryBuilderDsl.of();
      case 7: return ShoppingListSetBusinessUnitActionQueryBuilderDsl.of();
      case 8: return ShoppingListSetCustomFieldActionQueryBuilderDsl.of();
      case 9: return ShoppingListSetCustomTypeActionQueryBuilderDsl.of();
      case 10: return ShoppingListSetCustomerActionQueryBuilderDsl.of();
      case 11: return ShoppingListSetDeleteDaysAfterLastModificationActionQueryBuilderDsl.of();
      case 12: return ShoppingListSetDescriptionActionQueryBuilderDsl.of();
      case 13: return ShoppingListSetKeyActionQueryBuilderDsl.of();
      case 14: return ShoppingListSetLineItemCustomFieldActionQueryBuilderDsl.of();
      case 15: return ShoppingListSetLineItemCustomTypeActionQueryBuilderDsl.of();
      case 16: return ShoppingListSetSlugActionQueryBuilderDsl.of();
      case 17: return ShoppingListSetStoreActionQueryBuilderDsl.of();
      case 18: return ShoppingListSetTextLineItemCustomFieldActionQueryBuilderDsl.of();
      case 19: return ShoppingListSetTextLineItemCustomTypeActionQueryBuilderDsl.of();
      case 20: return ShoppingListSetTextLineItemDescriptionActionQueryBuilderDsl.of();
      case 21: return ShoppingListUpdateActionQueryBuilderDsl.of();
      case 22: return ShoppingListUpdateQueryBuilderDsl.of();
      case 23: return TextLineItemDraftQueryBuilderDsl.of();
      case 24: return TextLineItemQueryBuilderDsl.of();
      // Indexes 25, 26 and 27 map to TokenStorageSupplier methods a, d and c in that order, not in
      // alphabetical order, so renumbering these cases changes which method each caller gets.
      case 25: return TokenStorageSupplier.a();
      case 26: return TokenStorageSupplier.d();
      case 27: return TokenStorageSupplier.c();
      // Index 28 and the default branch leave the shopping list builders and return customer group
      // builders instead.
      case 28: return CustomerGroupChangeNameActionQueryBuilderDsl.of();
      // This is reached by index 29 and by every value outside 0 to 28, including negatives, so
      // new ShoppingListBuilderSupplier(-3).get() also returns
      // CustomerGroupDraftQueryBuilderDsl.of().
      default: return CustomerGroupDraftQueryBuilderDsl.of();
    }
  }
}
