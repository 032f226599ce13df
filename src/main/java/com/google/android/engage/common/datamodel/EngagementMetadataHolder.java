/*
 * A final class with no members; it carries no state or behavior.
 */
package com.google.android.engage.common.datamodel;

public final class EngagementMetadataHolder {
}
