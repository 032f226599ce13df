/*
 * Maps one input object to a result by an index fixed at construction, mostly by passing it as a
 * QueryPredicate to a static method of the subscription or GraphQL query-builder DSL classes.
 * Three indices break that pattern and work on other types: 24 checks an IOFileFilter for null, 25
 * takes the length of an array held by a ByteOrderMark, and 26 renders a reflective Method as
 * text. Indices 0 to 28 are explicit and any other int goes to the default. apply keeps no state
 * beyond the final index, so one instance can be reused across calls.
 */
package app.predicates;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.graph_ql.GraphQLErrorLocationQueryBuilderDsl;
import com.fenravik.api.predicates.query.graph_ql.GraphQLErrorQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionPagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionSetChangesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionSetEventsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionSetMessagesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionUpdateQueryBuilderDsl;

import java.lang.reflect.Method;
import java.util.Objects;
import java.util.function.Function;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.filefilter.IOFileFilter;

/**
 * Raw Function: input and output are plain Object, so a mismatch between the index and the
 * argument's type shows up only at run time, as a ClassCastException.
 */
public final class QueryPredicateMapper implements Function {
    public final int index;

    public QueryPredicateMapper(final int index) {
        this.index = index;
    }

    @Override
    public final Object apply(final Object object){
        // Every case returns directly, so there is no fall-through between cases despite the
        // classic switch form.
        switch (this.index){
            case 0:
                return SubscriptionPagedQueryResponseQueryBuilderDsl.c((QueryPredicate) object);
            case 1:
                return SubscriptionPagedQueryResponseQueryBuilderDsl.a((QueryPredicate) object);
            case 2:
                return SubscriptionPagedQueryResponseQueryBuilderDsl.b((QueryPredicate) object);
            case 3:
                return SubscriptionPagedQueryResponseQueryBuilderDsl.d((QueryPredicate) object);
            case 4:
                return SubscriptionQueryBuilderDsl.e((QueryPredicate) object);
            case 5:
                return SubscriptionQueryBuilderDsl.c((QueryPredicate) object);
            case 6:
                return SubscriptionQueryBuilderDsl.a((QueryPredicate) object);
            case 7:
                return SubscriptionQueryBuilderDsl.d((QueryPredicate) object);
            case 8:
                return SubscriptionQueryBuilderDsl.i((QueryPredicate) object);
            case 9:
                return SubscriptionQueryBuilderDsl.b((QueryPredicate) object);
            case 10:
                return SubscriptionQueryBuilderDsl.g((QueryPredicate) object);
            case 11:
                return SubscriptionQueryBuilderDsl.f((QueryPredicate) object);
            case 12:
                return SubscriptionQueryBuilderDsl.h((QueryPredicate) object);
            case 13:
                return SubscriptionSetChangesActionQueryBuilderDsl.a((QueryPredicate) object);
            case 14:
                return SubscriptionSetChangesActionQueryBuilderDsl.b((QueryPredicate) object);
            case 15:
                return SubscriptionSetEventsActionQueryBuilderDsl.a((QueryPredicate) object);
            case 16:
                return SubscriptionSetEventsActionQueryBuilderDsl.b((QueryPredicate) object);
            case 17:
                return SubscriptionSetKeyActionQueryBuilderDsl.a((QueryPredicate) object);
            case 18:
                return SubscriptionSetKeyActionQueryBuilderDsl.b((QueryPredicate) object);
            case 19:
                return SubscriptionSetMessagesActionQueryBuilderDsl.a((QueryPredicate) object);
            case 20:
                return SubscriptionSetMessagesActionQueryBuilderDsl.b((QueryPredicate) object);
            case 21:
                return SubscriptionUpdateActionQueryBuilderDsl.a((QueryPredicate) object);
            case 22:
                return SubscriptionUpdateQueryBuilderDsl.a((QueryPredicate) object);
            case 23:
                return SubscriptionUpdateQueryBuilderDsl.b((QueryPredicate) object);
            case 24:
                // Returns the same filter it received, cast to IOFileFilter; a null argument
                // throws NullPointerException instead of being returned.
                return Objects.requireNonNull((IOFileFilter) object);
            case 25:
                // Yields the length of the array in field b as a boxed Integer, for example 3 for
                // a three-element array; a null mark throws NullPointerException.
                return ((ByteOrderMark) object).b.length;
            case 26:
                // Method.toString lists modifiers, return type, declaring class, method name and
                // parameter types; a null argument throws NullPointerException.
                return ((Method) object).toString();
            case 27:
                return GraphQLErrorLocationQueryBuilderDsl.b((QueryPredicate) object);
            case 28:
                return GraphQLErrorLocationQueryBuilderDsl.a((QueryPredicate) object);
            default:
                // Default for 29 and above and for negatives: for example index 40 calls
                // GraphQLErrorQueryBuilderDsl.c.
                return GraphQLErrorQueryBuilderDsl.c((QueryPredicate) object);
        }
    }
}
