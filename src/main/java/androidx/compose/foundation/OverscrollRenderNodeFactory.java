package androidx.compose.foundation;

import android.graphics.RenderNode;

public final class n0 {

	/**
	 * Each call creates a new node. RenderNode requires API level 29 or later.
	 */
	public static RenderNode a() {
		return new RenderNode("AndroidEdgeEffectOverscrollEffect");
	}
}
