/*
 * Abstract base with no members; each Entity data class extends it.
 */
package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class Entity {
}
