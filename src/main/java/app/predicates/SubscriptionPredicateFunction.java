/*
 * Forwards a QueryPredicate to one static method of the event, message, destination and payload
 * query-builder DSL classes and returns that method's result unchanged. The method is picked by an
 * index set in the constructor. The index is final and read on each apply, so each instance always
 * reaches the same target. Indices 0 to 28 name one method each, and any other int reaches
 * ResourceCreatedDeliveryPayloadQueryBuilderDsl.b. The sibling methods c and d of that class are
 * reached through DeliveryPayloadPredicateFunction.
 */
package app.predicates;

import com.fenravik.api.predicates.query.QueryPredicate;
import com.fenravik.api.predicates.query.subscription.EventBridgeDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.EventDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.EventSubscriptionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.GoogleCloudPubSubDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.MessageDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.MessageSubscriptionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.PayloadNotIncludedQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.PlatformFormatQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.ResourceCreatedDeliveryPayloadQueryBuilderDsl;

import java.util.function.Function;

/**
 * Raw Function: the argument must be a QueryPredicate or null, and anything else fails the cast
 * with ClassCastException inside apply.
 */
public final class SubscriptionPredicateFunction implements Function {
    /**
     * Public and final, so callers can read it but it stays fixed for the instance's lifetime.
     */
    public final int index;

    public SubscriptionPredicateFunction(final int index) {
        this.index = index;
    }

    @Override
    public final Object apply(final Object predicate){
        // Cases are grouped by target class in import order, but the method letters within a group
        // are not ordered: for example index 4 calls f and index 9 calls a.
        return switch (this.index) {
            case 0 -> EventBridgeDestinationQueryBuilderDsl.a((QueryPredicate) predicate);
            case 1 -> EventBridgeDestinationQueryBuilderDsl.c((QueryPredicate) predicate);
            case 2 -> EventBridgeDestinationQueryBuilderDsl.d((QueryPredicate) predicate);
            case 3 -> EventBridgeDestinationQueryBuilderDsl.b((QueryPredicate) predicate);
            case 4 -> EventDeliveryPayloadQueryBuilderDsl.f((QueryPredicate) predicate);
            case 5 -> EventDeliveryPayloadQueryBuilderDsl.c((QueryPredicate) predicate);
            case 6 -> EventDeliveryPayloadQueryBuilderDsl.b((QueryPredicate) predicate);
            case 7 -> EventDeliveryPayloadQueryBuilderDsl.e((QueryPredicate) predicate);
            case 8 -> EventDeliveryPayloadQueryBuilderDsl.d((QueryPredicate) predicate);
            case 9 -> EventDeliveryPayloadQueryBuilderDsl.a((QueryPredicate) predicate);
            case 10 -> EventSubscriptionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 11 -> EventSubscriptionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 12 -> GoogleCloudPubSubDestinationQueryBuilderDsl.c((QueryPredicate) predicate);
            case 13 -> GoogleCloudPubSubDestinationQueryBuilderDsl.a((QueryPredicate) predicate);
            case 14 -> GoogleCloudPubSubDestinationQueryBuilderDsl.b((QueryPredicate) predicate);
            case 15 -> MessageDeliveryPayloadQueryBuilderDsl.h((QueryPredicate) predicate);
            case 16 -> MessageDeliveryPayloadQueryBuilderDsl.e((QueryPredicate) predicate);
            case 17 -> MessageDeliveryPayloadQueryBuilderDsl.d((QueryPredicate) predicate);
            case 18 -> MessageDeliveryPayloadQueryBuilderDsl.a((QueryPredicate) predicate);
            case 19 -> MessageDeliveryPayloadQueryBuilderDsl.f((QueryPredicate) predicate);
            case 20 -> MessageDeliveryPayloadQueryBuilderDsl.b((QueryPredicate) predicate);
            case 21 -> MessageDeliveryPayloadQueryBuilderDsl.c((QueryPredicate) predicate);
            case 22 -> MessageDeliveryPayloadQueryBuilderDsl.g((QueryPredicate) predicate);
            case 23 -> MessageSubscriptionQueryBuilderDsl.b((QueryPredicate) predicate);
            case 24 -> MessageSubscriptionQueryBuilderDsl.a((QueryPredicate) predicate);
            case 25 -> PayloadNotIncludedQueryBuilderDsl.a((QueryPredicate) predicate);
            case 26 -> PayloadNotIncludedQueryBuilderDsl.b((QueryPredicate) predicate);
            case 27 -> PlatformFormatQueryBuilderDsl.a((QueryPredicate) predicate);
            // Index 28 calls a on the same class the default uses, so index 28 and every index
            // from 29 up reach methods of that one class.
            case 28 -> ResourceCreatedDeliveryPayloadQueryBuilderDsl.a((QueryPredicate) predicate);
            // The default also covers negatives: for example -1 calls
            // ResourceCreatedDeliveryPayloadQueryBuilderDsl.b.
            default -> ResourceCreatedDeliveryPayloadQueryBuilderDsl.b((QueryPredicate) predicate);
        };
    }
}
