package com.sydalor.gf.base.geometry;

import java.awt.Polygon;
import java.io.Serializable;
import java.util.Vector;

/**
 * The points array is stored without copying by the array constructors; the editing methods build
 * new arrays and leave this one as it was.
 */
public class GF2DPolygon implements Serializable {
	public GF2DPoint[] points;
	protected GF2DRectangle bounds;

	public GF2DPolygon (GF2DPolygon theOther) {
		this(theOther.points);
	}

	/* Convert the awt thing to ours.
	 */
	public GF2DPolygon (Polygon theOther) {
		// Only the first npoints entries of the awt arrays are used.
		this(theOther.xpoints, theOther.ypoints, theOther.npoints);
	}

	public GF2DPolygon (GF2DPoint[] pts) {
		points = pts;
	}

	/* Less efficient, but avoids aliasing problems (insides of
	 * this and orig not being the same).
	 */
	public GF2DPolygon (GF2DPoint[] orig, int npoints) {
		points = new GF2DPoint[npoints];
		// Throws if npoints is larger than orig's length.
		System.arraycopy(orig, 0, points, 0, npoints);
	}

	public GF2DPolygon (float[] xpts, float[] ypts, int npoints) {
		this.points = new GF2DPoint[npoints];
		for (int i = 0; i < npoints; i++)
			points[i] = new GF2DPoint(xpts[i], ypts[i]);
	}

	public GF2DPolygon (int[] xpts, int[] ypts, int npoints) {
		this.points = new GF2DPoint[npoints];
		for (int i = 0; i < npoints; i++) {
			this.points[i] = new GF2DPoint((float)xpts[i], (float)ypts[i]);
		}
	}

	/* The Vector is supposed to contain GF2DPoints; anything else is
	 * skipped.
	 */
	public GF2DPolygon (Vector pts) {
		GF2DPoint[] tmp = new GF2DPoint[pts.size()];

		int j = 0;
		for (int i = 0; i < pts.size(); i++) {
			Object pt = pts.elementAt(i);
			if (pt instanceof GF2DPoint) {
				tmp[j++] = (GF2DPoint)pt;
			}
		}

		if (j == tmp.length) {
			points = tmp;
		} else {
			/* Trim to the number of points actually found.
			 */
			points = new GF2DPoint[j];
			System.arraycopy(tmp, 0, points, 0, j);
		}
	}

	/* Create a two-point line segment.
	 */
	public GF2DPolygon (GF2DPoint pt1, GF2DPoint pt2) {
		this.points = new GF2DPoint[2];
		this.points[0] = pt1;
		this.points[1] = pt2;
	}

	/**
	 * An empty point array leaves the minimum and maximum values reversed, so the resulting size
	 * is far below zero.
	 */
	protected void calculateBounds () {
		float minx =  Float.MAX_VALUE, miny =  Float.MAX_VALUE,
			  maxx = -Float.MAX_VALUE, maxy = -Float.MAX_VALUE;

		for (int i = 0; i < points.length; i++) {
			GF2DPoint curr = points[i];
			float xx = curr.x;
			minx = Math.min(minx, xx);
			maxx = Math.max(maxx, xx);
			xx = curr.y;
			miny = Math.min(miny, xx);
			maxy = Math.max(maxy, xx);
		}

		// One is added to each side so that points on the maximum edge fall inside: xs 0..4 give
		// width 5.
		bounds = new GF2DRectangle(minx, miny, 1.0f+maxx-minx, 1.0f+maxy-miny);
	}

	public GF2DRectangle getBoundingBox () {
		// Bounds are computed once and cached; points swapped into the public array afterwards are
		// not reflected.
		if (bounds == null) calculateBounds();
		return bounds;
	}

	public int getNumPoints () {
		return points.length;
	}

