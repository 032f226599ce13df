/*
 * Static helpers: two hash-combining steps, three setters that store one named inspector property
 * and return the properties sequence for the next call, a Dp-to-text appender, and a step that
 * emits composable content and then closes the current node.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class g {

	/**
	 * Adds i to the Dp hash and multiplies by j; a hash of 10 with i 3 and j 31 gives 403, and
	 * overflow wraps silently.
	 */
	public static int a(float v, int i, int j) {
		return (Dp.hashCode_impl(v) + i) * j;
	}

	/**
	 * Integer.hashCode returns v itself, so b(4, 3, 31) is (4 + 3) * 31 = 217.
	 */
	public static int b(int v, int i, int j) {
		return (Integer.hashCode(v) + i) * j;
	}

	/**
	 * Here the float is stored as a Float, while g stores it as a boxed Dp.
	 */
	public static ValueElementSequence c(float v, ValueElementSequence valueElementSequence, String s, InspectorInfo inspectorInfo) {
		valueElementSequence.set(s, v);
		return inspectorInfo.getProperties();
	}

	public static ValueElementSequence d(boolean z, ValueElementSequence valueElementSequence, String s, InspectorInfo inspectorInfo) {
		valueElementSequence.set(s, z);
		return inspectorInfo.getProperties();
	}

	public static void e(float dp, String s, StringBuilder stringBuilder) {
		stringBuilder.append(Dp.toString_impl(dp));
		stringBuilder.append(s);
	}

	/**
	 * The caller must already have opened the node, because endNode closes it only after function2
	 * has emitted into it.
	 */
	public static boolean f(Composer composer, int i, Function2 function2) {
		function2.invoke(composer, i);
		composer.endNode();
		return ComposerKt.isTraceInProgress();
	}

	public static ValueElementSequence g(float dp, ValueElementSequence valueElementSequence, String s, InspectorInfo inspectorInfo) {
		valueElementSequence.set(s, Dp.box_impl(dp));
		return inspectorInfo.getProperties();
	}
}
