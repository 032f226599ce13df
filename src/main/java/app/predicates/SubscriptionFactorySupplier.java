/*
 * Produces an object on demand according to an index fixed at construction. Depending on the index
 * it returns a query-builder DSL instance from an of() factory, a buffer array, an IOException, an
 * empty collection, the result of a static library call, or null. get reads only the final index.
 * The array, exception and collection branches build a new object on every call, so callers own
 * what they receive. Several branches first read a static field of a Commons IO class before
 * building their value. Indices 0 to 28 are explicit, and any other int yields a
 * GraphQLRequestQueryBuilderDsl.
 */
package app.predicates;

import com.fenravik.api.predicates.query.graph_ql.GraphQLErrorLocationQueryBuilderDsl;
import com.fenravik.api.predicates.query.graph_ql.GraphQLErrorQueryBuilderDsl;
import com.fenravik.api.predicates.query.graph_ql.GraphQLRequestQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionChangeDestinationActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionDraftQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionNotificationQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionPagedQueryResponseQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionSetChangesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionSetEventsActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionSetKeyActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionSetMessagesActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionUpdateActionQueryBuilderDsl;
import com.fenravik.api.predicates.query.subscription.SubscriptionUpdateQueryBuilderDsl;

import java.io.IOException;
import java.util.HashSet;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.input.BrokenInputStream;
import org.apache.commons.io.input.BrokenReader;
import org.apache.commons.io.input.ReadAheadInputStream;
import org.apache.commons.io.output.BrokenOutputStream;
import org.apache.commons.io.output.BrokenWriter;
import org.asynchttpclient.netty.util.ByteBufUtils;
import org.asynchttpclient.netty.util.Utf8ByteBufCharsetDecoder;
import org.asynchttpclient.oauth.OAuthSignatureCalculator;
import org.asynchttpclient.util.MessageDigestUtils;
import org.asynchttpclient.util.StringBuilderPool;

/**
 * Raw Supplier, so callers receive Object and must know which type their index produces before
 * casting.
 */
public final class SubscriptionFactorySupplier implements Supplier {
    public final int index;

    public SubscriptionFactorySupplier(final int index) {
        this.index = index;
    }

    @Override
    public final Object get(){
        return switch (this.index) {
            case 0 -> SubscriptionChangeDestinationActionQueryBuilderDsl.of();
            case 1 -> SubscriptionDraftQueryBuilderDsl.of();
            case 2 -> SubscriptionNotificationQueryBuilderDsl.of();
            case 3 -> SubscriptionPagedQueryResponseQueryBuilderDsl.of();
            case 4 -> SubscriptionQueryBuilderDsl.of();
            case 5 -> SubscriptionSetChangesActionQueryBuilderDsl.of();
            case 6 -> SubscriptionSetEventsActionQueryBuilderDsl.of();
            case 7 -> SubscriptionSetKeyActionQueryBuilderDsl.of();
            case 8 -> SubscriptionSetMessagesActionQueryBuilderDsl.of();
            case 9 -> SubscriptionUpdateActionQueryBuilderDsl.of();
            case 10 -> SubscriptionUpdateQueryBuilderDsl.of();
            case 11 -> {
                // reading the static field makes sure the owning class is initialized
                byte[] initTrigger = IOUtils.a;
                // 8192-element byte buffer; each call allocates a separate array, so two callers
                // never share one.
                yield new byte[8192];
            }
            case 12 -> {
                byte[] initTrigger = IOUtils.a;
                // Same 8192 length as the byte buffer of case 11, but as a char array.
                yield new char[8192];
            }
            case 13 -> {
                int initTrigger = BrokenInputStream.b;
                // A new exception is created per call, so its stack trace records this get call
                // rather than an earlier shared one; the message names the kind of broken stream.
                yield new IOException("Broken input stream");
            }
            case 14 -> {
                int initTrigger = BrokenReader.b;
                yield new IOException("Broken reader");
            }
            case 15 -> {
                ThreadLocal initTrigger = ReadAheadInputStream.o;
                // Single-byte array, so its only valid index is 0.
                yield new byte[1];
            }
            case 16 -> {
                int initTrigger = BrokenOutputStream.b;
                yield new IOException("Broken output stream");
            }
            case 17 -> {
                int initTrigger = BrokenWriter.b;
                yield new IOException("Broken writer");
            }
            // Empty mutable collections, new on each call; the WeakHashMap drops an entry once its
            // key is no longer strongly reachable.
            case 18 -> new HashSet<>();
            case 19 -> new WeakHashMap<>();
            // Index 20 supplies null, so any caller using this index must handle a null result.
            case 20 -> null;
            case 21 -> ByteBufUtils.a();
            case 22 -> new Utf8ByteBufCharsetDecoder();
            case 23 -> OAuthSignatureCalculator.a();
            case 24 -> MessageDigestUtils.a();
            case 25 -> MessageDigestUtils.b();
            case 26 -> StringBuilderPool.a();
            case 27 -> GraphQLErrorLocationQueryBuilderDsl.of();
            case 28 -> GraphQLErrorQueryBuilderDsl.of();
            // Catch-all: index 29, any larger value and any negative value all return a
            // GraphQLRequestQueryBuilderDsl from its of() factory.
            default -> GraphQLRequestQueryBuilderDsl.of();
        };
    }
}
