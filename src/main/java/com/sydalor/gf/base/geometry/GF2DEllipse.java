package com.sydalor.gf.base.geometry;

import java.awt.Rectangle;
import java.io.Serializable;

/**
 * Origin is the top-left of the bounding box and extent its size; the constructors store both
 * objects without copying them.
 */
public class GF2DEllipse implements Serializable {
	protected GF2DPoint     origin;
	protected GF2DDimension extent;

	public GF2DEllipse () {
		this(0.0f, 0.0f, 0.0f, 0.0f);
	}

	public GF2DEllipse (float x, float y, float width, float height) {
		this(new GF2DPoint(x, y), new GF2DDimension(width, height));
	}

	public GF2DEllipse (GF2DRectangle rect) {
		this(rect.leftTop(), rect.extent());
	}

	public GF2DEllipse (Rectangle rect) {
		this((float)rect.x, (float)rect.y, (float)rect.width,
			(float)rect.height);
	}

	public GF2DEllipse (GF2DPoint org, GF2DDimension ext) {
		origin = org;
		extent = ext;
	}

	/* Make an ellipse fitting inside the rectangle formed by corner1 and
	 * corner2.
	 */
	public GF2DEllipse (GF2DPoint corner1, GF2DPoint corner2) {
		// The rectangle built from two corners sets the box, so the corners may be given in any
		// order.
		this(new GF2DRectangle(corner1, corner2));
	}

	/**
	 * Grows each side by the given amount, so the total size grows by twice that: width 10
	 * expanded by 2 becomes 14, with the origin moved 2 left.
	 */
	public GF2DEllipse expandBy (float xchng, float ychng) {
		return new GF2DEllipse(origin.translateBy(-xchng, -ychng),
			extent.add(2.0f*xchng, 2.0f*ychng));
	}

	public GF2DEllipse translateBy (float dx, float dy) {
		return new GF2DEllipse(origin.translateBy(dx, dy), extent);
	}

	public GF2DPoint center () {
		// Center is origin plus half the extent: origin (0,0) with extent (4,2) gives (2,1).
		return origin.add(extent.divide(2.0f));
	}

	public GF2DDimension extent () {
		return extent;
	}

	public GF2DRectangle getBoundingBox () {
		return new GF2DRectangle(origin, extent);
	}

	public boolean inside (float x, float y) {
		float a = extent.width/2.0f;
		float b = extent.height/2.0f;
		/* Offset from the center, checked against the ellipse equation
		 * (dx/a)^2 + (dy/b)^2 <= 1.
		 */
		float dx = x - (origin.x + a);
		float dy = y - (origin.y + b);

		// With a zero width or height this divides by zero, giving NaN or Infinity, and the point
		// is then never reported inside.
		return dx*dx/(a*a) + dy*dy/(b*b) <= 1.0f;
	}

	public boolean inside (GF2DPoint pt) {
		return inside(pt.x, pt.y);
	}

	/* Returns whether the ellipse and the rectangle share at least one
	 * common point.
	 */
	public boolean intersects (GF2DRectangle r) {
		/* Clip the rectangle to the ellipse's bounding box, then look
		 * for overlaps between its edges and the ellipse's chords along
		 * those edges.
		 */

		GF2DRectangle bbox = this.getBoundingBox().intersection(r);
		// With no overlap with the bounding box there can be no common point, so the chord tests
		// are skipped.
		if (bbox.isEmpty()) return false;

		/* Check horizontal chords for top and bottom of rectangle.
		 */
		float[] ys = new float[] {bbox.top(), bbox.bottom()};
		for (int i = 0; i < ys.length; i++) {
			GF2DVector chord = this.horizontalChord(ys[i]);
			if (chord == null) continue;
			float lf  = chord.leftMostAndHighest().x;
			float rf = chord.rightMostAndLowest().x;
			// Intersects when the rectangle's x range and the chord's x range overlap, meaning the
			// larger left end is not right of the smaller right end.
			if (! GF2DPoint.isRight(GF2DPoint.rightMost(bbox.left(), lf) ,
									 GF2DPoint.leftMost(bbox.right(), rf)))
				return true;
		}

		/* Check vertical chords for left and right of rectangle.
		 */
		float[] xs = new float[] {bbox.left(), bbox.right()};
		for (int i = 0; i < xs.length; i++) {
			GF2DVector chord = this.verticalChord(xs[i]);
			if (chord == null) continue;
			float tf = chord.leftMostAndHighest().y;
			float bf = chord.rightMostAndLowest().y;
			// The same overlap test along y; the smaller y value is the higher one, following
			// screen coordinates.
			if (! GF2DPoint.isBelow(GF2DPoint.lowest(bbox.top(), tf),
									 GF2DPoint.highest(bbox.bottom(), bf))) {
				return true;
			}
		}

		/* If we didn't find any of these (i.e. we passed through two
		 * non-overlapping subranges), we're not intersecting.
		 */
		return false;
	}

	/**
	 * Returns the chord at this x, or null when x falls outside the ellipse; the ends are at
	 * center y plus and minus b*sqrt(1-ratio).
	 */
	public GF2DVector verticalChord (float x) {
		float a  = extent.width/2.0f;
		float b = extent.height/2.0f;
		float xx = origin.x + a;
		float yy = origin.y + b;

		float ratio = (x-xx)*(x-xx)/(a*a);
		// A ratio above 1 means x lies past the left or right end of the ellipse.
		if (ratio > 1.0f) return null;

		float ylen = (float)Math.sqrt((1.0f-ratio)*b*b);
		return new GF2DVector(x, yy+ylen, x, yy-ylen);
	}

	/**
	 * For a=2, b=1 at center (2,1) and y=1, the ratio is 0 and the chord runs from x=4 to x=0.
	 */
	public GF2DVector horizontalChord (float y) {
		float a  = extent.width/2.0f;
		float b = extent.height/2.0f;
		float xx = origin.x + a;
		float yy = origin.y + b;

		float ratio = (y-yy)*(y-yy)/(b*b);
		if (ratio > 1.0f) return null;

		float xlen = (float)Math.sqrt((1.0f-ratio)*a*a);
		/* Starting at the right-most point */
		return new GF2DVector(xx+xlen, y, xx-xlen, y);
	}

	public int hashCode () {
		// Built from center and extent, which fix origin uniquely, so this matches equals.
		return 37*this.center().hashCode() + this.extent().hashCode();
	}

	public boolean equals (Object o) {
		if (this == o) return true;
		if (o == null || this.getClass() != o.getClass()) return false;
		GF2DEllipse e = ((GF2DEllipse)o);		
		return this.center().equals(e.center()) &&
			this.extent().equals(e.extent());
	}

	public String toString () {
		return
			this.getClass().getName() +
			"[ctr=" + this.center() + ", ext=" + this.extent() + "]";
	}
}
