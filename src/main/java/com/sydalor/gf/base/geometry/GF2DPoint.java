package com.sydalor.gf.base.geometry;

import java.awt.Point;
import java.io.Serializable;

public class GF2DPoint implements Serializable {
	public float x, y;

	public GF2DPoint (float x, float y) {
		this.x = x;
		this.y = y;
	}

	public GF2DPoint (GF2DPoint pt) {
		this(pt.x, pt.y);
	}

	public GF2DPoint (Point pt) {
		this((float)pt.x, (float)pt.y);
	}

	/* Returns the closest Point approximation of this, possibly losing
	 * info.
	 */
	public Point toPoint () {
		return new Point(Math.round(x), Math.round(y));
	}

	public GF2DPoint unit () {
		// A zero-length point divides by zero and gives NaN components.
		return divide(r());
	}

	public GF2DPoint translateBy (float xchng, float ychng) {
		return add(xchng, ychng);
	}

	public GF2DPoint translateBy (GF2DPoint pt) {
		return add(pt);
	}

	/* A reasonable hash function for a 2D point is 37*h(x) + h(y), where
	 * the hash function h here will be Float.
	 */
	public int hashCode () {
		// Adding 0 turns -0.0 into 0.0, which == in equals treats as the same, so both hash alike.
		return 37*(new Float(x + 0.0f).hashCode()) + (new Float(y + 0.0f).hashCode());
	}

	public boolean equals (Object o) {
		if (this == o) return true;
		if (o == null || this.getClass() != o.getClass()) return false;
		GF2DPoint t = (GF2DPoint)o;

		// Because == is used, NaN coordinates are never equal, even to themselves.
		return x == t.x && y == t.y;
	}

	public boolean isAbove (GF2DPoint pt) {
		return isAbove(y, pt.y);
	}

	public boolean isBelow (GF2DPoint pt) {
		return isBelow(y, pt.y);
	}

	public boolean isLeftOf (GF2DPoint pt) {
		return isLeft(x, pt.x);
	}

	public boolean isRightOf (GF2DPoint pt) {
		return isRight(x, pt.x);
	}

	/**
	 * Combines the two points coordinate-wise, so the result need not be either input.
	 */
	public GF2DPoint leftMostAndHighest (GF2DPoint pt) {
		return new GF2DPoint(leftMost(x, pt.x), highest(y, pt.y));
	}

	public GF2DPoint leftMostAndLowest (GF2DPoint pt) {
		return new GF2DPoint(leftMost(x, pt.x), lowest(y, pt.y));
	}

	public GF2DPoint rightMostAndHighest (GF2DPoint pt) {
		return new GF2DPoint(rightMost(x, pt.x), highest(y, pt.y));
	}

	public GF2DPoint rightMostAndLowest (GF2DPoint pt) {
		return new GF2DPoint(rightMost(x, pt.x), lowest(y, pt.y));
	}

	/* Informally, the dimension from this to theOther, but it lets us
	 * know how wide/tall should be the box whose corners are these two
	 * points.
	 */
	public GF2DDimension absExtent (GF2DPoint theOther) {
		// For (1,5) and (4,2) this gives width 3 and height 3.
		return new GF2DDimension(Math.abs(x-theOther.x),
								  Math.abs(y-theOther.y));
	}

	/* These comparisons follow screen coordinate conventions: a smaller
	 * y coordinate is above a larger one, and a smaller x coordinate is
	 * left of a larger one.
	 */
	public static boolean isLeft (float x1, float x2) {
		return x1 < x2;
	}

	public static boolean isRight (float x1, float x2) {
		return x1 > x2;
	}

	public static boolean isAbove (float y1, float y2) {
		return y1 < y2;
	}

	public static boolean isBelow (float y1, float y2) {
		return y1 > y2;
	}

	public static float leftMost (float x1, float x2) {
		return Math.min(x1, x2);
	}

	public static float rightMost (float x1, float x2) {
		return Math.max(x1, x2);
	}

	public static float highest (float y1, float y2) {
		return Math.min(y1, y2);
	}

	public static float lowest (float y1, float y2) {
		return Math.max(y1, y2);
	}

	public GF2DPoint add (float dx, float dy) {
		return new GF2DPoint(x+dx, y+dy);
	}

	public GF2DPoint add (GF2DPoint pt) {
		return this.add(pt.x, pt.y);
	}

	public GF2DPoint add (GF2DDimension dim) {
		return this.add(dim.width, dim.height);
	}

	public GF2DPoint divide(float xdiv, float ydiv) {
		return new GF2DPoint(x/xdiv, y/ydiv);
	}

	public GF2DPoint divide (float div) {
		return this.divide(div, div);
	}

	public float dotProduct(GF2DPoint pt) {
		return x*pt.x + y*pt.y;
	}

	public GF2DPoint multiply(float xmult, float ymult) {
		return new GF2DPoint(x*xmult, y*ymult);
	}

	public GF2DPoint multiply (float mult) {
		return this.multiply(mult, mult);
	}

	public GF2DPoint subtract (float dx, float dy) {
		return new GF2DPoint(x-dx, y-dy);
	}

	public GF2DPoint subtract (GF2DPoint pt) {
		return this.subtract(pt.x, pt.y);
	}

	public GF2DPoint subtract (GF2DDimension dim) {
		return this.subtract(dim.width, dim.height);
	}

	public float r () {
		return (float)Math.sqrt(this.dotProduct(this));
	}

	public String toString () {
		return this.getClass().getName() + "[" + this.x + "," + this.y + "]";
	}
}
