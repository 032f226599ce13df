/*
 * Package-private final class in the social datamodel package that declares no members.
 */
package com.google.android.engage.social.datamodel;

final class zzj {}
