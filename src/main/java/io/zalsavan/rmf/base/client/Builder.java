package io.zalsavan.rmf.base.client;

/**
 * A model builder.
 */
public interface Builder<T> {
    T build();
}
