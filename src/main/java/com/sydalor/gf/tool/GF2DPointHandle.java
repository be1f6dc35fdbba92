/*
 * Drags one indexed point of its owner. On mouse down it records that point's current position. On
 * each drag it sets the point to the recorded position plus the mouse displacement, scaled by
 * xRatio and yRatio. The owner is found lazily from getOwner() and cached. A drag relies on the
 * preceding mouse down having set initialPoint and mouseDownEvent.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.connect.GFLocator;
import com.sydalor.gf.go.GF2DIndexedPointGO;

import java.awt.Dimension;

/**
  * GF2DPointHandle
  *
  * A handle for customizing manipulation of 2D objects with
  * indexed points in their definition.
  *
  *
  */

public class GF2DPointHandle extends GFHandle {
  /**
   * These shared defaults are read by the constructors that take no ratios, so changing them
   * affects only handles created afterwards.
   */
  public static float defaultXRatio = 1;
  public static float defaultYRatio = 1;

protected float xRatio;
protected float yRatio;
protected int pointIndex;
protected GF2DPoint initialPoint;
/**
 * Caches the owner, and is set only when getOwner() returns an indexed-point object. Nothing in
 * this class clears it.
 */
protected GF2DIndexedPointGO theOwner;
 
protected GF2DPointHandle() {
	this(null, 0);
}
public GF2DPointHandle(GFLocator locator, int whichPoint) {
	this(locator, whichPoint, defaultXRatio, defaultYRatio);
}
public GF2DPointHandle(GFLocator locator, int whichPoint, float newXRatio, float newYRatio) {
	this(locator, whichPoint, newXRatio, newYRatio, 
			defaultDescription, defaultHandleExtent, defaultLimit, defaultSnapToGrid);
}

public GF2DPointHandle(GFLocator locator, int whichPoint, float newXRatio, float newYRatio,
		String d, Dimension ext, boolean limit, boolean snap) {
	super(locator, d, ext, limit, snap);
	pointIndex = whichPoint;
	xRatio = newXRatio;
	yRatio = newYRatio;
}

public GFHandle copyForOwner(GFGO newOwner) {
	return copyForOwnerInto(new GF2DPointHandle(), newOwner);
}
/**
 * Copies the ratios and the point index onto the new handle. This method does not copy
 * initialPoint or theOwner, so the copy resolves its own owner.
 */
protected GFHandle copyForOwnerInto(GFHandle newHandle) {
	GF2DPointHandle nh = (GF2DPointHandle) newHandle;
	super.copyForOwnerInto(newHandle);
	nh.xRatio = this.xRatio;
	nh.yRatio = this.yRatio;
	nh.pointIndex = this.pointIndex;
	return newHandle;
}

public GF2DIndexedPointGO get2DIndexedPointOwner() {
	// If the owner is not an indexed-point object, this returns null and checks again on the next
	// call.
	if (theOwner == null) {
		GFGO myOwner = this.getOwner();
		if (myOwner instanceof GF2DIndexedPointGO) theOwner = (GF2DIndexedPointGO) myOwner;
	}
	return theOwner;
}
public GF2DPoint newPointFrom(GF2DPoint initialPt, float delta_x, float delta_y) {
	// The ratios scale each axis independently. For example, ratios 1 and 0 with a displacement of
	// (5,7) from (10,10) give (15,10), so the point moves only horizontally.
	delta_x = delta_x * xRatio;
	delta_y = delta_y * yRatio;
	float x = (initialPt.x + delta_x);
	float y = (initialPt.y + delta_y);
	return new GF2DPoint(x, y);
}

public void processMouseDown(GFDrawingMouseEvent fme) {
	super.processMouseDown(fme);
	GF2DIndexedPointGO go = get2DIndexedPointOwner();
	if (go != null) {
		this.initialPoint = go.getPoint(pointIndex);
		fme.setHandled(true);
	}
}
public void processMouseDrag(GFDrawingMouseEvent fme) {
	super.processMouseDrag(fme);
	// Displacement is measured from the mouse-down event, not the previous drag. Each drag
	// therefore recomputes from the original point, and rounding does not build up.
	GF2DPoint newPoint = newPointFrom(this.initialPoint, 
		(fme.getWorldX() - this.mouseDownEvent.getWorldX()),
		(fme.getWorldY() - this.mouseDownEvent.getWorldY()));
	GF2DIndexedPointGO owner = this.get2DIndexedPointOwner();
	if (owner != null) {
		owner.setPoint(pointIndex, newPoint);
		fme.setHandled(true);
	}
}

}

/** End GF2DPointHandle **/
