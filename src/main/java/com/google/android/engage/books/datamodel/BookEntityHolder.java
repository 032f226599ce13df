/*
 * A package-private final class with no members, so it holds no state.
 */
package com.google.android.engage.books.datamodel;

final class BookEntityHolder {
}
