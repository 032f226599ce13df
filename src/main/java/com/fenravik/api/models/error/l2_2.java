/*
 * Routes each key and value it accepts to setValue on a held model, first casting the model to one
 * of thirty error implementation types named by a fixed kind. Both fields are set once in the
 * constructor, so the kind chosen there must match the model's runtime type for every later call,
 * and a mismatch only shows up as ClassCastException inside accept, not at construction. The same
 * instance can be reused for many pairs, for example when iterating a map's entries.
 */
package com.fenravik.api.models.error;

import io.zalsavan.rmf.base.client.ModelBase;

import java.util.function.BiConsumer;

public final class l2_2 implements BiConsumer {

    /**
     * Held as the shared ModelBase supertype; the switch narrows it to the concrete type that the
     * kind names.
     */
    public final ModelBase b;
    /**
     * Kinds 0 to 28 each name one implementation type; any other value, including negatives,
     * selects the default type.
     */
    public final int a;

    /**
     * Nothing is checked here, so pairing a kind with a model of a different type is not detected
     * until accept runs.
     */
    public l2_2(final ModelBase base, int kind){
        this.a = kind;
        this.b = base;
    }

    /**
     * The key is cast to String before setValue, so a non-String key throws ClassCastException;
     * the value is passed through as-is.
     */
    @Override
    public final void accept(final Object key, final Object value) {
        // Example: kind 23 with an InsufficientScopeErrorImpl model calls its setValue, while the
        // same model with kind 22 fails the cast to GraphQLSyntaxErrorErrorImpl and nothing is
        // set.
        switch (a) {
            case 0:
                ((GraphQLOverCapacityErrorImpl) this.b).setValue((String)key, value);
                break;
            case 1:
                ((GraphQLOverlappingStandalonePriceValidityErrorImpl) this.b).setValue((String)key, value);
                break;
            case 2:
                ((GraphQLPendingOperationErrorImpl) this.b).setValue((String)key, value);
                break;
            case 3:
                ((GraphQLPriceChangedErrorImpl) this.b).setValue((String)key, value);
                break;
            case 4:
                ((GraphQLProductAssignmentMissingErrorImpl) this.b).setValue((String)key, value);
                break;
            case 5:
                ((GraphQLProductPresentWithDifferentVariantSelectionErrorImpl) this.b).setValue((String)key, value);
                break;
            case 6:
                ((GraphQLProjectNotConfiguredForLanguagesErrorImpl) this.b).setValue((String)key, value);
                break;
            case 7:
                ((GraphQLQueryComplexityLimitExceededErrorImpl) this.b).setValue((String)key, value);
                break;
            case 8:
                ((GraphQLQueryTimedOutErrorImpl) this.b).setValue((String)key, value);
                break;
            case 9:
                ((GraphQLReferenceExistsErrorImpl) this.b).setValue((String)key, value);
                break;
            case 10:
                ((GraphQLReferencedResourceNotFoundErrorImpl) this.b).setValue((String)key, value);
                break;
            case 11:
                ((GraphQLRequiredFieldErrorImpl) this.b).setValue((String)key, value);
                break;
            case 12:
                ((GraphQLResourceNotFoundErrorImpl) this.b).setValue((String)key, value);
                break;
            case 13:
                ((GraphQLResourceSizeLimitExceededErrorImpl) this.b).setValue((String)key, value);
                break;
            case 14:
                ((GraphQLSearchDeactivatedErrorImpl) this.b).setValue((String)key, value);
                break;
            case 15:
                ((GraphQLSearchExecutionFailureErrorImpl) this.b).setValue((String)key, value);
                break;
            case 16:
                ((GraphQLSearchFacetPathNotFoundErrorImpl) this.b).setValue((String)key, value);
                break;
            case 17:
                ((GraphQLSearchIndexingInProgressErrorImpl) this.b).setValue((String)key, value);
                break;
            case 18:
                ((GraphQLSearchNotReadyErrorImpl) this.b).setValue((String)key, value);
                break;
            case 19:
                ((GraphQLSemanticErrorErrorImpl) this.b).setValue((String)key, value);
                break;
            case 20:
                ((GraphQLShippingMethodDoesNotMatchCartErrorImpl) this.b).setValue((String)key, value);
                break;
            case 21:
                ((GraphQLStoreCartDiscountsLimitReachedErrorImpl) this.b).setValue((String)key, value);
                break;
            case 22:
                ((GraphQLSyntaxErrorErrorImpl) this.b).setValue((String)key, value);
                break;
            case 23:
                ((InsufficientScopeErrorImpl) this.b).setValue((String)key, value);
                break;
            case 24:
                ((InternalConstraintViolatedErrorImpl) this.b).setValue((String)key, value);
                break;
            case 25:
                ((InvalidCredentialsErrorImpl) this.b).setValue((String)key, value);
                break;
            case 26:
                ((InvalidCurrentPasswordErrorImpl) this.b).setValue((String)key, value);
                break;
            case 27:
                ((InvalidFieldErrorImpl) this.b).setValue((String)key, value);
                break;
            case 28:
                ((InvalidInputErrorImpl) this.b).setValue((String)key, value);
                break;
            // Reached for kind 29 and for every value outside 0 to 28, such as 40 or -1, so any
            // such kind needs an InvalidItemShippingDetailsErrorImpl model.
            default:
                ((InvalidItemShippingDetailsErrorImpl) this.b).setValue((String)key, value);
                break;
        }
    }

}
