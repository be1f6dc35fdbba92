/*
 * Creates a 2D object by rubber-banding. When creation starts, the object collapses to a zero-size
 * box at the click. Each drag reshapes it to the box spanned by the mouse-down anchor and the
 * current mouse corner. The handle's locator moves to whichever display-box corner lies on the
 * dragged side. When the gesture completes, an object whose drag stayed under both minimum sizes,
 * measured in view pixels, is removed as a mere click.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.base.geometry.GFPoint;
import com.sydalor.gf.connect.GFDisplayBoxLocator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

/**
  * GF2DReshapeCreationHandle
  *
  * A handle for customizing creation of 2D objects. The handle just tracks the owning
  * GFGO.  If you want it to display something specific to
  * your owning object, create a subclass and override basicDisplayAt()
  * in GFHandle.
  *
  *
  */

public class GF2DReshapeCreationHandle extends GFHandle implements GFCreationHandle {
  /**
   * The minimum sizes are in view pixels because completed() compares them against view
   * coordinates.
   */
  public static int defaultMinWidth = 10;
  public static int defaultMinHeight = 10;
  public int minWidth;
  public int minHeight;
  
/**
 * World and view copies of the anchor and the corner are kept together. The world pair shapes the
 * object, and the view pair drives the click test.
 */
protected GF2DPoint anchor = new GF2DPoint(0, 0);
protected Point viewAnchor = new Point(0, 0);
protected GF2DPoint corner = new GF2DPoint(0, 0);
protected Point viewCorner = new Point(0, 0);
protected GF2DGO theOwner;

protected GF2DReshapeCreationHandle() {
	this(null);
}
public GF2DReshapeCreationHandle(GF2DGO dgo) {
	this(dgo, defaultDescription, defaultHandleExtent, defaultLimit, defaultSnapToGrid);
}

public GF2DReshapeCreationHandle(GF2DGO dgo, String d, Dimension ext, boolean limit, boolean snap) {
	// The locator starts at the right-bottom corner; computeLocator replaces it during a drag. A
	// null dgo leaves no locator.
	super((dgo == null) ? null : GFDisplayBoxLocator.rightBottomOf(dgo), d, ext, limit, snap);
    handleColor = new Color(192, 0, 64);
	minWidth = defaultMinWidth;
	minHeight = defaultMinHeight;
}

public GFHandle copyForOwner(GFGO newOwner) {
	return copyForOwnerInto(new GF2DReshapeCreationHandle((GF2DGO) newOwner));
}
protected GFHandle copyForOwnerInto(GFHandle newHandle) {
	GF2DReshapeCreationHandle nh = (GF2DReshapeCreationHandle) newHandle;
	super.copyForOwnerInto(newHandle);
	nh.minWidth = this.minWidth;
	nh.minHeight = this.minHeight;
	return newHandle;
}

public GF2DGO get2DOwner() {
	if (theOwner == null) {
		GFGO myOwner = this.getOwner();
		if (myOwner instanceof GF2DGO) theOwner = (GF2DGO) myOwner;
	}
	return theOwner;
}

public void basicDisplayAt(GFGraphics g, float worldX, float worldY) {
	Point pt = g.getWorldViewTransform().world2View(worldX, worldY);
	GFHandle.displayCrossGlyph(g.getGraphics(), pt, this.handleExtent, this.handleColor);
}

protected void computeLocator() {
	GFDisplayBoxLocator loc;
	GF2DGO dgo = this.get2DOwner();
	if (dgo == null) return;
	// Picks the display-box corner on the same vertical and horizontal side of the anchor as the
	// dragged corner. This lets the handle follow drags in any direction.
	if (corner.isAbove(anchor)) {
		loc = (corner.isLeftOf(anchor)) ? GFDisplayBoxLocator.leftTopOf(dgo)
										: GFDisplayBoxLocator.rightTopOf(dgo);
	} else {
		loc = (corner.isLeftOf(anchor)) ? GFDisplayBoxLocator.leftBottomOf(dgo) 
										: GFDisplayBoxLocator.rightBottomOf(dgo);
	}
	this.setLocator(loc);
}

public void initializeCreationTarget(GFDrawingManager view, GFDrawingMouseEvent evt) {
	GF2DGO dgo = this.get2DOwner();
	if (dgo != null) {
		GF2DPoint here = evt.getWorldLocation();
		// The zero width and height make the object start as a point at the click, ready to grow
		// with the drag.
		dgo.reshape(here.x, here.y, 0, 0);
	}
}

public void processMouseDown(GFDrawingMouseEvent fme) {
	super.processMouseDown(fme);
	anchor = fme.getWorldLocation();
	viewAnchor = fme.getViewLocation();
	// The corner starts equal to the anchor. A click with no drag then yields a zero extent in
	// completed().
	corner = anchor;
	viewCorner = viewAnchor;
	fme.setHandled(true);
}
public void processMouseDrag(GFDrawingMouseEvent fme) {
	corner = fme.getWorldLocation();
	viewCorner = fme.getViewLocation();
	beginDamage();
	computeLocator();
	// The box is rebuilt from the anchor and the current corner on every drag, whichever direction
	// the mouse has moved.
	GF2DRectangle rect = new GF2DRectangle(
		anchor.leftMostAndHighest(corner),
		anchor.absExtent(corner));
	GF2DGO owner = this.get2DOwner();
	if (owner != null) {
		owner.reshape(rect.x, rect.y, rect.width, rect.height);
		fme.setHandled(true);
	}
	endDamage();
}
protected void completed() {
		// remove if drag was too small (a click)
	Dimension delta = GFPoint.absExtent(viewAnchor, viewCorner);
	// Removal needs both dimensions below the minimum. With the defaults, a 3-by-40 pixel drag
	// keeps the object, while a 3-by-4 one removes it.
	if ((delta.width < this.minWidth) && (delta.height < this.minHeight)) {
		this.getManager().remove(get2DOwner());
	}
}

}

/** End GF2DReshapeCreationHandle **/
