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
public final class i_2 {
    /**
     * For example, a style hash of 10 with seed 3 and factor 31 gives (10 + 3) * 31 = 403. The
     * arithmetic wraps on int overflow, and a null style throws NullPointerException.
     */
    public static int a(int seed, int factor, TextStyle style) {
        return (style.hashCode() + seed) * factor;
    }

    public static Class i() {return SelectGesture.class; }

    public static boolean j(Object obj) {return obj instanceof SelectGesture; }

    public static boolean l(Object obj) {return obj instanceof DeleteRangeGesture; }

    public static boolean n(Object obj) {return obj instanceof JoinOrSplitGesture; }

    public static Class o() {return SelectRangeGesture.class; }

    public static boolean p(Object obj) {return obj instanceof InsertGesture; }

    public static Class k() {return DeleteRangeGesture.class; }

    public static Class m() {return DeleteGesture.class; }

    public static boolean r(Object obj) {return obj instanceof DeleteGesture; }

    public static boolean q(Object obj) {return obj instanceof RemoveSpaceGesture; }

    public static boolean s(Object obj) {return obj instanceof SelectRangeGesture; }

    /**
     * The cast helpers throw ClassCastException when obj is a different gesture type and return
     * null for null. Pair each one with its matching instanceof helper, which returns false for
     * null.
     */
    public static DeleteGesture b(Object obj) {return (DeleteGesture) obj; }

    public static DeleteRangeGesture c(Object obj) {return (DeleteRangeGesture) obj; }

    public static SelectGesture g(Object obj) {return (SelectGesture) obj; }

    public static SelectRangeGesture h(Object obj) {return (SelectRangeGesture) obj; }

    public static InsertGesture d(Object obj) {return (InsertGesture) obj; }

    public static RemoveSpaceGesture f(Object obj) {return (RemoveSpaceGesture) obj; }

    public static JoinOrSplitGesture e(Object obj) {return (JoinOrSplitGesture) obj; }
}
