package com.google.android.engage.service;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * The request object for publishing status.
 */
@KeepForSdk
public class PublishStatusRequest {

  /**
   * Builder for PublishStatusRequest with only the implicit no-argument constructor.
   */
  @KeepForSdk
  public static class Builder {}
}
