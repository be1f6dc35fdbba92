package com.sydalor.gf.go.lineend;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.GF2DIndexedPointGO;

import java.io.Serializable;

/**
 * This is an abstract class that implements some of GFLineEnd.
 */

public abstract class GFAbstractLineEnd implements GFLineEnd, Serializable
{
	protected GF2DIndexedPointGO line;
	protected int endPoint;

	/** Creates a LineEnd like the receiver. */
	public abstract GFLineEnd copyForLine();

	/** Copying hook that receives the new instance and returns it. */
	protected GFLineEnd copyForLineInto(GFLineEnd link) {
		return link;
	}

	/**
	 * Maps a point index to the stored end code. START_POINT (0) and END_POINT (-1) pass through
	 * unchanged; the last index n-1 maps to END_POINT. Any other index throws, so interior points
	 * cannot hold a line end.
	 */
	public static int getEndPointForIndex(GF2DIndexedPointGO line, int i) {
		switch (i) {
		case END_POINT : case START_POINT: return i;
		default :
			int n = line.getNumPoints();
			// The n > 0 test keeps an empty line from matching index -1 here. That case is already
			// handled above as END_POINT.
			if (n > 0 && i == n - 1) {
				return END_POINT;
			}
			throw new IllegalArgumentException("Invalid end point: " + i + " for line: " + line);
		}
	}

	public int getEndPointForIndex(int i) {
		return getEndPointForIndex(line, i);
	}

	/**
	 * Reverse of getEndPointForIndex. START_POINT stays 0, and END_POINT or the literal last index
	 * becomes n-1. For a 5-point line, END_POINT gives 4.
	 */
	public static int getIndexForEndPoint(GF2DIndexedPointGO line, int i) {
		switch (i) {
		case START_POINT: return i;
		default:
			int n = line.getNumPoints() - 1;
			// On an empty line n is -1, which equals END_POINT, so the call returns -1 instead of
			// throwing.
			if (i == n || i == END_POINT) {
				return n;
			}
			throw new IllegalArgumentException("Invalid end point: " + i + " for line: " + line);
		}
	}

	public int getIndexForEndPoint(int endPoint) {
		return getIndexForEndPoint(line, endPoint);
	}

	/** 
	 * The LineEnd has been, or is about to be, added to a line.
	 * It does not compute new attachment information.
	 */
	public void basicSetLine(GF2DIndexedPointGO line, int endPoint) {
		this.line = line;
		// With a null line nothing is converted and endPoint keeps its old value. Conversion needs
		// the line's point count.
		if (line != null) {
			this.endPoint = getEndPointForIndex(endPoint);
		}
	}

	public GF2DIndexedPointGO getLine() {return line;}

	public int getPointIndex() {
		return getIndexForEndPoint(endPoint);
	}

	public int getEnd() {return endPoint;}

	/**
	 * Line ends are only ever START_POINT or END_POINT, so anything not at the start is treated as
	 * the end.
	 */
	public int getOppositeEnd() {
		return (getEnd() == START_POINT ? END_POINT : START_POINT);
	}

	public GF2DPoint getPoint() {
		return getLine().getPoint(getPointIndex());
	}

	/** Your LineEnd may care when the Line changes so it can invoke the
	 *  Line's setLineEndAttachment: method. */
	public abstract void lineChanged();

	/** Subclasses must override. */
	public abstract GF2DRectangle displayBox();

	/** Subclasses probably should override this. */
	public boolean containsPoint(GF2DPoint p) {
		return displayBox().inside(p);
	}

	public float getTangentialTheta() {
		// The opposite end is passed so the line can measure the tangent toward its other end at
		// this point.
		return getLine().getTangentialTheta(getPointIndex(), getOppositeEnd());
	}

	/** @see GF2DIndexedPointGO#setLineEndAttachment(int, GF2DPoint). */
	protected void setLineEndAttachment(GF2DPoint worldPoint) {
		// The stored end code, not the point index, is passed to the line.
		getLine().setLineEndAttachment(endPoint, worldPoint);
	}

	/** 
	 * Displays the line end.
	 */
	public abstract void display(GFGraphics g);

	/** 
	 * This method displays the receiver's shape.
	 */
	public abstract void displayShape(GFGraphics g);
	public void basicSetManager(GFDrawingManager m) {}
	public void basicSetAllManagerAttributes(GFDrawingManager m) {}

}
