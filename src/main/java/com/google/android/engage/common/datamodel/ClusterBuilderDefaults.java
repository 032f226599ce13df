/*
 * Constructing it only constructs a ClusterDefaults; it stores no fields.
 */
package com.google.android.engage.common.datamodel;

public final class ClusterBuilderDefaults {
  public ClusterBuilderDefaults() {
    new ClusterDefaults();
  }
}
