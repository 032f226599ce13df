/*
 * Writes one key and value at a time into an error Impl object whose concrete type is known only
 * through an int mode. The accept method casts target to the Impl class that mode names and calls
 * its setValue on it. Being a BiConsumer of String and Object, it has the shape that Map.forEach
 * expects for a Map<String, Object>, so a whole map can be copied in one call. Codes 0 to 28 each
 * name one class, and every other int names ResourceSizeLimitExceededErrorImpl, giving thirty
 * target types in all.
 */
package com.fenravik.api.models.error;

import java.util.function.BiConsumer;

public final class ErrorPropertySetter implements BiConsumer<String, Object> {

    // mode selects the Impl type that target is cast to
    public final int mode;
    /**
     * Held as Object so one setter class can serve all thirty Impl types; the caller must pass an
     * instance that matches mode, since the type is checked only by the cast inside accept.
     */
    public final Object target;


    /**
     * Neither argument is checked here, so a null target or a mode that does not match the
     * target's class fails only when accept runs, as a NullPointerException or a
     * ClassCastException.
     */
    public ErrorPropertySetter(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(final String key, final Object value) {
        // Each case casts and calls setValue once; for example mode 14 casts to
        // ObjectNotFoundErrorImpl and mode 19 to PriceChangedErrorImpl, and the break after each
        // case stops control from falling into the next cast.
        switch (mode) {
            case 0:{
                ((InvalidJsonInputErrorImpl) target).setValue(key, value);
            }
            break;
            case 1:{
                ((InvalidOperationErrorImpl) target).setValue(key, value);
            }
            break;
            case 2:{
                ((InvalidSubjectErrorImpl) target).setValue(key, value);
            }
            break;
            case 3:{
                ((InvalidTokenErrorImpl) target).setValue(key, value);
            }
            break;
            case 4:{
                ((LanguageUsedInStoresErrorImpl) target).setValue(key, value);
            }
            break;
            case 5:{
                ((LockedFieldErrorImpl) target).setValue(key, value);
            }
            break;
            case 6:{
                ((MatchingPriceNotFoundErrorImpl) target).setValue(key, value);
            }
            break;
            case 7:{
                ((MaxCartDiscountsReachedErrorImpl) target).setValue(key, value);
            }
            break;
            case 8:{
                ((MaxResourceLimitExceededErrorImpl) target).setValue(key, value);
            }
            break;
            case 9:{
                ((MaxStoreReferencesReachedErrorImpl) target).setValue(key, value);
            }
            break;
            case 10:{
                ((MissingRoleOnChannelErrorImpl) target).setValue(key, value);
            }
            break;
            case 11:{
                ((MissingTaxRateForCountryErrorImpl) target).setValue(key, value);
            }
            break;
            case 12:{
                ((MoneyOverflowErrorImpl) target).setValue(key, value);
            }
            break;
            case 13:{
                ((NoMatchingProductDiscountFoundErrorImpl) target).setValue(key, value);
            }
            break;
            case 14:{
                ((ObjectNotFoundErrorImpl) target).setValue(key, value);
            }
            break;
            case 15:{
                ((OutOfStockErrorImpl) target).setValue(key, value);
            }
            break;
            case 16:{
                ((OverCapacityErrorImpl) target).setValue(key, value);
            }
            break;
            case 17:{
                ((OverlappingStandalonePriceValidityErrorImpl) target).setValue(key, value);
            }
            break;
            case 18:{
                ((PendingOperationErrorImpl) target).setValue(key, value);
            }
            break;
            case 19:{
                ((PriceChangedErrorImpl) target).setValue(key, value);
            }
            break;
            case 20:{
                ((ProductAssignmentMissingErrorImpl) target).setValue(key, value);
            }
            break;
            case 21:{
                ((ProductPresentWithDifferentVariantSelectionErrorImpl) target).setValue(key, value);
            }
            break;
            case 22:{
                ((ProjectNotConfiguredForLanguagesErrorImpl) target).setValue(key, value);
            }
            break;
            case 23:{
                ((QueryComplexityLimitExceededErrorImpl) target).setValue(key, value);
            }
            break;
            case 24:{
                ((QueryTimedOutErrorImpl) target).setValue(key, value);
            }
            break;
            case 25:{
                ((ReferenceExistsErrorImpl) target).setValue(key, value);
            }
            break;
            case 26:{
                ((ReferencedResourceNotFoundErrorImpl) target).setValue(key, value);
            }
            break;
            case 27:{
                ((RequiredFieldErrorImpl) target).setValue(key, value);
            }
            break;
            case 28:{
                ((ResourceNotFoundErrorImpl) target).setValue(key, value);
            }
            break;
            // Catches every mode other than 0 to 28, so 29, -1 or any other out-of-range code all
            // cast to ResourceSizeLimitExceededErrorImpl, and a target of another type then throws
            // ClassCastException.
            default:{
                ((ResourceSizeLimitExceededErrorImpl) target).setValue(key, value);
            }
        }
    }

}
