/*
 * Package-private final class with no fields, methods or constructors declared.
 */
package com.google.android.engage.food.datamodel;

final class EmptyFoodMarker {}
