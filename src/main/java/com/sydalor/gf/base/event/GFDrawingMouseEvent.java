/*
 * Adds view and world coordinates and hit testing to a drawing mouse event. The view position
 * comes straight from the AWT event. The world position is converted through the manager's
 * world-view transform on first use and cached. The hit-test methods pass that world point to the
 * manager's lookups for objects and handles.
 */
package com.sydalor.gf.base.event;

import com.sydalor.gf.base.GF2DWorldViewTransform;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.geometry.GF2DPoint;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class GFDrawingMouseEvent extends GFDrawingInputEvent {
/**
* World location of the mouse, computed on first use and cached.
*/
protected GF2DPoint worldLocation;

public GFDrawingMouseEvent(GFDrawingManager source,MouseEvent e) {
	super(source,e);
}
public int getClickCount() { return ((MouseEvent)awtEvent).getClickCount(); }

/**
 * These static fields are shared by every event, so changing them changes popup detection for all
 * mouse events.
 */
protected static int popupMask = InputEvent.BUTTON3_MASK;
protected static int popupID = MouseEvent.MOUSE_PRESSED;
/**
 * The event counts as a popup trigger only when it is a mouse press with the button-3 bit set in
 * its modifiers; a release with that bit returns false.
 */
public boolean isPopupTrigger() {
	if (getID() == popupID) {
		if (isPopupDown()) {
			return true;
		}
	}
	return false;
}
public boolean isPopupDown() {
	if ((getModifiers() & popupMask) == 0) {
		return false;
	}
	return true;
}

/**
* Return the manager's world-view transform.
*/
public GF2DWorldViewTransform getWorldViewTransform() {
	return getManager().getWorldViewTransform();
}
public Point getViewLocation() {
	return new Point(getViewX(),getViewY());
}
public int getViewX() { return ((MouseEvent)awtEvent).getX(); }
public int getViewY() { return ((MouseEvent)awtEvent).getY(); }
/**
 * Once cached, the point is not recomputed, so a change to the transform after the first call does
 * not show up in this event.
 */
public GF2DPoint getWorldLocation() {
	if (worldLocation == null) {
		worldLocation = getWorldViewTransform().view2World(getViewX(),getViewY());
	}
	return worldLocation;
}
public float getWorldX() {
	return getWorldLocation().x;
}
public float getWorldY() {
	return getWorldLocation().y;
}
/**
 * Hit tests use the world point, so they follow the current zoom and pan at the time the location
 * was first computed.
 */
public GFGO getGraphicObject() {
	return getManager().graphicObjectContaining(getWorldLocation());
}
public GFGOArray getGraphicObjects() {
	return getManager().graphicObjectsContaining(getWorldLocation());
}
public GFHandle getHandle() {
	return getManager().handleContaining(getWorldLocation());
}
public GFGOArray getHandles() {
	return getManager().handlesContaining(getWorldLocation());
}
public GFHandle getGraphicObjectHandle() {
	return getManager().graphicObjectHandleContaining(getWorldLocation());
}
public GFGOArray getGraphicObjectHandles() {
	return getManager().graphicObjectHandlesContaining(getWorldLocation());
}
}
