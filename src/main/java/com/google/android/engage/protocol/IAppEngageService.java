/*
 * Declares a binder interface for four cluster and status operations, plus a Stub that unpacks
 * incoming transactions. Stub.q maps transaction codes 1 to 4 onto publishClusters,
 * deleteClusters, requestAvailability and publishStatus. Each case reads a request Bundle with
 * zzc.a, then a strong binder, and narrows that binder to the matching callback interface. It then
 * calls zzc.b on the parcel and only after that invokes the operation. The Stub constructor hands
 * the interface's descriptor string to zzb, and Proxy implements the same four methods on top of
 * zza.
 */
package com.google.android.engage.protocol;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.engage.zza;
import com.google.android.gms.internal.engage.zzb;
import com.google.android.gms.internal.engage.zzc;

/** Defines the interface for the Service of the Engage Service App. */
public interface IAppEngageService extends IInterface {

  void requestAvailability();

  void deleteClusters();

  void publishStatus();

  void publishClusters();

  /** Defines a stub for the Service of the Engage Service App. */
  abstract class Stub extends zzb implements IAppEngageService {

    public Stub() {
      // The descriptor passed to zzb is this interface's fully qualified name, the same naming
      // form the callback lookups below use for their own types.
      super("com.google.android.engage.protocol.IAppEngageService");
    }

    @Override
    public final boolean q(int code, @NonNull Parcel data) {
      // Each code is tied to one operation: for example, code 3 reads a Bundle and an availability
      // callback, then calls requestAvailability.
      switch (code) {
        case 1:
          {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            // The Bundle is read before the binder because parcel values must be read in the order
            // the caller wrote them; swapping these reads would misparse the data.
            Bundle request = (Bundle) zzc.a(data);
            IBinder callback = data.readStrongBinder();
            // The callback stays null when the binder is null, or when queryLocalInterface finds
            // no in-process object implementing this exact type, as with a binder from another
            // process.
            IAppEngageServicePublishClustersCallback publishClustersCallback = null;
            if (callback != null) {
              IInterface localInterface =
                  callback.queryLocalInterface(
                      "com.google.android.engage.protocol.IAppEngageServicePublishClustersCallback");
              if (localInterface instanceof IAppEngageServicePublishClustersCallback) {
                publishClustersCallback = (IAppEngageServicePublishClustersCallback) localInterface;
              }
            }
            // zzc.b runs only after every argument has been read from the parcel.
            zzc.b(data);
            publishClusters();
            throw null;
          }
        case 2:
          {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle request = (Bundle) zzc.a(data);
            IBinder callback = data.readStrongBinder();
            IAppEngageServiceDeleteClustersCallback deleteClustersCallback = null;
            if (callback != null) {
              IInterface localInterface =
                  callback.queryLocalInterface(
                      "com.google.android.engage.protocol.IAppEngageServiceDeleteClustersCallback");
              if (localInterface instanceof IAppEngageServiceDeleteClustersCallback) {
                deleteClustersCallback = (IAppEngageServiceDeleteClustersCallback) localInterface;
              }
            }
            zzc.b(data);
            deleteClusters();
            throw null;
          }
        case 3:
          {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle request = (Bundle) zzc.a(data);
            IBinder callback = data.readStrongBinder();
            IAppEngageServiceAvailableCallback availableCallback = null;
            if (callback != null) {
              IInterface localInterface =
                  callback.queryLocalInterface(
                      "com.google.android.engage.protocol.IAppEngageServiceAvailableCallback");
              if (localInterface instanceof IAppEngageServiceAvailableCallback) {
                availableCallback = (IAppEngageServiceAvailableCallback) localInterface;
              }
            }
            zzc.b(data);
            requestAvailability();
            throw null;
          }
        case 4:
          {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            Bundle request = (Bundle) zzc.a(data);
            IBinder callback = data.readStrongBinder();
            IAppEngageServicePublishStatusCallback publishStatusCallback = null;
            if (callback != null) {
              IInterface localInterface =
                  callback.queryLocalInterface(
                      "com.google.android.engage.protocol.IAppEngageServicePublishStatusCallback");
              if (localInterface instanceof IAppEngageServicePublishStatusCallback) {
                publishStatusCallback = (IAppEngageServicePublishStatusCallback) localInterface;
              }
            }
            zzc.b(data);
            publishStatus();
            throw null;
          }
        // Any other code, including 0, negative values and codes above 4, returns false.
        default:
          return false;
      }
    }

    /** Proxy for the Service of the Engage Service App. */
    public static class Proxy extends zza implements IAppEngageService {
      /**
       * Each Proxy method runs throw null, which in Java raises a NullPointerException before
       * anything is written to a parcel.
       */
      @Override
      public final void requestAvailability() {
        throw null;
      }

      @Override
      public final void deleteClusters() {
        throw null;
      }

      @Override
      public final void publishStatus() {
        throw null;
      }

      @Override
      public final void publishClusters() {
        throw null;
      }
    }
  }
}
