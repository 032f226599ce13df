/*
 * Wraps one map entry and on get returns what InternalLoggerMiddlewareImpl builds from it:
 * describeEntry for kind 0, and describeEntryValue for any other kind.
 */
package io.zalsavan.rmf.base.client.http;

import java.util.Map;
import java.util.function.Supplier;

public final class EntrySupplier implements Supplier {
    // selects the call made by the switch below
    public final int kind;
    /**
     * Handed as is to the chosen method; this class never reads the key or the value itself.
     */
    public final Map.Entry entry;

    public EntrySupplier(Map.Entry entry, int kind) {
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return InternalLoggerMiddlewareImpl.describeEntry(this.entry);
            default:
                return InternalLoggerMiddlewareImpl.describeEntryValue(this.entry);
        }
    }
}
