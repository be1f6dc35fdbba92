/*
 * Directed float line segment from p1 to p2, used for measuring, hit-testing points and clipping
 * against a GF2DRectangle. Operations return new vectors. The point-pair constructor stores the
 * given points themselves in the public fields. includes combines distanceTo, the perpendicular
 * distance to the infinite line, with projectR, the position of the foot of that perpendicular
 * along the segment. liangBarskyClipTo runs lbClipTest four times over one shared
 * GFLiangBarskyClipTestValues, narrowing the window [u1, u2] before cutting the endpoints.
 */
package com.sydalor.gf.base.geometry;

import java.awt.Point;
import java.io.Serializable;

public class GF2DVector implements Serializable {
    public GF2DPoint p1;
    public GF2DPoint p2;
    public GF2DVector(GF2DPoint p1, GF2DPoint p2) {
        this.p1 = p1;
        this.p2 = p2;
    }

    public GF2DVector(Point p1, Point p2) {
        this(new GF2DPoint(p1), new GF2DPoint(p2));
    }

    public GF2DVector(float xp1, float yp1, float xp2, float yp2) {
        this(new GF2DPoint(xp1, yp1), new GF2DPoint(xp2, yp2));
    }

    public GF2DVector(GF2DVector copy) {
        this(new GF2DPoint(copy.p1), new GF2DPoint(copy.p2));
    }

    /**
     * Starts at the origin, so the vector is defined by its end point alone.
     */
    public GF2DVector(GF2DPoint pEnd) {
        this(new GF2DPoint(0, 0), pEnd);
    }

    public GF2DVector translateBy(float xValue, float yValue) {
        return new GF2DVector(p1.translateBy(xValue, yValue), p2.translateBy(xValue, yValue));
    }

    public GF2DVector translateBy(GF2DPoint v) {
        return this.translateBy(v.x, v.y);
    }

    /**
     * Dot product of pt - p1 with p2 - p1, divided by the squared length. 0 means the foot is at
     * p1, 1 at p2, and values outside [0,1] lie beyond the ends. For p1 (0,0), p2 (10,0) and pt
     * (5,3) it is 50/100 = 0.5. A zero-length segment gives 0/0, which is NaN.
     */
    public float projectR(GF2DPoint pt) {
        return ((p1.y - pt.y) * (p1.y - p2.y) -
                (p1.x - pt.x) * (p2.x - p1.x)) /
                lengthSquared();
    }

    public float projectR(Point pt) {
        GF2DPoint p = new GF2DPoint(pt);
        return this.projectR(p);
    }

    public float length() {
        return (float) Math.sqrt(this.lengthSquared());
    }

    public float lengthSquared() {
        float dx = p2.x - p1.x;
        float dy = p2.y - p1.y;
        return dx * dx + dy * dy;
    }

    /**
     * Angle from Math.atan2 of p2.subtract(p1), in radians within [-pi, pi].
     */
    public float getTheta() {
        GF2DPoint p = this.p2.subtract(this.p1);
        return (float) Math.atan2(p.y, p.x);
    }

    /**
     * Cross product divided by length, giving the distance to the infinite line through both ends,
     * not to the segment; the example above gives |(-3)(10) - (-5)(0)| / 10 = 3.
     */
    public float distanceTo(GF2DPoint pt) {
        return Math.abs(((p1.y - pt.y) * (p2.x - p1.x) - (p1.x - pt.x) * (p2.y - p1.y)) / length());
    }

    public float distanceTo(Point pt) {
        GF2DPoint p = new GF2DPoint(pt);
        return this.distanceTo(p);
    }

    /** Returns true if the given point lies on this segment within a band of the given tolerance width. */
    public boolean includes(GF2DPoint pt, float tolerance) {
        // The tolerance is the band's full width, so half applies on each side; with tolerance 6
        // the point (5,3) above passes. For a zero-length segment both helpers give NaN, which
        // passes this test but fails the range check below, so the answer is false.
        if (distanceTo(pt) > tolerance / 2) return false;

        float r = projectR(pt);
        return (r >= 0 && r <= 1);
    }

    public boolean isHorizontal() {
        return (p1.y == p2.y);
    }

    public boolean isVertical() {
        return (p1.x == p2.x);
    }

    public GF2DPoint leftMostAndHighest() {
        return p1.leftMostAndHighest(p2);
    }

    public GF2DPoint rightMostAndLowest() {
        return p1.rightMostAndLowest(p2);
    }

