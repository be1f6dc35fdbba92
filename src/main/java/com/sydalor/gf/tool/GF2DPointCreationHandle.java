/*
 * Handle used while creating a shape that is defined by indexed points. It binds to one point of
 * the new object through an indexed-point locator and draws itself as a cross. When creation
 * starts, it moves the whole object so that this point lands under the click. Dragging afterwards
 * uses the point-dragging behavior inherited from GF2DPointHandle.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.connect.GF2DIndexedPointLocator;
import com.sydalor.gf.connect.GFLocator;
import com.sydalor.gf.go.GF2DIndexedPointGO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

/**
  * GF2DPointCreationHandle
  *
  * A handle for customizing creation of 2D objects with
  * indexed points in their definition. The handle just tracks the owning
  * GFGO.  If you want it to display something specific to
  * your owning object, create a subclass and override basicDisplayAt()
  * in GFHandle.
  *
  *
  */

public class GF2DPointCreationHandle extends GF2DPointHandle implements GFCreationHandle {

protected GF2DPointCreationHandle() {
	this(null, 0);
}
public GF2DPointCreationHandle(GF2DIndexedPointGO dgo, int whichPoint) {
	this(dgo, whichPoint, defaultXRatio, defaultYRatio);
}
public GF2DPointCreationHandle(GF2DIndexedPointGO dgo, int whichPoint, float newXRatio, float newYRatio) {
	this(dgo, whichPoint, newXRatio, newYRatio, 
			defaultDescription, defaultHandleExtent, defaultLimit, defaultSnapToGrid);
}

public GF2DPointCreationHandle(GF2DIndexedPointGO dgo, int whichPoint, float newXRatio, float newYRatio,
		String d, Dimension ext, boolean limit, boolean snap) {
	// The superclass gets a null locator. copyOwnerInto then builds the real locator from dgo and
	// reads pointIndex, so the super call must set the index first. A null dgo leaves the handle
	// with no locator.
	super(null, whichPoint, newXRatio, newYRatio, d, ext, limit, snap);
	copyOwnerInto(this, dgo);
    // Replaces any color assigned during superclass construction.
    handleColor = new Color(192, 0, 64);
}

public GFHandle copyForOwner(GFGO newOwner) {
	return copyForOwnerInto(new GF2DPointCreationHandle(), newOwner);
}

protected GFHandle copyOwnerInto(GFHandle newHandle, GFGO owner) {
	// The owner must be a GF2DIndexedPointGO or null; any other type throws ClassCastException on
	// this cast.
	newHandle.setLocator(this.getLocatorForOwner((GF2DIndexedPointGO) owner, this.pointIndex));
	return newHandle;
}
protected GFLocator getLocatorForOwner(GF2DIndexedPointGO owner, int idx) {
	if (owner == null) return null;
	return new GF2DIndexedPointLocator(owner, idx);
}
public void basicDisplayAt(GFGraphics g, float worldX, float worldY) {
	Point pt = g.getWorldViewTransform().world2View(worldX, worldY);
	GFHandle.displayCrossGlyph(g.getGraphics(), pt, this.handleExtent, this.handleColor);
}

public void initializeCreationTarget(GFDrawingManager view, GFDrawingMouseEvent evt) {
	GF2DIndexedPointGO go = this.get2DIndexedPointOwner();
	if (go != null) {
		// The delta is the click position minus the tracked point's current position. Translating
		// by it shifts every point of the object. For example, a point at (10,10) and a click at
		// (30,25) give a delta of (20,15).
		GF2DPoint delta = evt.getWorldLocation();
		delta = delta.subtract(go.getPoint(this.pointIndex));
		go.translate(delta);
	}
}

}

/** End GF2DPointCreationHandle **/
