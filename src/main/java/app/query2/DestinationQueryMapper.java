/*
 * Turns a QueryPredicate into one of thirty builder results, picking the static call by the id
 * given at construction. Only apply does any work: it switches on id, casts its argument to
 * QueryPredicate and returns whatever the chosen one-letter builder method returns. Ids 0 to 28
 * each name one call, and every other id, including negatives, falls to the last builder. Nothing
 * but id is kept between calls, so one instance can be applied any number of times.
 */
package app.query2;

import com.fenravik.api.predicates.query.QueryPredicate;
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

import java.util.function.Function;

public final class DestinationQueryMapper implements Function {
    /**
     * Fixed at construction, and the case numbers are the only link between an instance and its
     * target call. Inserting or reordering cases silently retargets instances already built with
     * those numbers.
     */
    public final int id;

    public DestinationQueryMapper(int i) {
        this.id = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Within one builder class the letter called does not follow case order. For example, id
        // 10 calls i on CloudEventsPayloadQueryBuilderDsl while id 18 calls a on it, so the table
        // has to be read case by case.
        switch (this.id) {
            case 0:
                // Every case casts obj before the call. A non-null argument of another type throws
                // ClassCastException, while null passes the cast and is handed to the builder
                // method as is.
                return HttpDestinationQueryBuilderDsl.a((QueryPredicate) obj);
            case 1:
                return HttpDestinationQueryBuilderDsl.b((QueryPredicate) obj);
            case 2:
                return AzureEventGridDestinationQueryBuilderDsl.c((QueryPredicate) obj);
            case 3:
                return AzureEventGridDestinationQueryBuilderDsl.b((QueryPredicate) obj);
            case 4:
                return AzureEventGridDestinationQueryBuilderDsl.a((QueryPredicate) obj);
            case 5:
                return AzureServiceBusDestinationQueryBuilderDsl.b((QueryPredicate) obj);
            case 6:
                return AzureServiceBusDestinationQueryBuilderDsl.a((QueryPredicate) obj);
            case 7:
                return ChangeSubscriptionQueryBuilderDsl.a((QueryPredicate) obj);
            case 8:
                return CloudEventsFormatQueryBuilderDsl.b((QueryPredicate) obj);
            case 9:
                return CloudEventsFormatQueryBuilderDsl.a((QueryPredicate) obj);
            case 10:
                return CloudEventsPayloadQueryBuilderDsl.i((QueryPredicate) obj);
            case 11:
                return CloudEventsPayloadQueryBuilderDsl.b((QueryPredicate) obj);
            case 12:
                return CloudEventsPayloadQueryBuilderDsl.c((QueryPredicate) obj);
            case 13:
                return CloudEventsPayloadQueryBuilderDsl.g((QueryPredicate) obj);
            case 14:
                return CloudEventsPayloadQueryBuilderDsl.h((QueryPredicate) obj);
            case 15:
                return CloudEventsPayloadQueryBuilderDsl.d((QueryPredicate) obj);
            case 16:
                return CloudEventsPayloadQueryBuilderDsl.f((QueryPredicate) obj);
            case 17:
                return CloudEventsPayloadQueryBuilderDsl.e((QueryPredicate) obj);
            case 18:
                return CloudEventsPayloadQueryBuilderDsl.a((QueryPredicate) obj);
            case 19:
                return ConfluentCloudDestinationQueryBuilderDsl.c((QueryPredicate) obj);
            case 20:
                return ConfluentCloudDestinationQueryBuilderDsl.g((QueryPredicate) obj);
            case 21:
                return ConfluentCloudDestinationQueryBuilderDsl.e((QueryPredicate) obj);
            case 22:
                return ConfluentCloudDestinationQueryBuilderDsl.b((QueryPredicate) obj);
            case 23:
                return ConfluentCloudDestinationQueryBuilderDsl.d((QueryPredicate) obj);
            case 24:
                return ConfluentCloudDestinationQueryBuilderDsl.a((QueryPredicate) obj);
            case 25:
                return ConfluentCloudDestinationQueryBuilderDsl.f((QueryPredicate) obj);
            case 26:
                return DeliveryFormatQueryBuilderDsl.a((QueryPredicate) obj);
            case 27:
                return DeliveryPayloadQueryBuilderDsl.b((QueryPredicate) obj);
            case 28:
                return DeliveryPayloadQueryBuilderDsl.a((QueryPredicate) obj);
            default:
                // Taken for id 29 and for any value outside 0 to 28. For example, new
                // DestinationQueryMapper(-5).apply(p) ends here with
                // DestinationQueryBuilderDsl.a(p).
                return DestinationQueryBuilderDsl.a((QueryPredicate) obj);
        }
    }
}