    public GF2DVector add(GF2DVector v) {
        return new GF2DVector(p1.add(v.p1), p2.add(v.p2));
    }

    /**
     * Compares the length of the endpoint-wise difference from subtract against delta,
     * inclusively, so delta 0 requires a zero-length difference.
     */
    public boolean equals(float delta, GF2DVector v) {
        GF2DVector newVector = subtract(v);
        return (newVector.length() <= delta);
    }

    /**
     * Unit direction as a vector from the origin: p1 (1,1) and p2 (4,5) give deltas 3 and 4 and
     * length 5, hence end point (0.6, 0.8). A zero-length vector gives NaN coordinates.
     */
    public GF2DVector normEuklid() {
        float deltaX = p2.x - p1.x;
        float deltaY = p2.y - p1.y;
        return new GF2DVector(new GF2DPoint(deltaX / length(), deltaY / length()));
    }

    public GF2DVector subtract(GF2DVector v) {
        return new GF2DVector(p1.subtract(v.p1), p2.subtract(v.p2));
    }

    /**
     * One boundary test of the Liang-Barsky clipping algorithm.
     */
    protected boolean lbClipTest(float p, float q, GFLiangBarskyClipTestValues values) {
        boolean result = true;

        // Negative p means the segment enters across this boundary at r = q/p, which may only
        // raise u1; an r past u2 leaves nothing visible.
        if (p < 0) {
            float r = q / p;
            if (r > values.u2) {
                result = false;
            } else {
                if (r > values.u1) {
                    values.u1 = r;
                }
            }
        } else {
            // Positive p means the segment leaves here, so r may only lower u2, and an r below u1
            // rejects it.
            if (p > 0) {
                float r = q / p;
                if (r < values.u1) {
                    result = false;
                } else {
                    if (r < values.u2) {
                        values.u2 = r;
                    }
                }
            } else {
                // Zero p means the segment is parallel to this boundary; it is kept only if p1
                // lies on the inner side (q >= 0), and u1 and u2 stay unchanged.
                if (q < 0) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Clips this vector to the given rectangle using the Liang-Barsky
     * algorithm; returns null if it lies completely outside.
     */
    public GF2DVector liangBarskyClipTo(GF2DRectangle clipRect)
    {
        // Starting with the window 0 to 1 keeps the result within the original segment; each test
        // below narrows it in place, and any failing test ends the clip with null.
        GFLiangBarskyClipTestValues testValues = new GFLiangBarskyClipTestValues(0f, 1f);
        float deltaX = p2.x - p1.x;

        //Inside test 1
        if (!lbClipTest(-deltaX, p1.x - clipRect.left(), testValues)) return null;
        //Inside test 2
        if (!lbClipTest(deltaX, clipRect.right() - p1.x, testValues)) return null;

        // The left and right tests above used deltaX with q as the distance from p1 to those
        // edges; top and bottom repeat this with deltaY.
        float deltaY = p2.y - p1.y;

        //Inside test 3
        if (!lbClipTest(-deltaY, p1.y - clipRect.top(), testValues)) return null;
        //Inside test 4
        if (!lbClipTest(deltaY, clipRect.bottom() - p1.y, testValues)) return null;

        float clippedStartX = p1.x;
        float clippedStartY = p1.y;
        float clippedEndX   = p2.x;
        float clippedEndY   = p2.y;

        // The end is cut before the start because both are computed from clippedStartX and
        // clippedStartY, which must still equal p1 here. For (-5,5)-(15,5) in (0,0,10,10) the
        // tests give u1 0.25 and u2 0.75. The end becomes -5 + 0.75*20 = 10, then the start
        // becomes -5 + 0.25*20 = 0, giving (0,5)-(10,5).
        if (testValues.u2 < 1) {
            clippedEndX = clippedStartX + testValues.u2 * deltaX;
            clippedEndY = clippedStartY + testValues.u2 * deltaY;
        }
        if (testValues.u1 > 0) {
            clippedStartX = clippedStartX + testValues.u1 * deltaX;
            clippedStartY = clippedStartY + testValues.u1 * deltaY;
        }
        return new GF2DVector(clippedStartX, clippedStartY, clippedEndX, clippedEndY);
    }

    public String toString() {
        StringBuffer res = new StringBuffer();
        res.append(this.getClass().getName());
        res.append("[").append(p1).append(", ").append(p2).append("]");
        return res.toString();
    }



}
