package io.zalsavan.rmf.base.client;

/**
 * Marks a model implementation.
 */
public interface ModelBase {
}
