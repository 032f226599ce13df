package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for an engagement cluster, which is an {@link EntityCluster} type. */
@KeepForSdk
public final class EngagementCluster extends EntityCluster {
}
