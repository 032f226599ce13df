/*
 * Wraps a no-argument block in another no-argument function whose result depends on the variant.
 * Variants 0 to 6 run the block, discard its result and return Unit. Any other variant casts the
 * block's result to a List and returns it.
 */
package app.explore.poi;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class HandshakeListSupplier implements Function0 {
    public final Function0 $block;

    public HandshakeListSupplier(int variant, Function0 block) {
        this.variant = variant;
        this.$block = block;
    }

    @Override
    public final Object invoke() {
        // The seven numbered cases are identical; only the default branch uses the block's value,
        // so a variant of 7 or more, or a negative one, takes the list path.
        switch (this.variant) {
            case 0:
                this.$block.invoke();
                return Unit.INSTANCE;
            case 1:
                this.$block.invoke();
                return Unit.INSTANCE;
            case 2:
                this.$block.invoke();
                return Unit.INSTANCE;
            case 3:
                this.$block.invoke();
                return Unit.INSTANCE;
            case 4:
                this.$block.invoke();
                return Unit.INSTANCE;
            case 5:
                this.$block.invoke();
                return Unit.INSTANCE;
            case 6:
                this.$block.invoke();
                return Unit.INSTANCE;
            default:
                Handshake.Companion companion = Handshake.Companion;
                List list;
                try {
                    // The Kotlin block may throw this checked exception undeclared; this lets the catch compile.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    list = (List) this.$block.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // A peer that could not be verified yields an empty list instead of an
                    // exception; any other exception from the block still propagates to the
                    // caller.
                    list = CollectionsKt.emptyList();
                }
                return list;
        }
    }

    public final int variant;
}
