/*
 * Axis-aligned float rectangle stored as origin plus extent, with y growing downward (top is y,
 * bottom is y + height). Transforming and combining operations return results without writing to
 * this rectangle's fields. Constructors cache emptiness (non-positive width or height) through
 * computeEmpty. inside, intersection, intersects and union read that cached flag for this
 * rectangle but call isEmpty on the other one. Clipping a GF2DVector is passed on to the vector's
 * own Liang-Barsky routine.
 */
package com.sydalor.gf.base.geometry;

import java.awt.Rectangle;
import java.io.Serializable;

public class GF2DRectangle implements Serializable {
    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * Set by computeEmpty in the constructors that take values; assigning x, y, width or height
     * directly afterwards leaves it as it was, while isEmpty reads the current fields each time.
     */
    protected boolean empty;

    public GF2DRectangle() {
        super();
    }

    public GF2DRectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.computeEmpty();
    }

    public GF2DRectangle(GF2DRectangle bounds) {
        this(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public GF2DRectangle(GF2DPoint origin, GF2DDimension extent) {
        this(origin.x, origin.y, extent.width, extent.height);
    }

    /**
     * Accepts the two corners in either order; width and height are the differences between the
     * points chosen by the GF2DPoint helpers.
     */
    public GF2DRectangle(GF2DPoint corner1, GF2DPoint corner2) {
        GF2DPoint min = corner1.leftMostAndHighest(corner2);
        GF2DPoint max = corner1.rightMostAndLowest(corner2);
        this.x = min.x;
        this.y = min.y;
        this.width = max.x - min.x;
        this.height = max.y - min.y;
        this.computeEmpty();
    }

    public GF2DRectangle(Rectangle bounds) {
        this(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    public GF2DRectangle(float width, float height) {
        this(0, 0, width, height);
    }

    public GF2DRectangle(GF2DPoint origin) {
        this(origin.x, origin.y, 0, 0);
    }

    /**
     * Shared empty rectangle.
     */
    protected static GF2DRectangle emptyInstance = new GF2DRectangle(0, 0, -1, -1);

    /**
     * Returns the one shared instance, with width and height -1 so it tests empty; its fields are
     * public, so a write to it is seen by every caller.
     */
    public static GF2DRectangle getEmptyRectangle() {
        return emptyInstance;
    }

    public Rectangle asRectangle() {
        return this.toRectangle();
    }

    /**
     * Rounds each field separately with Math.round. For example, x 1.4 and width 1.4 become x 1
     * and width 1, so the right edge is 2 although 2.8 alone would round to 3.
     */
    public Rectangle toRectangle() {
        return new Rectangle(Math.round(x), Math.round(y),
                Math.round(width), Math.round(height));
    }

    /**
     * Grows every side by dx and dy, so width and height rise by twice the amounts: (10,10,20,20)
     * expanded by (2,3) gives (8,7,24,26). Negative amounts shrink it, which is how insetBy works,
     * and can drive width or height to zero or below, making the result empty.
     */
    public GF2DRectangle expandBy(float dx, float dy) {
        return new GF2DRectangle(this.x - dx, this.y - dy, width + 2 * dx, height + 2 * dy);
    }

    public GF2DRectangle expandBy(GF2DPoint vector) {
        return this.expandBy(vector.x, vector.y);
    }

    public GF2DRectangle expandBy(GF2DDimension vector) {
        return this.expandBy(vector.width, vector.height);
    }

    public GF2DRectangle insetBy(float dx, float dy) {
        return this.expandBy(-dx, -dy);
    }

    public GF2DRectangle insetBy(GF2DPoint vector) {
        return this.insetBy(vector.x, vector.y);
    }

    public GF2DRectangle insetBy(GF2DDimension vector) {
        return this.insetBy(vector.width, vector.height);
    }

    public GF2DRectangle translateBy(float dx, float dy) {
        return new GF2DRectangle(this.x + dx, this.y + dy, width, height);
    }

    public GF2DRectangle translateBy(GF2DPoint vector) {
        return this.translateBy(vector.x, vector.y);
    }

    protected void computeEmpty() {
        empty = (width <= 0 || height <= 0);
    }

    public boolean isEmpty() {
        return (width <= 0 || height <= 0);
    }

    public float bottom() {
        return y + height;
    }

    public GF2DPoint bottomCenter() {
        return new GF2DPoint(x + width / 2, y + height);
    }

    public GF2DPoint center() {
        return new GF2DPoint(x + width / 2, y + height / 2);
    }

    public GF2DDimension extent() {
        return new GF2DDimension(width, height);
    }

    /**
     * Edges count as inside, so on (0,0,10,10) the point (10,10) is inside; a rectangle whose
     * cached flag says empty contains no point.
     */
    public boolean inside(float xp, float yp) {
        if (empty) return false;

        return (xp >= x && xp <= (x + width) && yp >= y && yp <= (y + height));
    }

    public boolean inside(GF2DPoint p) {
        return inside(p.x, p.y);
    }

    /**
     * Containment is inclusive, so a rectangle equal to this one is inside it; false whenever
     * either rectangle is empty.
     */
    public boolean inside(GF2DRectangle other) {
        if (empty || other.isEmpty()) return false;

        return (other.x >= x &&
                other.y >= y &&
                other.x + other.width <= x + width &&
                other.y + other.height <= y + height);
    }

    /**
     * Takes the larger left and top and the smaller right and bottom: (0,0,10,10) with (5,5,10,10)
     * gives (5,5,5,5). Disjoint inputs give a negative size rather than null; with (20,0,5,5) the
     * width is 10 - 20 = -10, so the result is empty. An empty input yields a fresh zero-size
     * rectangle at the origin.
     */
    public GF2DRectangle intersection(GF2DRectangle r) {
        if (empty || r.isEmpty()) return new GF2DRectangle(0, 0, 0, 0);

        float tx1 = x;
        float ty1 = y;
        float rx1 = r.x;
        float ry1 = r.y;
        float tx2 = tx1; tx2 += width;
        float ty2 = ty1; ty2 += height;
        float rx2 = rx1; rx2 += r.width;
        float ry2 = ry1; ry2 += r.height;

        tx1 = Math.max(tx1, rx1);
        ty1 = Math.max(ty1, ry1);
        tx2 = Math.min(tx2, rx2);
        ty2 = Math.min(ty2, ry2);

        tx2 -= tx1;
        ty2 -= ty1;

        return new GF2DRectangle(tx1, ty1, tx2, ty2);
    }

    /**
     * Null when this rectangle is empty; otherwise the clipper's result, which is also null for a
     * segment wholly outside.
     */
    public GF2DVector intersection(GF2DVector vector) {
        if (empty) return null;
        return vector.liangBarskyClipTo(this);
    }

    /**
     * Unlike inside, shared edges do not count: (0,0,10,10) and (10,0,5,5) meet at x 10, so
     * other.x >= x + width holds and the result is false.
     */
    public boolean intersects(GF2DRectangle other) {
        if (empty || other.isEmpty()) return false;

        return !(other.x + other.width <= x
                || other.y + other.height <= y
                || other.x >= x + width
                || other.y >= y + height);
    }

    public float left() {
        return x;
    }

    public GF2DPoint leftBottom() {
        return new GF2DPoint(x, y + height);
    }

    public GF2DPoint leftCenter() {
        return new GF2DPoint(x, y + height / 2);
    }

    public GF2DPoint leftTop() {
        return new GF2DPoint(x, y);
    }

    public float right() {
        return x + width;
    }

    public GF2DPoint rightBottom() {
        return new GF2DPoint(x + width, y + height);
    }

    public GF2DPoint rightCenter() {
        return new GF2DPoint(x + width, y + height / 2);
    }

    public GF2DPoint rightTop() {
        return new GF2DPoint(x + width, y);
    }

    public float top() {
        return y;
    }

    public GF2DPoint topCenter() {
        return new GF2DPoint(x + width / 2, y);
    }

    /**
     * When one side is empty the other is returned as the same object, not a copy. Otherwise this
     * is the smallest cover of both: (0,0,2,2) with (5,1,1,4) gives (0,0,6,5).
     */
    public GF2DRectangle union(GF2DRectangle other) {
        if (empty) return other;
        if (other.isEmpty()) return this;

        float left = Math.min(x, other.x);
        float right = Math.max(x + width, other.x + other.width);
        float top = Math.min(y, other.y);
        float bottom = Math.max(y + height, other.y + other.height);

        return new GF2DRectangle(left, top, right - left, bottom - top);
    }

    /**
     * There is no empty check, so an empty rectangle's own edges still take part. The shared empty
     * rectangle (0,0,-1,-1) with point (5,5) gives left 0, right max(-1,5) = 5, top 0 and bottom
     * 5, hence (0,0,5,5).
     */
    public GF2DRectangle union(GF2DPoint p) {
        float left = Math.min(x, p.x);
        float right = Math.max(x + width, p.x);
        float top = Math.min(y, p.y);
        float bottom = Math.max(y + height, p.y);

        return new GF2DRectangle(left, top, right - left, bottom - top);
    }

    public int hashCode() {
        // Adding 0 turns -0.0 into 0.0, which == in equals treats as the same, so both hash alike.
        int hash = 0;
        hash = hash * 37 + (new Float(this.x + 0.0f)).hashCode();
        hash = hash * 37 + (new Float(this.y + 0.0f)).hashCode();
        hash = hash * 37 + (new Float(this.width + 0.0f)).hashCode();
        hash = hash * 37 + (new Float(this.height + 0.0f)).hashCode();
        return hash;
    }

    /**
     * Compares all four floats exactly; the cached empty flag plays no part, and an instance of a
     * subclass never equals a plain GF2DRectangle.
     */
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        GF2DRectangle r = (GF2DRectangle) obj;
        return ((x == r.x) && (y == r.y) && (width == r.width) && (height == r.height));
    }

    public String toString() {
        StringBuffer res = new StringBuffer();
        res.append(this.getClass().getName());
        res.append("[org=").append(x).append(",").append(y).append(", ext=").append(width).append(",").append(height).append("]");
        return res.toString();
    }
}
