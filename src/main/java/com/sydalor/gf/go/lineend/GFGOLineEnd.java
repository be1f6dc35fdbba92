package com.sydalor.gf.go.lineend;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GF2DWorldViewTransform;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOParent;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DPolygon;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.GF2DIndexedPointGO;
import com.sydalor.gf.go.GFEllipseGO;
import com.sydalor.gf.go.GFPolylineGO;
import com.sydalor.gf.go.GFRectangleGO;

import java.awt.Color;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * An implementation of LineEnd that draws polymorphic shapes at the end of
 Lines. A GFGOLineEnd has both a shape and a
 * GFGOLineEndPolicy. The policy transforms (and may copy)
 * the shape when the Line changes.
 */

public class GFGOLineEnd extends GFAbstractLineEnd implements GFGOParent
{
	protected GF2DGO shape;
	protected GF2DGO displayedShape;
	protected GFGOLineEndPolicy lineEndPolicy;

	/** GFGOLineEnd(s, new GFSimpleLineEndPolicy()) */
	public GFGOLineEnd(GF2DGO shape) {
		// With the simple policy, the shape itself is centered on the point and is not copied.
		this(shape, new GFSimpleLineEndPolicy());
	}

	public GFGOLineEnd(GF2DGO shape, GFGOLineEndPolicy lineEndPolicy) {
		this.shape = shape;
		// The shape is parented to this line end before the policy is attached. Damage and manager
		// lookups from the shape go through this object.
		this.shape.basicSetParent(this);
		this.setLineEndPolicy(lineEndPolicy);
	}

	/** 
	 * Creates a LineEnd like the receiver. 
	 * The new LineEnd has shape and GFGOLineEndPolicy instances that are copies of the
	 * original's. */
	public GFLineEnd copyForLine() {
		// Shape and policy are both copied so the new line end shares no mutable state with this
		// one.
		GF2DGO shape = (GF2DGO)this.shape.copyForCreation();
		GFGOLineEndPolicy lineEndPolicy = this.lineEndPolicy.copyForLineEnd();
		return copyForLineInto(new GFGOLineEnd(shape, lineEndPolicy));
	}

	/**
	 * Convenient factory method for creating a circle for a line end.
	 */
	public static GFLineEnd newCircle(float radius, Color lineColor, Color fillColor) {
		GFEllipseGO ellipse = new GFEllipseGO(0.0f, 0.0f, radius, radius);
		ellipse.setLineColor(lineColor);
		ellipse.setFillColor(fillColor);
		return new GFGOLineEnd(ellipse, new GFSimpleLineEndPolicy());
	}

	/**
	 * Convienent factory method for creating a square for a line end.
	 */
	public static GFLineEnd newSquare(float side, Color lineColor, Color fillColor) {
		GFRectangleGO recty = new GFRectangleGO(0.0f, 0.0f, side, side);
		recty.setLineColor(lineColor);
		recty.setFillColor(fillColor);
		// A square snaps to both edges and corners.
		return new GFGOLineEnd(recty, new GFEdgeLineEndPolicy(true, true));
	}

	/**
	 * Convienent factory method for creating a diamond for a line end.
	 */
	public static GFLineEnd newDiamond(GF2DDimension d, Color lineColor, Color fillColor) {
	GF2DDimension half = d.divide(2.0f);
	// The points lie inside a box from (0,0) to (d.width, d.height), so the diamond is centered by
	// translateCenter, not rotated.
	GF2DPoint[] pts = {	new GF2DPoint(    0.0f, half.height),
											new GF2DPoint( half.width,     0.0f),
											new GF2DPoint(    d.width, half.height),
											new GF2DPoint( half.width, d.height)			
										};
		GFPolylineGO diamond = new GFPolylineGO(new GF2DPolygon(pts));
		diamond.makeClosed();
		diamond.setLineColor(lineColor);
		diamond.setFillColor(fillColor);
		// A diamond's extreme points are its edge midpoints, so corner snapping is turned off.
		return new GFGOLineEnd(diamond, new GFEdgeLineEndPolicy(true, false));
	}

	public static GFLineEnd newDiamond(float width, float height, Color lineColor, Color fillColor) {
		return newDiamond(new GF2DDimension(width, height), lineColor, fillColor);
	}

	/**
	 * Convenient factory method that adds an arbitrary, rotatable
	 * polyline GO to a line.
	 */
	public static GFLineEnd newRotatableLineEnd(GFPolylineGO pg, Color lineColor, Color fillColor) {
		pg.setLineColor(lineColor);
		pg.setFillColor(fillColor);
		return new GFGOLineEnd(pg, new GFArrowLineEndPolicy());
	}

	/**
	 * Convienent factory method for creating a rotatable diamond for a line end.
	 */
	public static GFLineEnd newRotatableDiamond(GF2DDimension d, Color lineColor, Color fillColor) {
		GF2DDimension half = d.divide(2.0f);
		// The points are centered on the origin, as the arrow policy's rotation about (0,0)
		// requires.
		GF2DPoint[] pts = {	new GF2DPoint(   -half.width,     0.0f),
											 	new GF2DPoint(    0.0f,    - half.height),
											 	new GF2DPoint( half.width,      0.0f),
											 	new GF2DPoint(     0.0f,  half.height)
										};
		GFPolylineGO diamond = new GFPolylineGO(new GF2DPolygon(pts));
		diamond.makeClosed();
		return newRotatableLineEnd(diamond, lineColor, fillColor);
	}

	public static GFLineEnd newRotatableDiamond(float width, float height, Color lineColor, Color fillColor) {
		return newRotatableDiamond(new GF2DDimension(width, height), lineColor, fillColor);
	}

