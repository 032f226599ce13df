/*
 * Public class marked with KeepForSdk that declares no fields, constructors or methods.
 */
package com.google.android.engage.service;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public class AppEngagePublishClient {}
