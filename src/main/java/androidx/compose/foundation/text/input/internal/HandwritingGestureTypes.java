/*
 * Wraps the android.view.inputmethod handwriting gesture classes in static helpers, so callers can
 * test, cast or name a gesture type through plain Object parameters. Each of the seven gesture
 * types has an instanceof test and a cast. Four of the types also have a Class getter.
 * hashWithStyle folds a TextStyle's hash into a seed.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.inputmethod.DeleteGesture;
import android.view.inputmethod.DeleteRangeGesture;
import android.view.inputmethod.InsertGesture;
import android.view.inputmethod.JoinOrSplitGesture;
import android.view.inputmethod.RemoveSpaceGesture;
import android.view.inputmethod.SelectGesture;
import android.view.inputmethod.SelectRangeGesture;

import androidx.compose.ui.text.TextStyle;

/** Helpers for handwriting gesture type checks, casts and class lookups. */
public final class HandwritingGestureTypes {
    /**
     * Adds seed to the style hash before multiplying: with seed 3, factor 31 and a hash of 10 the
     * result is (10 + 3) * 31 = 403. Int overflow wraps silently, and a null style throws
     * NullPointerException.
     */
    public static int hashWithStyle(int seed, int factor, TextStyle style) {
        return (style.hashCode() + seed) * factor;
    }

    /**
     * Returns the Class object itself, not an instance, for places where a gesture type must be
     * passed as a value.
     */
    public static Class selectGestureClass() {return SelectGesture.class; }

    /**
     * Returns false for null, like every other is-helper here, because instanceof never matches
     * null.
     */
    public static boolean isSelectGesture(Object gesture) {return gesture instanceof SelectGesture; }

    public static boolean isDeleteRangeGesture(Object gesture) {return gesture instanceof DeleteRangeGesture; }

    public static boolean isJoinOrSplitGesture(Object gesture) {return gesture instanceof JoinOrSplitGesture; }

    public static Class selectRangeGestureClass() {return SelectRangeGesture.class; }

    public static boolean isInsertGesture(Object gesture) {return gesture instanceof InsertGesture; }

    public static Class deleteRangeGestureClass() {return DeleteRangeGesture.class; }

    public static Class deleteGestureClass() {return DeleteGesture.class; }

    public static boolean isDeleteGesture(Object gesture) {return gesture instanceof DeleteGesture; }

    public static boolean isRemoveSpaceGesture(Object gesture) {return gesture instanceof RemoveSpaceGesture; }

    public static boolean isSelectRangeGesture(Object gesture) {return gesture instanceof SelectRangeGesture; }

    /**
     * The cast helpers throw ClassCastException when gesture is a different gesture type and
     * return null for null. Pair each one with its matching instanceof helper, which returns false
     * for null.
     */
    public static DeleteGesture asDeleteGesture(Object gesture) {return (DeleteGesture) gesture; }

    public static DeleteRangeGesture asDeleteRangeGesture(Object gesture) {return (DeleteRangeGesture) gesture; }

    public static SelectGesture asSelectGesture(Object gesture) {return (SelectGesture) gesture; }

    public static SelectRangeGesture asSelectRangeGesture(Object gesture) {return (SelectRangeGesture) gesture; }

    public static InsertGesture asInsertGesture(Object gesture) {return (InsertGesture) gesture; }

    public static RemoveSpaceGesture asRemoveSpaceGesture(Object gesture) {return (RemoveSpaceGesture) gesture; }

    public static JoinOrSplitGesture asJoinOrSplitGesture(Object gesture) {return (JoinOrSplitGesture) gesture; }
}
