/*
 * Bundles fixed runs of two to four line commands on a Compose PathBuilder, so icon-drawing code
 * can emit a repeated segment pattern in one call. The methods come in four kinds. Create methods
 * make a new builder and move to a start point, append methods extend the current subpath, and
 * reopen methods close the subpath and start another. Close methods add their segments and then
 * close, and most of them also return the builder's node list. Order matters because each Relative
 * step is measured from where the previous step ended, while the other steps take absolute
 * coordinates.
 */
package app.path;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

// Shared segment sequences used when building vector icon paths.
public final class VectorPathShapes {
    /**
     * Example: from (2, 3) with dy 4, lineDx 1, lineDy 1 and y 10, the pen goes to (2, 7), then
     * (3, 8), then straight to (3, 10); only the last vertical uses an absolute y.
     */
    public static void appendVerticalSlantStep(PathBuilder builder, float dy, float lineDx, float lineDy, float y) {
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(lineDx, lineDy);
        builder.verticalLineTo(y);
    }

    /**
     * All three moves are relative, so the shape lands wherever the current point is; from (0, 0)
     * with 1, 1, 5, 2 it passes (1, 1) and (6, 1) and ends at (6, 3).
     */
    public static void appendSlantHorizontalVertical(PathBuilder builder, float lineDx, float lineDy, float dx, float dy) {
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    /**
     * The final x is absolute, so the closing horizontal runs left or right depending on where the
     * slant left the pen.
     */
    public static void appendHorizontalSlantStep(PathBuilder builder, float dx, float lineDx, float lineDy, float x) {
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineTo(x);
    }

    /**
     * The horizontal target x is absolute, while the slant after it is measured from that point.
     */
    public static void appendVerticalHorizontalSlant(PathBuilder builder, float dy, float x, float lineDx, float lineDy) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.lineToRelative(lineDx, lineDy);
    }

    /**
     * Starts a fresh builder that the caller owns and must finish, because nothing here closes the
     * path or reads its nodes.
     */
    public static PathBuilder createVerticalHorizontalPath(float startX, float startY, float y, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * Both the vertical target and the line's end are absolute; e.g. start (1, 1), y 5, line to
     * (4, 8) traces (1, 5) and then (4, 8).
     */
    public static PathBuilder createVerticalDiagonalPath(float startX, float startY, float y, float lineX, float lineY) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineTo(y);
        pathBuilder.lineTo(lineX, lineY);
        return pathBuilder;
    }

    /**
     * Close draws the straight edge back to the subpath's start; the returned list holds every
     * node added to this builder so far, earlier subpaths included.
     */
    public static List closeSlantHorizontalOutline(PathBuilder builder, float lineDx, float lineDy, float x) {
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Only the last line is absolute, so lineX and lineY fix the corner from which close returns
     * to the subpath start.
     */
    public static List closeStepOutline(PathBuilder builder, float dy, float dx, float lineX, float lineY) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(lineX, lineY);
        builder.close();
        return builder.getNodes();
    }

