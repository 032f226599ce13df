/*
 * Profile and its nested Builder are both empty classes marked with KeepForSdk.
 */
package com.google.android.engage.social.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class Profile {

  /**
   * Builds the profile.
   */
  @KeepForSdk
  public static final class Builder {}
}
