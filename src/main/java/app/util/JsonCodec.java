/*
 * Groups two kinds of static helpers: thin fastjson2 wrappers that parse and write JSON text and
 * JSONB bytes, and Compose PathBuilder helpers that each add a fixed run of path commands. The
 * JSON parsers check for empty text first and return null without calling the library.
 * describeTypeCode turns a JSONB type byte into a label through appendIntToBuilder. The path
 * helpers keep no state of their own: the caller passes one builder through create, append and
 * finish helpers in order, and every call extends the same node list; finish helpers close the
 * subpath and return that list.
 */
package app.util;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONB;
import com.alibaba.fastjson2.JSONWriter;
import com.alibaba.fastjson2.filter.Filter;
import com.galterel.shufa.data.SearchHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class JsonCodec {
    /**
     * Draws to absolute x hClose at the current y and closes that subpath, then starts a new
     * subpath at (nextX, nextY) and offsets y by vEnd, so nextY 10 and vEnd 4 end at y 14. The
     * moveTo must follow close so that the later segment belongs to the new subpath.
     */
    public static void appendCloseMoveVertical(PathBuilder pb, float hClose, float nextX, float nextY, float vEnd) {
        pb.horizontalLineTo(hClose); pb.close(); pb.moveTo(nextX, nextY); pb.verticalLineToRelative(vEnd);
    }

    /**
     * Closes before moving, so the caller's open subpath ends first; the new subpath then runs to
     * absolute x h and absolute y v, and each of those segments keeps the other coordinate
     * unchanged.
     */
    public static void appendCloseMoveHorizontal(PathBuilder pb, float x1, float y1, float h, float v) {
        pb.close(); pb.moveTo(x1, y1); pb.horizontalLineTo(h); pb.verticalLineTo(v);
    }

    /**
     * Parses a JSON array. Empty input returns null, and null input throws NullPointerException
     * from isEmpty.
     */
    public static JSONArray parseJsonObject(String str) {
        // Empty text returns null here and never reaches fastjson2.
        if (str.isEmpty()) {
            return null;
        }
        // Parsing without an element type gives an untyped JSONArray holding the parsed elements.
        return JSON.parseArray(str);
    }

    /**
     * Empty text returns null, and null text throws NullPointerException.
     */
    public static <T> ArrayList<T> parseArray(Class<T> type, String text) {
        if (text.isEmpty()) {
            return null;
        }
        // The library's list is copied into a new ArrayList, so the caller always gets a mutable
        // ArrayList typed to T.
        return new ArrayList<>(JSON.parseArray(text, type));
    }

    /**
     * Unlike the other two parsers, this one returns null for both null and empty text.
     */
    public static <T> T parseObject(Class<T> type, String text) {
        // The null test has to come before isEmpty; that order sends null text to the null return
        // instead of throwing.
        if (text != null && !text.isEmpty()) {
            return JSON.parseObject(text, type);
        }
        return null;
    }

    /**
     * Null yields the single byte -81, which describeTypeCode names NULL.
     */
    public static byte[] encodeUtf8Bytes(String text) {
        // Produces fastjson2's binary JSONB encoding, not JSON text, so the bytes must be read
        // back with JSONB and not with JSON.
        return JSONB.toBytes(text);
    }

    /**
     * A null object is written as null.
     */
    public static String writeSearchHistoryJson(SearchHistory object, Filter filter, JSONWriter.Feature... features) throws IOException {
        // Serializes with one filter applied and any writer features; an empty features list gives
        // the library's default output.
        return JSON.toJSONString(object, filter, features);
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    public static String toJsonStringWithFilters(Object object, JSONWriter.Feature... features) {
        // A null object throws NullPointerException, unwrapped, as before.
        object.getClass();
        // Once the null check has passed, the object is written with the given features and no
        // filter.
        return JSON.toJSONString(object, features);
    }

    // Describes a binary type code as its type name followed by the code
    public static String describeTypeCode(byte tc) {
        // Every label ends in a space, so the code appended afterwards reads as, for example,
        // "NULL -81".
        String name;
        // The explicit cases cover every code from -111 through -1, and runs of codes share one
        // label: -108 to -92 all read ARRAY, -66 to -17 all read INT64, and -16 to -1 read INT32.
        switch (tc) {
            case -111: name = "BINARY "; break;
            case -110: name = "TYPED_ANY "; break;
            case -109: name = "REFERENCE "; break;
            case -108: case -107: case -106: case -105: case -104: case -103: case -102: case -101: case -100: case -99:
            case -98: case -97: case -96: case -95: case -94: case -93: case -92: name = "ARRAY "; break;
            case -91: name = "OBJECT_END "; break;
            case -90: name = "OBJECT "; break;
            case -89: name = "LOCAL_TIME "; break;
            case -88: name = "LOCAL_DATETIME "; break;
            case -87: name = "LOCAL_DATE "; break;
            case -86: name = "TIMESTAMP_WITH_TIMEZONE "; break;
            case -85: name = "TIMESTAMP_MILLIS "; break;
            case -84: name = "TIMESTAMP_SECONDS "; break;
            case -83: name = "TIMESTAMP_MINUTES "; break;
            case -82: name = "TIMESTAMP "; break;
            case -81: name = "NULL "; break;
            case -80: name = "FALSE "; break;
            case -79: name = "TRUE "; break;
            case -78: case -77: case -76: case -75: name = "DOUBLE "; break;
            case -74: case -73: name = "FLOAT "; break;
            case -72: case -71: name = "DECIMAL "; break;
            case -70: case -69: name = "BIGINT "; break;
            case -68: name = "INT16 "; break;
            case -67: name = "INT8 "; break;
            case -66: case -65: name = "INT64 "; break;
            case -64: case -63: case -62: case -61: case -60: case -59: case -58: case -57: name = "INT64 "; break;
            case -56: case -55: case -54: case -53: case -52: case -51: case -50: case -49: case -48: case -47:
            case -46: case -45: case -44: case -43: case -42: case -41: name = "INT64 "; break;
            case -40: case -39: case -38: case -37: case -36: case -35: case -34: case -33: case -32: case -31:
            case -30: case -29: case -28: case -27: case -26: case -25: case -24: case -23: case -22: case -21:
            case -20: case -19: case -18: case -17: name = "INT64 "; break;
            case -16: case -15: case -14: case -13: case -12: case -11: case -10: case -9: case -8: case -7:
            case -6: case -5: case -4: case -3: case -2: case -1: name = "INT32 "; break;
            // Codes 0 to 72 all read INT32 across the split ranges, and 73 to 121 read STR_ASCII.
            // Code 126 and any code below -111 match nothing, so they return only the decimal
            // number with no label; 126 gives "126" and -128 gives "-128".
            default:
                if (tc >= 0 && tc <= 47) name = "INT32 ";
                else if (tc >= 48 && tc <= 63) name = "INT32 ";
                else if (tc >= 64 && tc <= 71) name = "INT32 ";
                else if (tc == 72) name = "INT32 ";
                else if (tc >= 73 && tc <= 121) name = "STR_ASCII ";
                else if (tc == 122) name = "STR_UTF8 ";
                else if (tc == 123) name = "STR_UTF16 ";
                else if (tc == 124) name = "STR_UTF16LE ";
                else if (tc == 125) name = "STR_UTF16BE ";
                else if (tc == 127) name = "SYMBOL ";
                else return Integer.toString((int)tc);
        }
        // Reached only when a label was set, so tc 5 gives "INT32 5" and -81 gives "NULL -81".
        StringBuilder sb = new StringBuilder(name);
        return appendIntToBuilder(sb, (int)tc);
    }

    public static PathBuilder createMoveHorizontalLine(float mx, float my, float h, float lx, float ly) {
        // The new builder starts at (mx, my). Its x then moves by h, and a straight segment
        // follows to absolute (lx, ly); with mx 2 and h 3 the point is at x 5 before the line. The
        // builder is returned open so other helpers can extend it.
        PathBuilder pb = new PathBuilder();
        pb.moveTo(mx, my); pb.horizontalLineToRelative(h); pb.lineTo(lx, ly);
        return pb;
    }

    public static String appendIntToBuilder(StringBuilder sb, int code) {
        // Appends the decimal code and returns the whole buffer as a String; the builder keeps its
        // contents, so a second call would append after them.
        sb.append(Integer.toString(code));
        return sb.toString();
    }

    public static List closeVerticalRelHorizontalRel(PathBuilder pb, float v, float h) {
        // The relative steps offset from the current point: from (1, 1), v 4 and then h 2 reach
        // (3, 5) before close joins back to the subpath start.
        pb.verticalLineToRelative(v); pb.horizontalLineToRelative(h); pb.close();
        // Returns the node list the builder has gathered across every call made on it, not only
        // the commands added here.
        return pb.getNodes();
    }

    public static List finishVerticalRelHorizontalVerticalClose(PathBuilder builder, float dy, float x, float y) {
        // Only this first step depends on the current point, because x and y below are absolute
        // coordinates.
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.close();
        return builder.getNodes();
    }

    public static List finishReflectiveCurveClose(PathBuilder builder, float controlX, float controlY, float x, float y) {
        // A reflective curve mirrors the previous curve's second control point to get its first
        // one, so its shape depends on the segment added just before this call.
        builder.reflectiveCurveTo(controlX, controlY, x, y);
        builder.close();
        return builder.getNodes();
    }

    public static void appendHorizontalRelVerticalHorizontalRel(PathBuilder pb, float h, float v, float hr) {
        pb.horizontalLineToRelative(h); pb.verticalLineToRelative(v); pb.horizontalLineToRelative(hr);
    }

    public static void appendHorizontalRelLineHorizontalRel(PathBuilder pb, float h1, float lx, float ly, float h2) {
        // The middle step is a relative diagonal: from (0, 0), h1 2 and then (lx 1, ly 3) reach
        // (3, 3) before h2 is added.
        pb.horizontalLineToRelative(h1); pb.lineToRelative(lx, ly); pb.horizontalLineToRelative(h2);
    }

    /**
     * Returns the builder open after three commands; the caller must add more segments or use a
     * finish helper to get the nodes.
     */
    public static PathBuilder createMoveLineRelVerticalRel(float x, float y, float dx, float dy, float dy2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.lineToRelative(dx, dy);
        builder.verticalLineToRelative(dy2);
        return builder;
    }

    public static List finishLineHorizontalRelClose(PathBuilder builder, float x, float y, float dx) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.close();
        return builder.getNodes();
    }

    public static List finishHorizontalRelVerticalRelLineClose(PathBuilder builder, float dx, float dy, float x, float y) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    public static void appendVerticalRelHorizontalRelVertical(PathBuilder pb, float vRel, float hRel, float vEnd) {
        // The last step is relative as well, so every coordinate depends on where the caller's
        // previous command ended.
        pb.verticalLineToRelative(vRel); pb.horizontalLineToRelative(hRel); pb.verticalLineToRelative(vEnd);
    }

    /**
     * Closes the current subpath and leaves the builder at (moveX, moveY), ready for the next
     * subpath.
     */
    public static void appendVerticalRelHorizontalRelCloseMove(PathBuilder builder, float dy, float dx, float moveX, float moveY) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.close();
        builder.moveTo(moveX, moveY);
    }

    public static void appendVerticalRelLineHorizontalRel(PathBuilder pb, float v, float lx, float ly, float h) {
        pb.verticalLineToRelative(v); pb.lineToRelative(lx, ly); pb.horizontalLineToRelative(h);
    }

    /**
     * The moveTo breaks the path into two separate subpaths, so the second horizontal segment
     * starts at moveX and is not joined to x.
     */
    public static void appendHorizontalMoveHorizontal(PathBuilder builder, float x, float moveX, float moveY, float x2) {
        builder.horizontalLineTo(x);
        builder.moveTo(moveX, moveY);
        builder.horizontalLineTo(x2);
    }

    public static void appendVerticalRelHorizontalRelVerticalRelHorizontal(PathBuilder builder, float dy, float dx, float dy2, float x) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy2);
        builder.horizontalLineTo(x);
    }

    /**
     * Starts at (mx, my) and offsets y by vh; after that, hOffset and vOffset are absolute
     * coordinates, not offsets, despite their names.
     */
    public static PathBuilder createUpHorizontalDown(float mx, float my, float vh, float hOffset, float vOffset) {
        PathBuilder pb = new PathBuilder();
        pb.moveTo(mx, my); pb.verticalLineToRelative(vh); pb.horizontalLineTo(hOffset); pb.verticalLineTo(vOffset);
        return pb;
    }

    /**
     * lineTo goes to an absolute point; then horizontalLineTo keeps that point's y, lineY, while
     * moving x to x.
     */
    public static List finishVerticalLineHorizontalClose(PathBuilder builder, float y, float lineX, float lineY, float x) {
        builder.verticalLineTo(y);
        builder.lineTo(lineX, lineY);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    public static void appendHorizontalVerticalHorizontalClose(PathBuilder builder, float x, float y, float x2) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x2);
        builder.close();
    }

    public static void appendHorizontalRelLineRelVertical(PathBuilder builder, float dx, float lineDx, float lineDy, float y) {
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(lineDx, lineDy);
        builder.verticalLineTo(y);
    }

    public static void appendVerticalHorizontalRelVerticalClose(PathBuilder builder, float y, float dx, float y2) {
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y2);
        builder.close();
    }

    public static void appendMoveVerticalHorizontalRel(PathBuilder pb, float mx, float my, float vy, float hx) {
        pb.moveTo(mx, my);
        pb.verticalLineTo(vy);
        pb.horizontalLineToRelative(hx);
    }

    public static void appendLineHorizontalRelClose(PathBuilder builder, float x, float y, float dx) {
        builder.lineTo(x, y);
        builder.horizontalLineToRelative(dx);
        builder.close();
    }

    public static void appendLineVerticalRelHorizontalRelClose(PathBuilder builder, float x, float y, float dy, float dx) {
        builder.lineTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.close();
    }

    /**
     * Each of the two relative vertical steps is measured from a different subpath: dy from the
     * caller's current point, dy2 from (moveX, moveY).
     */
    public static void appendVerticalRelCloseMoveVerticalRel(PathBuilder builder, float dy, float moveX, float moveY, float dy2) {
        builder.verticalLineToRelative(dy);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.verticalLineToRelative(dy2);
    }

    public static void appendHorizontalRelCloseMoveHorizontalRel(PathBuilder builder, float dx, float moveX, float moveY, float dx2) {
        builder.horizontalLineToRelative(dx);
        builder.close();
        builder.moveTo(moveX, moveY);
        builder.horizontalLineToRelative(dx2);
    }

    public static void appendMoveVerticalHorizontal(PathBuilder pb, float mx, float my, float v, float h) {
        pb.moveTo(mx, my); pb.verticalLineTo(v); pb.horizontalLineTo(h);
    }

    // Rethrows any throwable, checked or not, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast does nothing at run time because T is erased, so the throwable is
        // rethrown as it is, while the compiler sees only T.
        throw (T) thrown;
    }
}
