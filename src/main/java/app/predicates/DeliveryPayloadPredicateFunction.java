/*
 * Routes a QueryPredicate to one static method of the subscription payload and destination
 * query-builder DSL classes and returns that method's result unchanged. The method is chosen by an
 * integer fixed when the object is built. The constructor stores the index and apply reads it on
 * every call, so a given instance always calls the same target. Indices 0 to 28 each pick one
 * method, and every other int, negative or above 28, reaches the default branch. For
 * ResourceCreatedDeliveryPayloadQueryBuilderDsl, methods c and d are reached here, while a and b
 * are reached through SubscriptionPredicateFunction.
 */
package app.predicates;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.subscription.ResourceCreatedDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.ResourceDeletedDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.ResourceUpdatedDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SnsDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SqsDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionChangeDestinationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionNotificationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionPagedQueryResponseQueryBuilderDsl;

import java.util.function.Function;

/**
 * Implements the raw Function type, so the compiler checks neither argument nor result; callers
 * must supply a QueryPredicate and cast the returned Object themselves.
 */
public final class DeliveryPayloadPredicateFunction implements Function {
    /**
     * Selector for the switch in apply; because it is final it cannot be retargeted after
     * construction, so reaching another method needs a new instance.
     */
    public final int index;

    public DeliveryPayloadPredicateFunction(final int index) {
        this.index = index;
    }

    @Override
    public final Object apply(final Object predicate){
        // Each branch casts before calling, so an argument of any other type fails with
        // ClassCastException and the target never runs, while null survives the cast and is passed
        // on unchanged.
        return switch (this.index) {
            // Case numbers do not follow the method letters (index 2 calls a, index 6 calls b), so
            // renumbering or reordering cases silently changes what existing instances call.
            case 0 -> ResourceCreatedDeliveryPayloadQueryBuilderDsl.c((QueryPredicate) predicate);
            case 1 -> ResourceCreatedDeliveryPayloadQueryBuilderDsl.d((QueryPredicate) predicate);
            case 2 -> ResourceDeletedDeliveryPayloadQueryBuilderDsl.a((QueryPredicate) predicate);
            case 3 -> ResourceDeletedDeliveryPayloadQueryBuilderDsl.d((QueryPredicate) predicate);
            case 4 -> ResourceDeletedDeliveryPayloadQueryBuilderDsl.c((QueryPredicate) predicate);
            case 5 -> ResourceDeletedDeliveryPayloadQueryBuilderDsl.e((QueryPredicate) predicate);
            case 6 -> ResourceDeletedDeliveryPayloadQueryBuilderDsl.b((QueryPredicate) predicate);
            case 7 -> ResourceUpdatedDeliveryPayloadQueryBuilderDsl.a((QueryPredicate) predicate);
            case 8 -> ResourceUpdatedDeliveryPayloadQueryBuilderDsl.c((QueryPredicate) predicate);
            case 9 -> ResourceUpdatedDeliveryPayloadQueryBuilderDsl.b((QueryPredicate) predicate);
            case 10 -> ResourceUpdatedDeliveryPayloadQueryBuilderDsl.d((QueryPredicate) predicate);
            case 11 -> ResourceUpdatedDeliveryPayloadQueryBuilderDsl.e((QueryPredicate) predicate);
            case 12 -> SnsDestinationQueryBuilderDsl.a((QueryPredicate) predicate);
            case 13 -> SnsDestinationQueryBuilderDsl.c((QueryPredicate) predicate);
            case 14 -> SnsDestinationQueryBuilderDsl.d((QueryPredicate) predicate);
            case 15 -> SnsDestinationQueryBuilderDsl.e((QueryPredicate) predicate);
            case 16 -> SnsDestinationQueryBuilderDsl.b((QueryPredicate) predicate);
            case 17 -> SqsDestinationQueryBuilderDsl.d((QueryPredicate) predicate);
            case 18 -> SqsDestinationQueryBuilderDsl.b((QueryPredicate) predicate);
            case 19 -> SqsDestinationQueryBuilderDsl.f((QueryPredicate) predicate);
            case 20 -> SqsDestinationQueryBuilderDsl.c((QueryPredicate) predicate);
            case 21 -> SqsDestinationQueryBuilderDsl.a((QueryPredicate) predicate);
            case 22 -> SqsDestinationQueryBuilderDsl.e((QueryPredicate) predicate);
            case 23 -> SubscriptionChangeDestinationActionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 24 -> SubscriptionDraftQueryBuilderDsl.d((QueryPredicate) predicate);
            case 25 -> SubscriptionDraftQueryBuilderDsl.b((QueryPredicate) predicate);
            case 26 -> SubscriptionDraftQueryBuilderDsl.a((QueryPredicate) predicate);
            case 27 -> SubscriptionDraftQueryBuilderDsl.c((QueryPredicate) predicate);
            case 28 -> SubscriptionNotificationQueryBuilderDsl.a((QueryPredicate) predicate);
            // Catch-all branch: for example index 29 and index -1 both call
            // SubscriptionPagedQueryResponseQueryBuilderDsl.e.
            default -> SubscriptionPagedQueryResponseQueryBuilderDsl.e((QueryPredicate) predicate);
        };
    }
}
