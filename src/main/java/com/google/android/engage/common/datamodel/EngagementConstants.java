/*
 * A final class with no members, so it holds no state.
 */
package com.google.android.engage.common.datamodel;

public final class EngagementConstants {
}
