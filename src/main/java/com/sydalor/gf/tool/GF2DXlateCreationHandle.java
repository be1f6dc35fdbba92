/*
 * Creation handle that places a new 2D object by its creation origin. Its locator sits at
 * creationOrigin() relative to the display-box center, and it draws a cross. When creation starts,
 * it translates the object so that the creation origin lands at the click. Dragging afterwards is
 * left to GF2DXlateHandle.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.connect.GFLocator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

/**
  * GF2DXlateCreationHandle
  *
  * A handle for customizing creation of 2D objects. The handle just tracks the owning
  * GFGO.  If you want it to display something specific to
  * your owning object, create a subclass and override basicDisplayAt()
  * in GFHandle.
  *
  *
  */

public class GF2DXlateCreationHandle extends GF2DXlateHandle implements GFCreationHandle {

protected GF2DXlateCreationHandle() {
	this(null);
}
public GF2DXlateCreationHandle(GF2DGO dgo) {
	this(dgo, defaultXRatio, defaultYRatio);
}
public GF2DXlateCreationHandle(GF2DGO dgo, float newXRatio, float newYRatio) {
	this(dgo, newXRatio, newYRatio, defaultDescription, defaultHandleExtent, defaultLimit, defaultSnapToGrid);
}

public GF2DXlateCreationHandle(GF2DGO dgo, float newXRatio, float newYRatio,
		String d, Dimension ext, boolean limit, boolean snap) {
	// The superclass gets a null locator, and copyOwnerInto then builds the locator from dgo. A
	// null dgo leaves the handle with no locator.
	super(null, newXRatio, newYRatio, d, ext, limit, snap);
	copyOwnerInto(this, dgo);
    handleColor = new Color(192, 0, 64);
}

public GFHandle copyForOwner(GFGO newOwner) {
	return copyForOwnerInto(new GF2DXlateCreationHandle(), newOwner);
}

protected GFHandle copyOwnerInto(GFHandle newHandle, GFGO owner) {
	// The owner must be a GF2DGO or null; other types throw ClassCastException here.
	newHandle.setLocator(this.getLocatorForOwner((GF2DGO) owner));
	return newHandle;
}
protected GFLocator getLocatorForOwner(GF2DGO owner) {
	if (owner == null) return null;
	return GFDisplayBoxLocator.atCenterRelative(owner, owner.creationOrigin());
}
public void basicDisplayAt(GFGraphics g, float worldX, float worldY) {
	Point pt = g.getWorldViewTransform().world2View(worldX, worldY);
	GFHandle.displayCrossGlyph(g.getGraphics(), pt, this.handleExtent, this.handleColor);
}

public void initializeCreationTarget(GFDrawingManager view, GFDrawingMouseEvent evt) {
	GF2DGO dgo = this.get2DOwner();
	if (dgo != null) {
		GF2DPoint delta = evt.getWorldLocation();
		// The delta is the click minus the creation origin. For example, an origin at (5,5) and a
		// click at (40,30) give a translation of (35,25).
		delta = delta.subtract(dgo.creationOrigin());
		dgo.translate(delta);
	}
}

}

/** End GF2DXlateCreationHandle **/
