package com.google.android.engage.service;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * The request object for publishing user account management information.
 */
@KeepForSdk
public class PublishUserAccountManagementRequest {

  /**
   * Builds a request used to publish user account management information.
   */
  @KeepForSdk
  public static class Builder {

    public Builder() {
      // The fully qualified name selects the common datamodel zzp, because this file imports no
      // zzp.
      new com.google.android.engage.common.datamodel.zzp();
    }
  }
}
