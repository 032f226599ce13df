package com.google.android.engage.protocol;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.engage.zza;
import com.google.android.gms.internal.engage.zzb;
import com.google.android.gms.internal.engage.zzc;

/** Defines the interface for Callback of the publishClusters in the Service. */
public interface IAppEngageServicePublishClustersCallback extends IInterface {
  /**
   * Callback method for the result of the publish clusters.
   *
   * @param publishClustersResult A {@link Bundle} with the result of the publish clusters.
   */
  void onPublishClustersResult(@NonNull Bundle publishClustersResult);

  /** Defines a stub for the Callback of the publishClusters in the Service. */
  abstract class Stub extends zzb implements IAppEngageServicePublishClustersCallback {

    /**
     * Must equal the string IAppEngageService passes to queryLocalInterface for code 1. Any
     * difference makes that lookup return null.
     */
    public Stub() {
      super("com.google.android.engage.protocol.IAppEngageServicePublishClustersCallback");
    }

    @Override
    public final boolean q(int code, @NonNull Parcel data) {
      // Code 1 is the only transaction; any other code returns false.
      switch (code) {
        case 1:
          {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            // The single Bundle is read before zzc.b(data) runs, so the sender must write it in
            // this position.
            Bundle bundle = (Bundle) zzc.a(data);
            zzc.b(data);
            onPublishClustersResult(bundle);
            throw null;
          }
        default:
          return false;
      }
    }

    /** Proxy for the Callback of the publishClusters in the Service. */
    public static class Proxy extends zza implements IAppEngageServicePublishClustersCallback {
      @Override
      public final void onPublishClustersResult(@NonNull Bundle publishClustersResult) {
        throw null;
      }
    }
  }
}
