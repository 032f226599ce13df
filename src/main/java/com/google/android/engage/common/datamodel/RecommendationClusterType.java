package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The type of the recommendation cluster, which helps to categorize the cluster. */
@KeepForSdk
@Retention(RetentionPolicy.SOURCE)
public @interface RecommendationClusterType {
}
