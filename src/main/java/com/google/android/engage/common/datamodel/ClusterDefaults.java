/*
 * The continuation, featured and recommendation cluster builders construct it; its constructor
 * requests two empty ImmutableLists and stores nothing.
 */
package com.google.android.engage.common.datamodel;

import com.google.common.collect.ImmutableList;

public final class ClusterDefaults {
  public ClusterDefaults() {
    ImmutableList.of();
    ImmutableList.of();
  }
}
