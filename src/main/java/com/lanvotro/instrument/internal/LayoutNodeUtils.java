/*
 * Reads Compose layout node data for capture: sibling position in drawing (z) order, bounds in
 * window or parent coordinates, and whether a node is settled enough to read. isSettled gates both
 * getZChildren and zIndexAmongVisible. The public readers return -1, an empty list or null for
 * null input or a failed read, and the two readers that catch Throwable turn any failure into an
 * empty list or null instead of throwing.
 */
package com.lanvotro.instrument.internal;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;
import androidx.compose.ui.node.LayoutNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("UnsafeOptInUsageError")
public final class LayoutNodeUtils {

    public static int zIndexOf(@Nullable LayoutNode node, LayoutNode parent) {
        if (node == null || parent == null) {
            return -1;
        }
        // Position is found by identity in the parent's z-sorted children; it is -1 when the node
        // is not among them, including when an unsettled parent yields an empty list.
        return indexInList(node, getZChildren(parent));
    }

    public static int zIndexAmongVisible(@Nullable LayoutNode node, LayoutNode parent) {
        if (node == null || parent == null) {
            return -1;
        }
        // Only settled siblings are counted, so for children [A unsettled, B, C] the node C gets 1
        // here rather than the 2 that zIndexOf returns.
        List<LayoutNode> zSortedChildren = new ArrayList<>();
        List<LayoutNode> allChildren = getZChildren(parent);
        if (!allChildren.isEmpty()) {
            for (LayoutNode child : allChildren) {
                if(isSettled(child)) {
                    zSortedChildren.add(child);
                }
            }
        }
        return indexInList(node, zSortedChildren);
    }

    private static int indexInList(LayoutNode node, List<LayoutNode> zSortedChildren) {
        for (int i = 0; i < zSortedChildren.size(); i++) {
            LayoutNode sibling = zSortedChildren.get(i);
            if (sibling == node) {
                return i;
            }
        }
        return -1;
    }

    public static List<LayoutNode> getZChildren(LayoutNode parent) {
        List<LayoutNode> zSortedChildren = Collections.emptyList();
        // Any failure while reading the children, including Compose classes missing at runtime,
        // leaves the empty list in place.
        try {
            if(SdkUtils.isComposeAvailable() && isSettled(parent)) {
                zSortedChildren = parent.getZSortedChildren().asMutableList();
            }
        } catch (Throwable e2) {
        }
        return zSortedChildren;
    }

    @Nullable
    public static Rect getBounds(LayoutCoordinates node, boolean worldBounds) {
        // Detached coordinates or a failed bounds calculation give null; worldBounds picks window
        // coordinates over coordinates relative to the parent.
        if(node.isAttached()) {
            try {
                if (worldBounds) {
                    return LayoutCoordinatesKt.boundsInWindow(node);
                } else {
                    return LayoutCoordinatesKt.boundsInParent(node);
                }
            } catch (Throwable e2) {
                return null;
            }
        }
        return null;
    }

    /**
     * Check if the node layout is settled.
     * Settled nodes are initialized and ready for data extraction.
     *
     * @param node the LayoutNode to check
     * @return true if the node is settled
     */
    public static boolean isSettled(final LayoutNode node) {
        if (node == null)
            return false;
        // only want to read node data if items are placed into a parent
        if (!(node.isPlaced() || node.getMeasurePolicy().getClass().getName().contains("ErrorMeasurePolicy"))) {
            return false;
        }
        String state = null;
        // The layout state is read by reflection and compared by its string form; only "Ready" and
        // "Idle" count as settled.
        Object o = ReflectionHelper.invoke(node, "getLayoutState", new Object[0]);
        if (o != null) {
            state = o.toString();
        }
        // without a readable layout state, fall back to the attached flag
        if (state == null) {
            return node.isAttached();
        }
        return state.equals("Ready") || state.equals("Idle");
    }

}
