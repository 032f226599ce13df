/*
 * Adapts a fixed set of static query-builder functions over generic event and import-container or
 * import-operation event types to java.util.function.Function, taking a QueryPredicate and
 * returning the chosen builder's result. The integer given to the constructor selects the builder
 * for every apply call. The input is cast once and then handed unchanged to that builder.
 */
package fenravik.query.events;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.event.EventQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportContainerCreatedEventDataQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportContainerCreatedEventQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportContainerDeletedEventDataQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportContainerDeletedEventQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportOperationRejectedEventDataQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportOperationRejectedEventQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportUnresolvedEventDataQueryBuilderDsl;
import com.fenravik.api.predicates.query.event.ImportUnresolvedEventQueryBuilderDsl;

import java.util.function.Function;

// Maps a query predicate through one of the builder functions, chosen by index.
public final class ImportEventPredicateMapper implements Function {
    /**
     * Indices 0 to 28 pick explicit cases; any other value, negatives included, goes to the
     * default branch.
     */
    public final int selector;

    public ImportEventPredicateMapper(int selector) {
        this.selector = selector;
    }

    @Override // java.util.function.Function
    public final Object apply(Object input) {
        int index = this.selector;
        // Casting before the switch means a non-QueryPredicate input fails with ClassCastException
        // for every selector, while a null passes through to the chosen builder.
        QueryPredicate queryPredicate = (QueryPredicate) input;
        // Cases run in blocks by builder class: 0–1 generic event, 2–5 and 6–10 container-created,
        // 11–12 and 13–17 container-deleted, 18 and 19–23 operation-rejected, and 24–26 plus 27
        // through default unresolved import.
        switch (index) {
            case 0:
                // Within a block the method order is not alphabetical (here d before a), so
                // indices cannot be derived from method names and must be kept as listed.
                return EventQueryBuilderDsl.d(queryPredicate);
            case 1:
                return EventQueryBuilderDsl.a(queryPredicate);
            case 2:
                return ImportContainerCreatedEventDataQueryBuilderDsl.c(queryPredicate);
            case 3:
                return ImportContainerCreatedEventDataQueryBuilderDsl.a(queryPredicate);
            case 4:
                return ImportContainerCreatedEventDataQueryBuilderDsl.d(queryPredicate);
            case 5:
                return ImportContainerCreatedEventDataQueryBuilderDsl.b(queryPredicate);
            case 6:
                return ImportContainerCreatedEventQueryBuilderDsl.a(queryPredicate);
            case 7:
                return ImportContainerCreatedEventQueryBuilderDsl.c(queryPredicate);
            case 8:
                return ImportContainerCreatedEventQueryBuilderDsl.e(queryPredicate);
            case 9:
                return ImportContainerCreatedEventQueryBuilderDsl.d(queryPredicate);
            case 10:
                return ImportContainerCreatedEventQueryBuilderDsl.b(queryPredicate);
            case 11:
                return ImportContainerDeletedEventDataQueryBuilderDsl.a(queryPredicate);
            case 12:
                return ImportContainerDeletedEventDataQueryBuilderDsl.b(queryPredicate);
            case 13:
                return ImportContainerDeletedEventQueryBuilderDsl.b(queryPredicate);
            case 14:
                return ImportContainerDeletedEventQueryBuilderDsl.a(queryPredicate);
            case 15:
                return ImportContainerDeletedEventQueryBuilderDsl.c(queryPredicate);
            case 16:
                return ImportContainerDeletedEventQueryBuilderDsl.d(queryPredicate);
            case 17:
                return ImportContainerDeletedEventQueryBuilderDsl.e(queryPredicate);
            case 18:
                return ImportOperationRejectedEventDataQueryBuilderDsl.a(queryPredicate);
            case 19:
                return ImportOperationRejectedEventQueryBuilderDsl.e(queryPredicate);
            case 20:
                return ImportOperationRejectedEventQueryBuilderDsl.b(queryPredicate);
            case 21:
                return ImportOperationRejectedEventQueryBuilderDsl.a(queryPredicate);
            case 22:
                return ImportOperationRejectedEventQueryBuilderDsl.c(queryPredicate);
            case 23:
                return ImportOperationRejectedEventQueryBuilderDsl.d(queryPredicate);
            case 24:
                return ImportUnresolvedEventDataQueryBuilderDsl.b(queryPredicate);
            case 25:
                return ImportUnresolvedEventDataQueryBuilderDsl.a(queryPredicate);
            case 26:
                return ImportUnresolvedEventDataQueryBuilderDsl.c(queryPredicate);
            case 27:
                // These last three entries share ImportUnresolvedEventQueryBuilderDsl with
                // ImportAndExtensionPredicateMapper, which reaches the same builder's e and b
                // methods at its indices 0 and 1.
                return ImportUnresolvedEventQueryBuilderDsl.d(queryPredicate);
            case 28:
                return ImportUnresolvedEventQueryBuilderDsl.c(queryPredicate);
            // The default serves any value outside 0 to 28, so an unexpected selector quietly
            // yields this builder's predicate rather than an error.
            default:
                return ImportUnresolvedEventQueryBuilderDsl.a(queryPredicate);
        }
    }
}
