/*
 * Supplies static helpers that add fixed sequences of Compose PathBuilder commands, used in the
 * same create, append and finish pattern as the path helpers in JsonCodec. Create helpers return a
 * new builder already placed by moveTo, and append helpers extend a caller's builder and return
 * nothing. Finish helpers add the last segments, close the subpath and return the builder's node
 * list. Relative commands offset from the current point while absolute ones set a coordinate
 * outright, so each append helper's result depends on where the previous call left the path.
 */
package app.util;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public abstract class PathShapes {
    public static void appendLineRelHorizontalVerticalRel(PathBuilder builder, float dx, float dy, float x, float dy2) {
        // From (1, 1), dx 2 and dy 3 reach (3, 4); x then sets an absolute x at y 4, and dy2
        // offsets from there.
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy2);
    }

    public static void appendMoveHorizontalRelVertical(PathBuilder builder, float x, float y, float dx, float y2) {
        // The moveTo begins a new subpath, so this helper does not join onto whatever the builder
        // drew before.
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
    }

    public static void appendVerticalRelLineRelVerticalRel(PathBuilder builder, float dy, float lineDx, float lineDy, float dy2) {
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(lineDx, lineDy);
        builder.verticalLineToRelative(dy2);
    }

    public static void appendVerticalHorizontalRelVerticalRelHorizontal(PathBuilder builder, float y, float dx, float dy, float x) {
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
    }

    /**
     * Gives a single vertical segment from (mx, my) to y vy at the same x, returned open for
     * further commands.
     */
    public static PathBuilder createMoveVertical(float mx, float my, float vy) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(mx, my);
        pb.verticalLineTo(vy);
        return pb;
    }

    public static PathBuilder createMoveHorizontalVertical(float mx, float my, float hx, float vy) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(mx, my);
        pb.horizontalLineTo(hx);
        pb.verticalLineTo(vy);
        return pb;
    }

    public static PathBuilder createMoveLineHorizontal(float mx, float my, float lx, float ly, float h) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(mx, my); pb.lineTo(lx, ly); pb.horizontalLineTo(h);
        return pb;
    }

    /**
     * Builds and closes a complete shape in one call; the builder is never exposed, so only its
     * node list leaves. From (0, 0), hx 4, vy 2 and hx2 -4 trace three sides of a 4 by 2
     * rectangle, and close draws the fourth.
     */
    public static List createClosedHorizontalVerticalPath(float mx, float my, float hx, float vy, float hx2) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(mx, my); pb.horizontalLineToRelative(hx); pb.verticalLineToRelative(vy); pb.horizontalLineToRelative(hx2); pb.close();
        return pb.getNodes();
    }

    /**
     * The vertical step is absolute and the horizontal one relative, so dx is measured from x at
     * the current point.
     */
    public static List finishVerticalHorizontalRelClose(PathBuilder builder, float y, float dx) {
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    public static List finishVerticalRelHorizontalRelVerticalRelClose(PathBuilder builder, float dy, float dx, float dy2) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        builder.close();
        return builder.getNodes();
    }

    public static List finishLineHorizontalVerticalClose(PathBuilder builder, float x, float y, float x2, float y2) {
        builder.lineTo(x, y);
        builder.horizontalLineTo(x2);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Closes but returns nothing; the caller must still read getNodes itself or add more subpaths.
     */
    public static void appendHorizontalRelVerticalRelHorizontalRelClose(PathBuilder builder, float dx, float dy, float dx2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.close();
    }

    public static void appendHorizontalRelVerticalRelHorizontalVerticalClose(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.close();
    }

    /**
     * The relative dy is applied before the absolute line, so the diagonal starts at (x, y + dy).
     */
    public static PathBuilder createMoveVerticalRelLine(float x, float y, float dy, float x2, float y2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.lineTo(x2, y2);
        return builder;
    }

    /**
     * The shortest finish helper: one straight segment to (x, y), then close joins back to the
     * subpath start.
     */
    public static List finishLineClose(PathBuilder builder, float x, float y) {
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    public static List finishLineHorizontalClose(PathBuilder builder, float x, float y, float x2) {
        builder.lineTo(x, y);
        builder.horizontalLineTo(x2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Three relative steps and then an absolute y; the final vertical segment ends at y whatever
     * the offsets added up to.
     */
    public static List finishHorizontalRelVerticalRelHorizontalRelVerticalClose(PathBuilder builder, float dx, float dy, float dx2, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    public static void appendVerticalHorizontalRelVerticalHorizontalRel(PathBuilder builder, float y, float dx, float y2, float dx2) {
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.horizontalLineToRelative(dx2);
    }

    /**
     * Ends one subpath and starts the next at (moveX, moveY), so the caller's following commands
     * begin from that point.
     */
    public static void appendVerticalRelHorizontalCloseMove(PathBuilder builder, float dy, float x, float moveX, float moveY) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.close();
        builder.moveTo(moveX, moveY);
    }

    public static void appendLineVerticalRelHorizontal(PathBuilder builder, float x, float y, float dy, float x2) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x2);
    }

    public static void appendVerticalRelHorizontalVerticalHorizontalRel(PathBuilder builder, float dy, float x, float y, float dx) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
    }

    public static void appendLineHorizontalRelVertical(PathBuilder builder, float x, float y, float dx, float y2) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
    }

    public static PathBuilder createMoveLineRelHorizontalRel(float x, float y, float dx, float dy, float dx2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.lineToRelative(dx, dy);
        builder.horizontalLineToRelative(dx2);
        return builder;
    }

    public static List finishLineVerticalClose(PathBuilder builder, float x, float y, float y2) {
        builder.lineTo(x, y);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    public static List finishHorizontalRelVerticalRelHorizontalVerticalClose(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    public static void appendVerticalRelHorizontalVerticalHorizontal(PathBuilder builder, float dy, float x, float y, float x2) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x2);
    }

    public static List finishHorizontalRelVerticalRelHorizontalRelClose(PathBuilder builder, float dx, float dy, float dx2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * The relative segment is measured from the current point, but the second segment ends at
     * absolute (x, y) before close.
     */
    public static void appendLineRelLineClose(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.lineToRelative(dx, dy);
        builder.lineTo(x, y);
        builder.close();
    }

    public static void appendVerticalRelHorizontalRelLineRel(PathBuilder builder, float dy, float dx, float lineDx, float lineDy) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(lineDx, lineDy);
    }

    /**
     * Like its finish counterpart but returns no nodes, so the builder can take further subpaths
     * after this close.
     */
    public static void appendHorizontalRelVerticalRelLineClose(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.lineTo(x, y);
        builder.close();
    }
}
