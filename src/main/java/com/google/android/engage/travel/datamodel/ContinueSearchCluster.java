/*
 * ContinueSearchCluster extends zzf and adds no members. Its nested Builder constructor
 * instantiates a zzk without storing the created object.
 */
package com.google.android.engage.travel.datamodel;

import com.google.android.engage.common.datamodel.zzf;
import com.google.android.engage.common.datamodel.zzk;
import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class ContinueSearchCluster extends zzf {

  /**
   * Builds continue search cluster.
   */
  @KeepForSdk
  public static final class Builder {
    public Builder() {
      new zzk();
    }
  }
}
