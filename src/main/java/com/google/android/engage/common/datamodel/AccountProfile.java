package com.google.android.engage.common.datamodel;

import com.google.android.gms.common.annotation.KeepForSdk;

/** A data class for the account holder's profile. */
@KeepForSdk
public final class AccountProfile {

  /** Builder for {@link AccountProfile}. */
  @KeepForSdk
  public static final class Builder {}
}
