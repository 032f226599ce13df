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
    }
  }
}
