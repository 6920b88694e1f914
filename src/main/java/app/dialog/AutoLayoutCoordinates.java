/*
 * Immutable value holder that pairs a list of placeables with a list of coordinates, a total
 * height and horizontal and vertical gaps, and builds equality, hashing and its text form from all
 * five fields.
 */
package app.dialog;

import java.util.ArrayList;

// AutoLayoutCoordinates - Flow layout coordinate data
public final class AutoLayoutCoordinates {
    /**
     * Raw lists are stored by reference as passed, with no copy, so later changes made through the
     * caller's list show up here and in equals and hashCode.
     */
    public final ArrayList placeables;
    public final ArrayList coordinates;
    public final int totalHeight;                  // total height
    public final int xGap;                         // horizontal gap
    public final int yGap;                         // vertical gap

    public AutoLayoutCoordinates(ArrayList placeables, ArrayList coordinates, int totalHeight, int xGap, int yGap) {
        this.placeables = placeables;
        this.coordinates = coordinates;
        this.totalHeight = totalHeight;
        this.xGap = xGap;
        this.yGap = yGap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AutoLayoutCoordinates)) return false;
        AutoLayoutCoordinates other = (AutoLayoutCoordinates) obj;
        // Lists are compared with ArrayList.equals, element by element and in order.
        return this.placeables.equals(other.placeables) && this.coordinates.equals(other.coordinates) &&
               this.totalHeight == other.totalHeight && this.xGap == other.xGap && this.yGap == other.yGap;
    }

    @Override
    public final int hashCode() {
        // The fields are folded with a 31 multiplier in declaration order; e.g. two empty lists
        // (hash 1 each) with zero height and gaps give 1, 32, 992, 30752, 953312.
        int result = placeables.hashCode();
        result = result * 31 + coordinates.hashCode();
        result = result * 31 + totalHeight;
        result = result * 31 + xGap;
        return result * 31 + yGap;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AutoLayoutCoordinates(placeables=").append(placeables)
                .append(", coordinates=").append(coordinates).append(", totalHeight=").append(totalHeight)
                .append(", xGap=").append(xGap).append(", yGap=").append(yGap).append(')').toString();
    }
}
