package com.sydalor.gf.base.geometry;

import java.awt.Dimension;
import java.awt.Point;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public class GFPoint {
    private GFPoint() {
        super();
    }

    /** point with the smaller x and smaller y of two given points */
    public static Point leftMostAndHighest(Point p1, Point p2) {
        // Minimum is taken per axis, so the result may be neither input: (0,5) and (3,1) give
        // (0,1).
        return new Point(Math.min(p1.x, p2.x), Math.min(p1.y, p2.y));
    }

    /** point with the larger x and larger y of two given points */
    public static Point rightMostAndLowest(Point p1, Point p2) {
        return new Point(Math.max(p1.x, p2.x), Math.max(p1.y, p2.y));
    }

    /** abs extent for two given points */
    public static Dimension absExtent(Point p1, Point p2) {
        return new Dimension(Math.abs(p1.x - p2.x), Math.abs(p1.y - p2.y));
    }
}
