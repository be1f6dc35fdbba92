package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DPolygon;
import com.sydalor.gf.connect.GF2DIndexedPointLocator;
import com.sydalor.gf.go.GFPolylineGO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

/**
	A <code>GFPolylineCreationHandle</code> is a GFHandle always positioned at
	the <code>GFPolylineGO</code>'s last point
	and, when dragged, dynamically executes an algorithm allowing points to be
	added to the defining <code>GF2DPolygon</code> of the <code>GFPolylineGO</code>
	during its creation.
	@see GFPolylineGO
	@see GFSelectionTool
*/
public class GFPolylineCreationHandle extends GFHandle implements GFCreationHandle {
	protected GF2DPoint		initialPoint;
	protected boolean		creatingVertices = false;
	protected GF2DPoint		anchor = new GF2DPoint(0f, 0f);
	protected Point		viewAnchor = new Point(0,0);
	protected GF2DPoint		corner = new GF2DPoint(0f, 0f);
	protected GFPolylineGO		theOwner;
/*
	is owned by a GFPolylineGO and will cause that GO to
	modify its array of points.
*/
protected GFPolylineCreationHandle() { this(null); }
/**
	General constructor for a <code>GFPolylineCreationHandle</code>.
	@param aPolylineGO the <code>GFPolylineGO</code> associated with this handle
*/
public GFPolylineCreationHandle(GFPolylineGO aPolylineGO) {
	this(aPolylineGO, GFHandle.defaultDescription, GFHandle.defaultHandleExtent,
		GFHandle.defaultLimit, GFHandle.defaultSnapToGrid);
	}
/**
	General constructor for a <code>GFPolylineCreationHandle</code>.
	@param aPolylineGO the <code>GFPolylineGO</code> associated with this handle
	@param descr a descriptor of the handle.
	@param hExtent the size of the handle when displayed on screen.
	@param limit if <code>true</code>, limits the handle's dragging area to the associated <code>GO</code>'s <code>DashBox</code>.
	@param snap if <code>true</code> causes grid snapping when dragging the handle
*/
public GFPolylineCreationHandle(GFPolylineGO aPolylineGO, String descr, Dimension hExtent, boolean limit, boolean snap) {
	// The locator starts on the owner's last point; a null owner leaves the handle without one.
	super((aPolylineGO == null) ? null : new GF2DIndexedPointLocator(aPolylineGO, aPolylineGO.getNumPoints()-1),
		descr, hExtent, limit, snap);
	this.handleColor = new Color(192, 0, 64);
}
/**
	The method <code>copyForOwner</code> copies this handle for another <code>GFGO</code>.
	<code>GFPolylineCreationHandle</code>s only make sense for
	<code>GFPolylineGO</code>s to be created and the parameter <code>newOwner</code>
	is expected to be a <code>GFPolylineGO</code>.
	@see GFHandle
*/
public GFHandle copyForOwner(GFGO newOwner) {
	return copyForOwnerInto(new GFPolylineCreationHandle((GFPolylineGO)newOwner));
}
/** Returns the <code>GFPolylineGO</code> instance which owns the receiver after some checking. */

public GFPolylineGO getPolyOwner() {
	// The owner is cached once found; until then a non-polyline owner gives null on every call.
	if(theOwner == null){
		GFGO anOwner = getOwner();
		if(anOwner instanceof GFPolylineGO) this.theOwner = (GFPolylineGO) anOwner;
		}
	return this.theOwner;
	}
public void basicDisplayAt( GFGraphics g, float x, float y ) {
	displayCrossGlyph( g.getGraphics(), g.getWorldViewTransform().world2View( x, y ), handleExtent, handleColor );
	}
/**
	Resets the handle's locator to the points located at the nth index : n = anIndex
*/
protected void computeLocator(int anIndex) {
	if(getPolyOwner() == null) return;
	setLocator(new GF2DIndexedPointLocator(getPolyOwner(), anIndex));
	}
protected void computeLocator() {
	GFPolylineGO anOwner = getPolyOwner();
	if(anOwner == null) return;
	setLocator(new GF2DIndexedPointLocator(anOwner, anOwner.getNumPoints()-1) );
	}
/**
	Opens the polyline, makes sure it has at least one point and
	moves it so that its last point is at the mouse location.
	The handle's locator is then reset to the last point.
*/
public void initializeCreationTarget(GFDrawingManager dm, GFDrawingMouseEvent e) {
	GFPolylineGO anOwner = getPolyOwner();
	if(anOwner != null) {
		anOwner.makeOpen();
		// An empty polyline gets one point so the last-point lookup below has something to read.
		if (anOwner.getNumPoints() < 1){
			GF2DPoint pts[] = { new GF2DPoint(0f, 0f) };
			anOwner.setPolygon(new GF2DPolygon(pts));
		}
		GF2DPolygon aPoly = anOwner.getPolygon();
		GF2DPoint oldEndPoint = aPoly.points[ aPoly.getNumPoints() - 1 ];
		// Moves the whole polyline so its last point lands on the mouse, keeping the shape.
		anOwner.translate( e.getWorldLocation().subtract(oldEndPoint) );
		computeLocator();
		}
}
public void processMouseDown(GFDrawingMouseEvent e) {
	super.processMouseDown(e);
	GFPolylineGO owner = getPolyOwner();
	if(owner != null) {
	/* record the original mouse down event... this is useful in mouseDrag() */
		initialPoint = e.getWorldLocation();
		GF2DPolygon aPolygon = owner.getPolygon();
		owner.setPolygon( aPolygon.addPoint( initialPoint ));
		// The locator change is bracketed by damage calls so the old and new handle positions are
		// both repainted.
		beginDamage();
		computeLocator();
		endDamage();
		e.setHandled(true);
		}
	}
/**
	When the polyline handle is dragged, the polygon's last point is constantly
	recomputed.
*/
public void processMouseDrag(GFDrawingMouseEvent e) {
	GFPolylineGO owner = getPolyOwner();
	if(owner != null) {
		// The new point is the press point plus the drag offset, e.g. press (10,10), now (14,7)
		// gives offset (4,-3).
		GF2DPoint aPoint = e.getWorldLocation().subtract(mouseDownEvent.getWorldLocation());
		GF2DPoint newPoint = initialPoint.add(aPoint);
		owner.setPoint(owner.getNumPoints() - 1, newPoint);
		e.setHandled(true);
		}
	}
/**
 * Mouse-up places the last point exactly as a final drag would.
 */
public void processMouseUp(GFDrawingMouseEvent e) { processMouseDrag(e); }
/**
	A double click removes the last point and completes the creation.
*/
public void processMouseClick(GFDrawingMouseEvent e) {
	// A double click also pressed once more and added a point, so that extra last point is
	// dropped.
	if(e.getClickCount() == 2)
	{
		GFPolylineGO owner = getPolyOwner();
		if(owner != null) {
			GF2DPolygon aPoly = owner.getPolygon();
			beginDamage();
			// The handle moves to the new last point before the polygon shrinks.
			this.computeLocator(aPoly.getNumPoints()-2);
			endDamage();
			owner.setPolygon( new GF2DPolygon(aPoly.points, aPoly.getNumPoints()-1));
			}
		// Runs on any double click, even when the owner is not a polyline.
		complete();
		e.setHandled(true);
		}
	}
}
