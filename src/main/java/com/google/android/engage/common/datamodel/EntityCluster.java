/*
 * Non-final base with no members; the continuation, engagement, featured, recommendation and
 * subscription clusters extend it.
 */
package com.google.android.engage.common.datamodel;

public class EntityCluster {
}