    public static void appendHorizontalVerticalHorizontal(PathBuilder builder, float dx, float dy, float x) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
    }

    /**
     * Close has to come first: it ends the current subpath, and the moveTo to absolute (startX,
     * startY) then begins a new one for the two steps to extend.
     */
    public static void reopenVerticalHorizontal(PathBuilder builder, float startX, float startY, float dy, float x) {
        builder.close();
        builder.moveTo(startX, startY);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
    }

    /**
     * Example: start (0, 0), dy1 2, x 5, dy2 3 gives (0, 2), then (5, 2), then (5, 5).
     */
    public static PathBuilder createStepPath(float startX, float startY, float dy1, float x, float dy2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy2);
        return pathBuilder;
    }

    public static List closeSlantHorizontalRelOutline(PathBuilder builder, float lineDx, float lineDy, float dx) {
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Every move is relative; from (0, 0) with 2, 2, -2, 0 the edges reach (2, 0), (2, 2) and (0,
     * 2), and close draws the fourth side of a 2 by 2 square.
     */
    public static List closeZigzagOutline(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
        builder.close();
        return builder.getNodes();
    }

    public static void appendVerticalHorizontalVerticalRel(PathBuilder builder, float y, float x, float dy) {
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
    }

    public static void appendVerticalStepHorizontalLine(PathBuilder builder, float dy1, float x, float dy2, float dx) {
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineToRelative(dx);
    }

    public static void appendSlantStepVertical(PathBuilder builder, float lineDx, float lineDy, float dx, float y) {
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
    }

    /**
     * Unlike the close methods that return a List, this one returns nothing, so a caller that
     * needs the nodes must read them from the builder itself.
     */
    public static void closeVerticalStepOutline(PathBuilder builder, float dy1, float dx, float dy2, float x) {
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineTo(x);
        builder.close();
    }

    public static void appendHorizontalSlantHorizontal(PathBuilder builder, float x1, float lineDx, float lineDy, float x2) {
        builder.horizontalLineTo(x1);
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineTo(x2);
    }

    /**
     * Follows the same close-then-move pattern as reopenVerticalHorizontal, but here the vertical
     * target is absolute and the horizontal step is relative.
     */
    public static void reopenVerticalStepPath(PathBuilder builder, float startX, float startY, float y, float dx) {
        builder.close();
        builder.moveTo(startX, startY);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
    }

    /**
     * Example: start (1, 0), dx1 3, y 4, dx2 -2 yields (4, 0), then (4, 4), then (2, 4).
     */
    public static PathBuilder createHorizontalStepPath(float startX, float startY, float dx1, float y, float dx2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(startX, startY);
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineTo(y);
        pathBuilder.horizontalLineToRelative(dx2);
        return pathBuilder;
    }

    public static List closeHorizontalSlantOutline(PathBuilder builder, float dx, float lineDx, float lineDy, float x) {
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(lineDx, lineDy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static void appendHorizontalStepHorizontal(PathBuilder builder, float x1, float dy, float x2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x2);
    }

    /**
     * All four steps are relative and nothing is returned; close alone ends the subpath.
     */
    public static void closeVerticalStepRelOutline(PathBuilder builder, float dy1, float dx1, float dy2, float dx2) {
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineToRelative(dx2);
        builder.close();
    }

    public static List closeHorizontalVerticalOutline(PathBuilder builder, float dx1, float y1, float dx2, float y2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Like closeVerticalStepOutline, this ends the subpath without returning the node list.
     */
    public static void closeHorizontalStepOutline(PathBuilder builder, float x1, float dy, float x2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x2);
        builder.close();
    }

    /**
     * Relative horizontal steps alternate with absolute vertical targets, so the heights are fixed
     * while the widths follow the current point.
     */
    public static void appendStepVerticalStep(PathBuilder builder, float dx1, float y1, float dx2, float y2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(y2);
    }

    /**
     * Example from (0, 0): y 3, dx 2, dy -1, x 0 reaches (0, 3), (2, 3), (2, 2) and (0, 2) before
     * close returns to (0, 0).
     */
    public static List closeVerticalHorizontalStepOutline(PathBuilder builder, float y, float dx, float dy, float x) {
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static void appendHorizontalVerticalLine(PathBuilder builder, float x1, float y, float x2) {
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x2);
    }

    /**
     * The x target is absolute; the vertical step and the slant are both measured from the point
     * before them.
     */
    public static void appendHorizontalStepSlant(PathBuilder builder, float x, float dy, float lineDx, float lineDy) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(lineDx, lineDy);
    }

    /**
     * The path ends with a relative vertical, so its end depends on the absolute y plus the
     * slant's lineDy: y 4, slant (1, 2) and dy 3 end at y 9.
     */
    public static void appendVerticalSlantVertical(PathBuilder builder, float y, float lineDx, float lineDy, float dy) {
        builder.verticalLineTo(y);
        builder.lineToRelative(lineDx, lineDy);
        builder.verticalLineToRelative(dy);
    }
}
