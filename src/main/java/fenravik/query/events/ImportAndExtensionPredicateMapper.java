/*
 * Adapts a fixed set of static query-builder functions over import-event, store-country and
 * extension types to java.util.function.Function. One class can then be handed to any API that
 * expects a Function taking a QueryPredicate. The constructor's integer picks the target. apply
 * casts its input once, passes that predicate to the chosen builder function and returns whatever
 * that function returns.
 */
package fenravik.query.events;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.event.ImportUnresolvedEventQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportValidationFailedEventDataQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportValidationFailedEventQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportWaitForMasterVariantEventDataQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportWaitForMasterVariantEventQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.AWSLambdaDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.AuthorizationHeaderAuthenticationQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.AzureFunctionsAuthenticationQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionChangeDestinationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionChangeTriggersActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.store_country.StoreCountryQueryBuilderDsl;

import java.util.function.Function;

// Maps a query predicate through one of the builder functions, chosen by index.
public final class ImportAndExtensionPredicateMapper implements Function {
    /**
     * Indices 0 to 28 select explicit cases; every other value, including negative ones, runs the
     * default branch.
     */
    public final int selector;

    public ImportAndExtensionPredicateMapper(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        int index = this.selector;
        // The cast runs before the switch, so an input that is not a QueryPredicate throws
        // ClassCastException whatever the selector; a null passes the cast and reaches the chosen
        // builder.
        QueryPredicate queryPredicate = (QueryPredicate) input;
        // Cases run in blocks by builder class: 0–1 unresolved import, 2–4 and 5–9 the two
        // validation-failed builders, 10–12 and 13–17 the two wait-for-master-variant builders, 18
        // store country, and 19–28 plus the default the extension builders.
        switch (index) {
            case 0:
                // ImportUnresolvedEventQueryBuilderDsl is split across both mappers: this one
                // reaches its e and b methods, and ImportEventPredicateMapper reaches d, c and a,
                // so both switches must be checked when that builder changes.
                return ImportUnresolvedEventQueryBuilderDsl.e(queryPredicate);
            case 1:
                return ImportUnresolvedEventQueryBuilderDsl.b(queryPredicate);
            case 2:
                return ImportValidationFailedEventDataQueryBuilderDsl.c(queryPredicate);
            case 3:
                return ImportValidationFailedEventDataQueryBuilderDsl.b(queryPredicate);
            case 4:
                return ImportValidationFailedEventDataQueryBuilderDsl.a(queryPredicate);
            case 5:
                return ImportValidationFailedEventQueryBuilderDsl.e(queryPredicate);
            case 6:
                return ImportValidationFailedEventQueryBuilderDsl.b(queryPredicate);
            case 7:
                return ImportValidationFailedEventQueryBuilderDsl.d(queryPredicate);
            case 8:
                return ImportValidationFailedEventQueryBuilderDsl.c(queryPredicate);
            case 9:
                return ImportValidationFailedEventQueryBuilderDsl.a(queryPredicate);
            case 10:
                return ImportWaitForMasterVariantEventDataQueryBuilderDsl.a(queryPredicate);
            case 11:
                return ImportWaitForMasterVariantEventDataQueryBuilderDsl.b(queryPredicate);
            case 12:
                return ImportWaitForMasterVariantEventDataQueryBuilderDsl.c(queryPredicate);
            case 13:
                return ImportWaitForMasterVariantEventQueryBuilderDsl.d(queryPredicate);
            case 14:
                return ImportWaitForMasterVariantEventQueryBuilderDsl.a(queryPredicate);
            case 15:
                return ImportWaitForMasterVariantEventQueryBuilderDsl.e(queryPredicate);
            case 16:
                return ImportWaitForMasterVariantEventQueryBuilderDsl.b(queryPredicate);
            case 17:
                return ImportWaitForMasterVariantEventQueryBuilderDsl.c(queryPredicate);
            case 18:
                // Index 18 is the only store-country entry and sits between the import-event and
                // extension blocks.
                return StoreCountryQueryBuilderDsl.a(queryPredicate);
            case 19:
                // The AWS Lambda destination builder takes four consecutive indices, 19 to 22,
                // with its methods in the order b, c, a, d.
                return AWSLambdaDestinationQueryBuilderDsl.b(queryPredicate);
            case 20:
                return AWSLambdaDestinationQueryBuilderDsl.c(queryPredicate);
            case 21:
                return AWSLambdaDestinationQueryBuilderDsl.a(queryPredicate);
            case 22:
                return AWSLambdaDestinationQueryBuilderDsl.d(queryPredicate);
            case 23:
                return AuthorizationHeaderAuthenticationQueryBuilderDsl.b(queryPredicate);
            case 24:
                return AuthorizationHeaderAuthenticationQueryBuilderDsl.a(queryPredicate);
            case 25:
                return AzureFunctionsAuthenticationQueryBuilderDsl.b(queryPredicate);
            case 26:
                return AzureFunctionsAuthenticationQueryBuilderDsl.a(queryPredicate);
            case 27:
                return ExtensionChangeDestinationActionQueryBuilderDsl.a(queryPredicate);
            case 28:
                return ExtensionChangeTriggersActionQueryBuilderDsl.b(queryPredicate);
            // Default also catches out-of-range selectors, so a bad index yields a predicate from
            // this builder instead of failing.
            default:
                return ExtensionChangeTriggersActionQueryBuilderDsl.a(queryPredicate);
        }
    }
}
