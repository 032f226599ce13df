/*
 * Final class marked with KeepForSdk whose body is empty, so it holds no state.
 */
package com.google.android.engage.service;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class BroadcastReceiverPermissions {}
