/*
 * Static integer helpers for AWT Point and Rectangle; the private constructor keeps the class from
 * being instantiated.
 */
package com.sydalor.gf.base.geometry;

import java.awt.Point;
import java.awt.Rectangle;

public class GFRectangle {
    private GFRectangle() {
        super();
    }

    public static final Point center(Rectangle r) {
        return GFRectangle.center(r.x, r.y, r.width, r.height);
    }

    public static final Point center(int x, int y, int width, int height) {
        // Adding 1 before halving rounds odd sizes up: width 5 puts the centre at x + 3, width 4
        // at x + 2.
        return new Point(x + (width + 1) / 2, y + (height + 1) / 2);
    }

    public static final boolean contains(Rectangle first, Rectangle second) {
        // Inclusive on every edge, with no emptiness check.
        return (second.x >= first.x
                && second.y >= first.y
                && second.x+second.width <= first.x+first.width
                && second.y+second.height <= first.y+first.height);
    }

    public static final Rectangle expandBy(Rectangle r, int x, int y) {
        // Works on a copy so the caller's rectangle is unchanged; grow moves each side outward by
        // x and y.
        Rectangle expanded = new Rectangle(r.x, r.y, r.width, r.height);

        expanded.grow(x, y);
        return expanded;
    }

    public static final Rectangle expandBy(Rectangle r, Point delta) {
        return GFRectangle.expandBy(r, delta.x, delta.y);
    }

    public static final Rectangle fromPoints(Point p1, Point p2) {
        // Per-axis minimum and maximum keep width and height non-negative in any corner order:
        // (8,1) and (2,5) give (2,1,6,4).
        Point topLeft = GFPoint.leftMostAndHighest(p1, p2);
        Point bottomRight = GFPoint.rightMostAndLowest(p1, p2);

        return new Rectangle(topLeft.x, topLeft.y,
                bottomRight.x - topLeft.x,
                bottomRight.y - topLeft.y);
    }
}
