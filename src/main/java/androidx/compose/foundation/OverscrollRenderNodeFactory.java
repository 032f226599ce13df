/*
 * Each call builds a new, unshared RenderNode carrying a fixed debug name.
 */
package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class OverscrollRenderNodeFactory {

	public static RenderNode create() {
		return new RenderNode("AndroidEdgeEffectOverscrollEffect");
	}
}