	/**
	 * Counts crossings of a ray going right from the point, using the even-odd rule.
	 */
	public boolean inside (float x, float y) {
		if (! this.getBoundingBox().inside(x, y)) return false;

		int crossings = 0;
		for (int i = 0; i < points.length; i++) {
			float x1 = points[i].x, y1 = points[i].y,
				  x2 = points[(i+1)%points.length].x,
				  y2 = points[(i+1)%points.length].y,
				  xdel = x2-x1, ydel = y2-y1;

			/* A horizontal line doesn't count.  A direct "push"
			 * from the right also must be counted.
			 */
			// An edge counts when the point's y lies between its ends, its larger y taken and its
			// smaller not, so a vertex shared by two edges is counted once.
			if ((y1 < y) != (y2 < y)) {
				float xpen = x-x1, ypen = y-y1;
				float t = ypen/ydel;
				// t is how far along the edge the crossing lies, and t*xdel > xpen means the
				// crossing is to the right of the point.
				if (t >= 0 && t <= 1 && t*xdel > xpen) crossings++;
			}
		}

		/* If we hit an even number of lines, we're outside.
		 */
		if (crossings%2 == 0) return false;
		else return true;
	}

	public boolean inside (GF2DPoint pt) {
		return this.inside(pt.x, pt.y);
	}

	public GF2DPolygon addPoint (GF2DPoint newPt) {
		GF2DPoint[] extpts = new GF2DPoint[points.length+1];
		System.arraycopy(points, 0, extpts, 0, points.length);
		extpts[points.length] = newPt;

		return new GF2DPolygon(extpts);
	}

	/* Inserts a point at the given index, shifting the later points
	 * back by one.
	 */
	public GF2DPolygon insertPoint (int thePlace, GF2DPoint newPoint) {
		GF2DPoint[] extpts = new GF2DPoint[points.length+1];
		// thePlace may be from 0 up to the point count; any other value throws.
		System.arraycopy(points, 0, extpts, 0, thePlace);
		System.arraycopy(points, thePlace, extpts, thePlace+1,
			points.length-thePlace);
		extpts[thePlace] = newPoint;

		return new GF2DPolygon(extpts);
	}

	/* Replaces the given point non-destructively; an index past the end
	 * returns this unchanged.
	 */
	public GF2DPolygon setPoint (int thePlace, GF2DPoint newPoint) {
		// A negative index is not caught here and throws.
		if (thePlace >= points.length) return this;

		GF2DPoint[] extpts = new GF2DPoint[points.length];
		System.arraycopy(points, 0, extpts, 0, points.length);
		extpts[thePlace] = newPoint;
		return new GF2DPolygon(extpts);
	}

	/* Removes the given point in a non-destructive fashion.
	 */
	public GF2DPolygon removePoint (int thePlace) {
		// An empty polygon or an out-of-range index throws.
		GF2DPoint[] extpts = new GF2DPoint[points.length-1];
		System.arraycopy(points, 0, extpts, 0, thePlace);
		System.arraycopy(points, thePlace+1, extpts, thePlace,
			points.length-thePlace-1);

		return new GF2DPolygon(extpts);
	}

	/* Gets the line segment from the point right before the point
	 * indicated to the point itself.
	 */
	public GF2DVector getLineSegment (int thePlace) {
		// thePlace must be at least 1; index 0 has no previous point.
		return new GF2DVector(points[thePlace-1], points[thePlace]);
	}

	/* Return the line segment which is closest to the point indicated.
	 * Return the endpoint of the GF2DVector which is the place of the
	 * nearest one.
	 */
	public int getClosestLineSegmentIndex (GF2DPoint where) {
		float mindist = Float.MAX_VALUE;
		int best = 0;

		// Starts at 1 because segment i ends at point i; this path does not include the closing
		// edge.
		for (int i = 1; i < points.length; i++) {
			GF2DVector thisOne = this.getLineSegment(i);
			float dist = thisOne.distanceTo(where);
			if (mindist > dist) {
				mindist = dist;
				best = i;
			}
		}
		// Fewer than two points returns 0, which is not a valid segment index.
		return best;
	}

	public GF2DPolygon translateBy (float dx, float dy) {
		GF2DPoint[] newPoints = new GF2DPoint[points.length];
		for (int i = 0; i < points.length; i++) {
			newPoints[i] = points[i].translateBy(dx, dy);
		}

		return new GF2DPolygon(newPoints);
	}

	public GF2DPolygon translateBy (GF2DPoint differential) {
		return this.translateBy(differential.x, differential.y);
	}
}
