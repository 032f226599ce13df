/*
 * Supplies a query builder from one of thirty builder classes, chosen by the id given at
 * construction. get takes no input: it switches on id and returns the result of that class's
 * static of() call as a plain Object, leaving the cast to the caller. Ids 0 to 7 select classes
 * from the extension package and ids 8 and up the subscription package, and every id outside 0 to
 * 28 falls to the last class. Nothing is cached here, so each get call runs of() again; whether
 * that yields a new builder depends on of().
 */
package app.query2;

import com.fenravik.api.predicates.query.extension.ExtensionSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionSetTimeoutInMsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionTriggerQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.ExtensionUpdateQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.GoogleCloudFunctionDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.HttpDestinationAuthenticationQueryBuilderDsl;
import com.fenravik.api.predicates.query.extension.HttpDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.AzureEventGridDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.AzureServiceBusDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.ChangeSubscriptionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.CloudEventsFormatQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.CloudEventsPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.ConfluentCloudDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.DeliveryFormatQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.DeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.DestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.EventBridgeDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.EventDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.EventSubscriptionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.GoogleCloudPubSubDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.MessageDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.MessageSubscriptionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.PayloadNotIncludedQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.PlatformFormatQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.ResourceCreatedDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.ResourceDeletedDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.ResourceUpdatedDeliveryPayloadQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SnsDestinationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SqsDestinationQueryBuilderDsl;

import java.util.function.Supplier;

public final class QueryBuilderSupplier implements Supplier {
    /**
     * Set once in the constructor and read only by get. Renumbering a case changes which builder
     * an existing id produces.
     */
    public final int id;

    public QueryBuilderSupplier(int i) {
        this.id = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Cases run in alphabetical order within each package group: 0 to 7 cover the
        // extension-package builders and 8 to 29 the subscription-package ones. For example, id 16
        // gives DestinationQueryBuilderDsl.of().
        switch (this.id) {
            case 0:
                // Unlike the two mapper classes, get takes no argument and casts nothing, so it
                // cannot throw ClassCastException itself; any failure comes from the of() call.
                return ExtensionSetKeyActionQueryBuilderDsl.of();
            case 1:
                return ExtensionSetTimeoutInMsActionQueryBuilderDsl.of();
            case 2:
                return ExtensionTriggerQueryBuilderDsl.of();
            case 3:
                return ExtensionUpdateActionQueryBuilderDsl.of();
            case 4:
                return ExtensionUpdateQueryBuilderDsl.of();
            case 5:
                return GoogleCloudFunctionDestinationQueryBuilderDsl.of();
            case 6:
                return HttpDestinationAuthenticationQueryBuilderDsl.of();
            case 7:
                // HttpDestinationQueryBuilderDsl sits in the extension package here, although
                // DestinationQueryMapper places its methods at ids 0 and 1 ahead of the
                // subscription builders.
                return HttpDestinationQueryBuilderDsl.of();
            case 8:
                return AzureEventGridDestinationQueryBuilderDsl.of();
            case 9:
                return AzureServiceBusDestinationQueryBuilderDsl.of();
            case 10:
                return ChangeSubscriptionQueryBuilderDsl.of();
            case 11:
                return CloudEventsFormatQueryBuilderDsl.of();
            case 12:
                return CloudEventsPayloadQueryBuilderDsl.of();
            case 13:
                return ConfluentCloudDestinationQueryBuilderDsl.of();
            case 14:
                return DeliveryFormatQueryBuilderDsl.of();
            case 15:
                return DeliveryPayloadQueryBuilderDsl.of();
            case 16:
                // This is the same builder class DestinationQueryMapper uses for its default, but
                // the two classes number their cases independently, so equal ids do not pick
                // matching classes.
                return DestinationQueryBuilderDsl.of();
            case 17:
                return EventBridgeDestinationQueryBuilderDsl.of();
            case 18:
                return EventDeliveryPayloadQueryBuilderDsl.of();
            case 19:
                return EventSubscriptionQueryBuilderDsl.of();
            case 20:
                return GoogleCloudPubSubDestinationQueryBuilderDsl.of();
            case 21:
                return MessageDeliveryPayloadQueryBuilderDsl.of();
            case 22:
                return MessageSubscriptionQueryBuilderDsl.of();
            case 23:
                return PayloadNotIncludedQueryBuilderDsl.of();
            case 24:
                return PlatformFormatQueryBuilderDsl.of();
            case 25:
                return ResourceCreatedDeliveryPayloadQueryBuilderDsl.of();
            case 26:
                return ResourceDeletedDeliveryPayloadQueryBuilderDsl.of();
            case 27:
                return ResourceUpdatedDeliveryPayloadQueryBuilderDsl.of();
            case 28:
                return SnsDestinationQueryBuilderDsl.of();
            default:
                // Reached for id 29 and for every id below 0 or above 28. For example, new
                // QueryBuilderSupplier(100).get() returns SqsDestinationQueryBuilderDsl.of().
                return SqsDestinationQueryBuilderDsl.of();
        }
    }
}
