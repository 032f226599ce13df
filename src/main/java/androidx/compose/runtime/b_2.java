/*
 * Small static helpers for integer arithmetic and for building prefixed strings, plus a
 * cancellation handle whose cancel simply calls Companion.a.
 */
package androidx.compose.runtime;

public final class b_2 implements CancellationHandle {
	/**
	 * The result is x times factor plus y plus z, so a(3, 31, 4, 5) gives 102; int overflow wraps
	 * silently.
	 */
	public static int a(int x, int factor, int y, int z) {
		return x * factor + y + z;
	}

	public static String b(Object value, String prefix) {
		return new StringBuilder(prefix).append(value).toString();
	}

	public static String c(Object value, String prefix) {
		return new StringBuilder(prefix).append(value).toString().toString();
	}

   @Override

	public void cancel() {
		Companion.a();
	}
}
