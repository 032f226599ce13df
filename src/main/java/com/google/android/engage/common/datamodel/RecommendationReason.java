/*
 * Abstract class with no fields or methods, marked @KeepForSdk.
 */
package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class RecommendationReason {
}