	/**
	 * Convienent factory method for creating an arrow for a line end.
	 */
	public static GFLineEnd newArrow(GF2DDimension d, Color lineColor, Color fillColor, int lineWidth) {
		GFPolylineGO arrow = GFPolylineGO.newArrow(d);
		arrow.setLineWidth(lineWidth);
		return newRotatableLineEnd(arrow, lineColor, fillColor);
	}

	/**
	 * Convienent factory method for creating an arrow for a line end.
	 */
	public static GFLineEnd newArrow(GF2DDimension d, Color lineColor, Color fillColor) {
		return newRotatableLineEnd(GFPolylineGO.newArrow(d), lineColor, fillColor);
	}

	public static GFLineEnd newArrow(float width, float height, Color lineColor, Color fillColor) {
		return newArrow(new GF2DDimension(width, height), lineColor, fillColor);
	}

	public static GFLineEnd newArrow(float width, float height, Color lineColor, Color fillColor, int lineWidth) {
		return newArrow(new GF2DDimension(width, height), lineColor, fillColor, lineWidth);
	}

	public void basicSetLine(GF2DIndexedPointGO line, int endPoint) {
		super.basicSetLine(line, endPoint);
		// A removed line end drops its manager. A line without a manager leaves the current
		// manager in place.
		if (line == null) {
			this.basicSetManager(null);
		} else {
			GFDrawingManager m = line.getManager();
			if (m != null) {
				this.basicSetManager(m);
			}
		}
	}


	/** 
	 * Sets the LineEndPolicy. The LineEndPolicy is responsible
	 * for computing the actual displayed shape from shape.
	 * @see GFGOLineEndPolicy.
	 */
	 public void setLineEndPolicy(GFGOLineEndPolicy lineEndPolicy) {
		if (this.lineEndPolicy != null) {
			// The old policy's back-reference is cleared so it no longer points at this line end.
			this.lineEndPolicy.basicSetLineEnd(null);
		}
		this.lineEndPolicy = lineEndPolicy;
		// Throws a NullPointerException on a null policy, so a line end always has one.
		this.lineEndPolicy.basicSetLineEnd(this);
	}

	/** Get the GFGOLineEndPolicy. */
	public GFGOLineEndPolicy getLineEndPolicy() { 
		return this.lineEndPolicy;
	}

	/**
	 * Asks the policy for the displayed shape and reparents it
	 * if it differs from the current one.
	 */
	public void lineChanged() {
		// Until this runs, displayedShape is null, and displayBox, display and displayShape would
		// fail.
		GF2DGO tmp = this.lineEndPolicy.computeDisplayedGO(this.shape);
		if (tmp != this.displayedShape) {
			// The base shape is never unparented, even when a policy had been returning it
			// directly.
			if (this.displayedShape != null && this.displayedShape != this.shape) {
				this.displayedShape.basicSetParent(null);
			}
			this.displayedShape = tmp;
			// When the policy returns the shape itself, it keeps its parent from the constructor.
			if (this.displayedShape != this.shape) {
				this.displayedShape.basicSetParent(this);
			}
		}
	}
	public GF2DRectangle displayBox() {
		return this.displayedShape.displayBox();
	}

	/** 
	 * Displays the displayed shape.
	 */
	public void display(GFGraphics g) {
		this.displayedShape.display(g);
	}

	/** This method displays the receiver's shape. */
	public void displayShape(GFGraphics g) {
		this.displayedShape.display(g);
	}

	public void basicSetManager(GFDrawingManager m) {
		super.basicSetManager(m);
		this.shape.basicSetManager(m);
		// When the displayed shape is the shape itself, it is not told twice.
		if (this.displayedShape != null && this.displayedShape != this.shape) {
			this.displayedShape.basicSetManager(m);
		}
	}

	public void basicSetAllManagerAttributes(GFDrawingManager m) {
		super.basicSetAllManagerAttributes(m);
		this.shape.basicSetAllManagerAttributes(m);
		if (this.displayedShape != null && this.displayedShape != this.shape) {
			this.displayedShape.basicSetAllManagerAttributes(m);
		}
	}

	/** Ends the containment. */
	public boolean basicRemove(GFGO shape) {
		GF2DIndexedPointGO line = this.getLine();
		if (line != null && (shape == this.shape || shape == this.displayedShape)) {
			// Detaching goes through the line so the line clears its own reference to this end.
			line.setLineEnd(this.getEnd(), null);
			return true;
		}
		return false;
	}

	/* ------------------------------------------------------
	 * Implementation of the GFGOParent interface. 
	 * ------------------------------------------------------
	 */
	/**
	 * Accesses the line and invokes its damageRegion: method.
	 */
	public void damageRegion(GF2DRectangle damageRect) {
		GFGO line = this.getLine();
		if (line != null) {
			line.damageRegion(damageRect);
		}
	}

	/**
	 * Accesses the line and invokes its getManager method.
	 */
	public GFDrawingManager getManager() {
		GFGO line = this.getLine();
		if (line == null) {
			return null;
		} else {
			return line.getManager();
		}
	}

	/**
	 * Accesses the line and invokes its getWorldViewTransform method.
	 */
	public GF2DWorldViewTransform getWorldViewTransform() {
		GFGO line = this.getLine();
		if (line == null) {
			// With no line, a fresh default transform is returned instead of null.
			return new GF2DWorldViewTransform();
		} else {
			return line.getWorldViewTransform();
		}
	}

	private void readObject(ObjectInputStream aStream) throws IOException, ClassNotFoundException {
		aStream.defaultReadObject();
		// Parent links are set again after deserialization so shapes read from the stream point
		// back to this line end.
		this.shape.basicSetParentAttribute(this);
		if (displayedShape != null && displayedShape != shape) {
			this.displayedShape.basicSetParentAttribute(this);
		}
	}

}
