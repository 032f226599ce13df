/*
 * Routes each name–value pair from a BiConsumer call to the setValue method of one of thirty
 * GraphQL error implementation types, picked by an int fixed at construction. The target is held
 * as a plain Object and cast on every call to the type that the index names, so whoever builds an
 * instance must pair the index with a target of exactly that type, or each accept throws
 * ClassCastException.
 */
package com.fenravik.api.models.error;

import java.util.function.BiConsumer;

public final class f1_2 implements BiConsumer {
  /**
   * Cases 0 through 28 each name one type, and every other value goes to
   * GraphQLOutOfStockErrorImpl; for example 6 selects GraphQLGeneralErrorImpl, while 29, 40 or -1
   * all select GraphQLOutOfStockErrorImpl.
   */
  public final int a;
  /**
   * Typed as Object because one class serves every target type; its runtime class is checked only
   * by the cast inside accept.
   */
  public final Object b;

  public f1_2(final Object target, int i) {
    this.a = i;
    this.b = target;
  }

  /**
   * The name is cast to String, so a non-String name throws ClassCastException, while the value is
   * handed to setValue uncast, leaving any checking of it to that method.
   */
  @Override
  public final void accept(final Object name, final Object value) {
    // the index selects which error type receives the value
    switch (a) {
      // Each branch returns at once, so no call ever reaches more than one setValue.
      case 0:
        ((GraphQLExtensionBadResponseErrorImpl) b).setValue((String) name, value);
        return;
      case 1:
        ((GraphQLExtensionNoResponseErrorImpl) b).setValue((String) name, value);
        return;
      case 2:
        ((GraphQLExtensionPredicateEvaluationFailedErrorImpl) b).setValue((String) name,
            value);
        return;
      case 3:
        ((GraphQLExtensionUpdateActionsFailedErrorImpl) b).setValue((String) name, value);
        return;
      case 4:
        ((GraphQLExternalOAuthFailedErrorImpl) b).setValue((String) name, value);
        return;
      case 5:
        ((GraphQLFeatureRemovedErrorImpl) b).setValue((String) name, value);
        return;
      case 6:
        ((GraphQLGeneralErrorImpl) b).setValue((String) name, value);
        return;
      case 7:
        ((GraphQLInsufficientScopeErrorImpl) b).setValue((String) name, value);
        return;
      case 8:
        ((GraphQLInternalConstraintViolatedErrorImpl) b).setValue((String) name, value);
        return;
      case 9:
        ((GraphQLInvalidCredentialsErrorImpl) b).setValue((String) name, value);
        return;
      case 10:
        ((GraphQLInvalidCurrentPasswordErrorImpl) b).setValue((String) name, value);
        return;
      case 11:
        ((GraphQLInvalidFieldErrorImpl) b).setValue((String) name, value);
        return;
      case 12:
        ((GraphQLInvalidInputErrorImpl) b).setValue((String) name, value);
        return;
      case 13:
        ((GraphQLInvalidItemShippingDetailsErrorImpl) b).setValue((String) name, value);
        return;
      case 14:
        ((GraphQLInvalidJsonInputErrorImpl) b).setValue((String) name, value);
        return;
      case 15:
        ((GraphQLInvalidOperationErrorImpl) b).setValue((String) name, value);
        return;
      case 16:
        ((GraphQLInvalidSubjectErrorImpl) b).setValue((String) name, value);
        return;
      case 17:
        ((GraphQLInvalidTokenErrorImpl) b).setValue((String) name, value);
        return;
      case 18:
        ((GraphQLLanguageUsedInStoresErrorImpl) b).setValue((String) name, value);
        return;
      case 19:
        ((GraphQLLockedFieldErrorImpl) b).setValue((String) name, value);
        return;
      case 20:
        ((GraphQLMatchingPriceNotFoundErrorImpl) b).setValue((String) name, value);
        return;
      case 21:
        ((GraphQLMaxCartDiscountsReachedErrorImpl) b).setValue((String) name, value);
        return;
      case 22:
        ((GraphQLMaxResourceLimitExceededErrorImpl) b).setValue((String) name, value);
        return;
      case 23:
        ((GraphQLMaxStoreReferencesReachedErrorImpl) b).setValue((String) name, value);
        return;
      case 24:
        ((GraphQLMissingRoleOnChannelErrorImpl) b).setValue((String) name, value);
        return;
      case 25:
        ((GraphQLMissingTaxRateForCountryErrorImpl) b).setValue((String) name, value);
        return;
      case 26:
        ((GraphQLMoneyOverflowErrorImpl) b).setValue((String) name, value);
        return;
      case 27:
        ((GraphQLNoMatchingProductDiscountFoundErrorImpl) b).setValue((String) name, value);
        return;
      case 28:
        ((GraphQLObjectNotFoundErrorImpl) b).setValue((String) name, value);
        return;
      // Reached for 29 and for any index outside 0 to 28, so an out-of-range selector still needs
      // a GraphQLOutOfStockErrorImpl target to avoid ClassCastException.
      default:
        ((GraphQLOutOfStockErrorImpl) b).setValue((String) name, value);
        return;
    }
  }
}
