package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DPolygon;
import com.sydalor.gf.base.geometry.GF2DVector;
import com.sydalor.gf.connect.GF2DIndexedPointLocator;
import com.sydalor.gf.go.GFPolylineGO;

/**
	This <code>Tool</code> is used to move corners of a <code>GFPolylineGO</code>
	instance. Clicking on a line segment inserts a new corner which is then dragged.
	@see GFPolylineGO
	@see GFTool
*/
public class GFPolylineCornerTool extends GFTool {
	protected boolean snapCorners;
	protected boolean deleteCorners;
	protected boolean dragEndpoints;
  /**
   * Transient: drag state lives only between a mouse-down and its mouse-up.
   */
  private transient GFPolylineGO draggedPolylineGO;
  private transient int draggedPointIndex;
	
public GFPolylineCornerTool() {
	this(true, true, true);
	}
/**
	Instances are initialized with the specified
	values.
	@param <code>snapCorners</code> - if <code>true</code> new location of
		a dragged corner may snap to an adjacent corner.
	@param <code>deleteCorners</code> - if <code>true</code> and a corner
		is located more or less in line with the adjacent corners,
		corner will be removed.
	@param <code>dragEndpoints</code> - if <code>true</code> then endpoints
		of the polyline may be dragged resulting in new endpoints.
*/
public GFPolylineCornerTool(boolean snapCorners, boolean deleteCorners, boolean dragEndpoints){
	this.snapCorners	= snapCorners;
	this.deleteCorners	= deleteCorners;
	this.dragEndpoints	= dragEndpoints;
	}
protected void basicProcessMouseDown(GFDrawingMouseEvent e) {
	// Each press starts without the last drag's state, so a press on nothing drags nothing.
	draggedPolylineGO = null;
	draggedPointIndex = -1;
	GFHandle theHandle = e.getHandle();
	if ( theHandle != null
	  && theHandle.getOwner() instanceof GFPolylineGO
	  && theHandle.getLocator() instanceof GF2DIndexedPointLocator ) {
		draggedPolylineGO = (GFPolylineGO)theHandle.getOwner();
		draggedPointIndex = ((GF2DIndexedPointLocator)theHandle.getLocator()).getPointIndex();
		// Without endpoint dragging, indices 0 and n-1 are refused; e.g. with 5 points only
		// indices 1 to 3 are taken by a handle.
		if ( draggedPointIndex >= (getDragEndpoints() ? 0 : 1 )
		  && draggedPointIndex < ( draggedPolylineGO.getNumPoints() - (getDragEndpoints() ? 0 : 1)) ) {
			processMouseDownInDelegate( theHandle, e );
			e.setHandled(true);
			return;
			}
		}
	// A hit on the line body rather than a usable handle inserts a new corner there.
	GFGO theGO = e.getGraphicObject();
	if ( theGO instanceof GFPolylineGO ) {
		processMouseDownInPolylineGO( (GFPolylineGO)theGO, e );
		e.setHandled(true);
		return;
		}
	}
protected void basicProcessMouseUp(GFDrawingMouseEvent e) {
	// Only interior corners can be deleted or snapped, since both neighbours are needed.
	if ( draggedPointIndex >= 1
  && draggedPointIndex < ( draggedPolylineGO.getNumPoints() - 1) ) {
		// Deletion wins over snapping: a corner removed here is never snapped.
		if ( getDeleteCorners() && checkPointsInline() ) {
			draggedPolylineGO.unselect();
			// The object is unselected around the change so its handles are rebuilt for the new
			// point count.
			GF2DPolygon thePolygon = draggedPolylineGO.getPolygon()
			                                          .removePoint(draggedPointIndex);
			draggedPolylineGO.setPolygon(thePolygon);
			draggedPolylineGO.select();
			}
		else
			if ( getSnapCorners() ) {
				// snap targets for X and Y; none are detected, so no snapping takes place
				boolean XonPrevious,YonPrevious,XonNext,YonNext;
				XonPrevious = YonPrevious = XonNext = YonNext = false;
	if ( XonPrevious || YonPrevious || XonNext || YonNext ) {
		GF2DPolygon thePolygon = draggedPolylineGO.getPolygon();
		GF2DPoint theOldPreviousPoint = thePolygon.points[draggedPointIndex-1];
		GF2DPoint theOldPoint =	thePolygon.points[draggedPointIndex];
		GF2DPoint theOldNextPoint = thePolygon.points[draggedPointIndex+1];
		GF2DPoint theNewPoint = new GF2DPoint(
			XonPrevious ? theOldPreviousPoint.x : ( XonNext ? theOldNextPoint.x : theOldPoint.x ),
			YonPrevious ? theOldPreviousPoint.y : ( YonNext ? theOldNextPoint.y : theOldPoint.y ));
		GF2DPolygon newPolygon = thePolygon.setPoint(draggedPointIndex, theNewPoint);
	  draggedPolylineGO.setPolygon(newPolygon);
		}
			}
		}
	}
private boolean checkPointsInline() {
	GF2DPoint pp = draggedPolylineGO.getPoint(draggedPointIndex - 1); // previous
	GF2DPoint np = draggedPolylineGO.getPoint(draggedPointIndex + 1); // next
	GF2DPoint cp = draggedPolylineGO.getPoint(draggedPointIndex);
	GF2DVector p = new GF2DVector(pp);
	GF2DVector c = new GF2DVector(cp);
	GF2DVector n = new GF2DVector(np);
	GF2DVector v1 = c.subtract(p);
	GF2DVector v2 = n.subtract(c);
	// Compares the lengths of the two segments meeting at the corner, within 0.05, and returns
	// true when they are about equal.
	return( v1.normEuklid().equals(0.05f,v2.normEuklid()) );
	}
/**
	Returns <code>true</code> if this tool is
	instructed to delete corners of <code>PolylineGO</code>s.
 
@return boolean		<code>true</code> if this tool
			allows deletion of points in a <code>PolylineGO</code>.
*/
public boolean getDeleteCorners() {
	return this.deleteCorners;
	}
/**
	Returns <code>true</code> if this tool is
	instructed to allow dragging endpoints of <code>PolylineGO</code>s.
 
@return boolean <code>true</code> if this tool
	allows dragging of endpoints as well as other points in a <code>PolylineGO</code>.
*/
public boolean getDragEndpoints() {
	return this.dragEndpoints;
	}
/**
	Returns <code>true</code> if this tool is
	instructed to snap points of <code>PolylineGO</code>s to match
	another line segment endpoint.
 
@return boolean <code>true</code> if this tool
	snap points to match line segments endpoints in a <code>PolylineGO</code>.
*/
public boolean getSnapCorners() {
	return this.snapCorners;
	}
protected void processMouseDownInPolylineGO(GFPolylineGO aPolylineGO,
	GFDrawingMouseEvent e) {
    aPolylineGO.unselect();        // will cause damage when selecting again ...
    GF2DPolygon polygon = aPolylineGO.getPolygon(); // copy of polygon
    // We introduce a new point and immediately start dragging it. This is done by
    // inserting it into the list of points and having the delegate take over the
    // drag.
    this.draggedPolylineGO = aPolylineGO; // cache for use in mouse dragged.
    // The new corner goes into the segment nearest the click, at that segment's index.
    this.draggedPointIndex = polygon.getClosestLineSegmentIndex( e.getWorldLocation() );
    aPolylineGO.setPolygon( polygon.insertPoint( draggedPointIndex, e.getWorldLocation() ) );
    aPolylineGO.select();
	 // The handle is taken from the event after select(), so the freshly inserted corner is
	 // dragged by the delegate.
	 processMouseDownInDelegate( e.getHandle(), e );
	}
/**
	Sets the value of the <code>deleteCorners</code>
	instance variable. If the value of <code>aBoolean</code>
	is <code>true</code>, a corner dragged in line with
	its adjacent corners is deleted.

@param aBoolean	<code>true</code> to allow
		deletion of corners on dragging.

*/
public void setDeleteCorners(boolean aBoolean) {
	this.deleteCorners = aBoolean;
	}
/**
	Sets the value of the <code>dragEndpoints</code>
	instance variable. If the value of <code>aBoolean</code>
	is <code>false</code>, only internal points can be moved.

@param aBoolean	<code>true</code> to allow
		dragging of endpoints.

*/
public void setDragEndpoints(boolean aBoolean) {
	this.dragEndpoints = aBoolean;
	}
/**
	Sets the value of the <code>snapCorners</code>
	instance variable. If the value of <code>aBoolean</code>
	is <code>false</code>, no snapping will occur on dragging
	of points.

@param aBoolean	<code>true</code> to allow
		dragging of corners to snap to
		other corners.
*/
public void setSnapCorners(boolean aBoolean) {
	this.snapCorners = aBoolean;
	}
}
