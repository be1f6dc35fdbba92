package com.sydalor.gf.base;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.connect.GFConnector;
import com.sydalor.gf.connect.GFLocator;
import com.sydalor.gf.go.event.GFGODamageListener;
import com.sydalor.gf.go.event.GFGOEvent;
import com.sydalor.gf.go.event.GFGOEventMulticaster;
import com.sydalor.gf.go.event.GFGOHandleEvent;
import com.sydalor.gf.go.event.GFGOHandleListener;
import com.sydalor.gf.go.event.GFGOMenuEvent;
import com.sydalor.gf.go.event.GFGOMetaEvent;
import com.sydalor.gf.go.event.GFGOMetaListener;
import com.sydalor.gf.go.event.GFGOSelectingEvent;
import com.sydalor.gf.go.event.GFGOSelectionListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 The GFGraphicObject is an abstract class that implements parts of the
 GFGO interface.
 */
public abstract class GFGraphicObject extends GFEventModel
	implements GFGO, Serializable {

protected static Color DefaultLineColor;
protected transient GFGOParent parent;
protected transient GFDrawingManager manager;

//-----------------------------------------------------------
// GFGraphicObject: Copy support
//-----------------------------------------------------------

public GFGO copyForCreation() {
	// Returns null here; subclasses that support creation by copying must override this.
	return null;
}

protected GFGO copyForCreationInto(GFGO target) {
	return target;	
}

//-----------------------------------------------------------
// GFGraphicObject: Parent/Manager
//-----------------------------------------------------------

/**
 *	Returns the parent of this graphic object
 */
public GFGOParent getParent() {
	return parent;
}
/**
 *	Sets the new parent of this graphic object. The manager changes as well.
 */
public void basicSetParent(GFGOParent newParent) {
	parent = newParent;
	// With no parent the manager is cleared as well, so a detached object no longer reports
	// selection or damages handles.
	if (parent == null) {
		if (manager != null) {
			basicSetManager(null);
		}
	} else {
		GFDrawingManager newManager = parent.getManager();
		// If the new parent has no manager, the old manager is kept rather than cleared.
		if (newManager != null) {
			basicSetManager(newManager);
		}
	}
}
/**
 * Set the parent of this graphic object without setting 
 * the manager.
 */
public void basicSetParentAttribute(GFGOParent newParent) {
	// Unlike basicSetParent, the manager is left as it was, so parent and manager can refer to
	// different drawings.
	parent = newParent;
}
/**
 *	Returns the containing container of this given graphic object. This is the direct
 *	parent. 
 */
public GFGOContainer getContainer() {
	GFGOParent curParent = getParent();
	if (curParent instanceof GFGOContainer) {
		return (GFGOContainer)curParent;
	}
	return null;
}
/**
 *	Sets the new manager of this graphic object
 */
public void basicSetManager(GFDrawingManager newManager) {
	manager = newManager;
}

public void basicSetAllManagerAttributes(GFDrawingManager newManager) {
	manager = newManager;
}
/**
 *	returns the manager of this object 
 */
public GFDrawingManager getManager() {
	return manager;
}
	
/**
 *	Check whether this is a open path GO.
 */
public boolean isOpenPathGO() {
	return false;
}

//-----------------------------------------------------------
// GFGraphicObject: Bounding Box Support
//-----------------------------------------------------------

public float displayBottom() {
	return displayBox().bottom();
}
public GF2DPoint displayBottomCenter() {
	return displayBox().bottomCenter();
}
public abstract GF2DRectangle displayBox();
/**
 * The center point of the display box of this graphic object.
 */
public GF2DPoint displayCenter() {
	return displayBox().center();
}
/**
 *	The extent of this graphic object.
 */
public GF2DDimension displayExtent() {
	return displayBox().extent();
}
/**
 *	The left x coordinate point of the display box
 */
public float displayLeft() {
	return displayBox().left();	
} 
/**
 *	Returns the left bottom corner
 */
public GF2DPoint displayLeftBottom() {
	return displayBox().leftBottom();
}
/**
 *	Returns the center on the left side of the rectangle
 */
public GF2DPoint displayLeftCenter() {
	return displayBox().leftCenter();
}
/**
 Returns the left top corner
 */
public GF2DPoint displayLeftTop() {
	return displayBox().leftTop();
}
/**
 *	The right x coordinate of the display box.
 */
public float displayRight() {
	return displayBox().right();
}
/**
 *	Returns the right bottom corner.
 */
public GF2DPoint displayRightBottom() {
	return displayBox().rightBottom();
}
/**
 *	Returns the center on the right side of the rectangle.
 */
public GF2DPoint displayRightCenter() {
	return displayBox().rightCenter();
}
/**
 *	Returns the right top corner.
 */
public GF2DPoint displayRightTop() {
	return displayBox().rightTop();
}

public float displayTop() {
	return displayBox().top();
}

public GF2DPoint displayTopCenter() {
	return displayBox().topCenter();
}

/**
 * Whether this graphic object is contained by a given rectangle.
 */
public boolean containedBy(GF2DRectangle rect) {
	// Containment is tested against the whole display box, not the exact shape.
	return rect.inside(displayBox());
}
/**
 * Tests wether this object contains a given point. Uses the current display box.
 */
public boolean containsPoint(GF2DPoint p) {
	return displayBox().inside(p);
}
public GFGO graphicObjectContaining(GF2DPoint point) {
	// Hit testing uses the display box, so a point inside the box but outside the drawn shape
	// still counts as a hit.
	if (containsPoint(point)) {
		return this;
	}
	return null;
}
public GFGOArray graphicObjectsContaining(GF2DPoint point) {
	GFUnsortedGOArray result = new GFUnsortedGOArray();
	if (containsPoint(point)) {
		result.add(this);
	}
	return result;
}
public boolean intersects(GF2DRectangle rect) {
	return rect.intersects(displayBox());
}
public GFGOArray graphicObjectsIntersecting(GF2DRectangle rect) {
	GFUnsortedGOArray result = new GFUnsortedGOArray();
	if (intersects(rect)) {
		result.add(this);
	}
	return result;
}
public boolean intersectsDisplay(GF2DRectangle rect) {
	return rect.intersects(displayBox());
}

//-----------------------------------------------------------
// GFGraphicObject: Display Support
//-----------------------------------------------------------

/**
 * Displays this object.
 */
public abstract void display(GFGraphics gc);
/**
 * Displays the shape of the item.
 */
public abstract void displayShape(GFGraphics gc);

//-----------------------------------------------------------
// GFGraphicObject: Damage Support
//-----------------------------------------------------------

/**
 * Damages the current display box without notifying the damage listeners.
 */
public void beginDamage() {
	// Marks the current display box and the handles for repaint without telling the damage
	// listeners; endDamage later repaints and does notify them.
	damagedWithoutEvent();
}

public void endDamage() {
	damaged();
}
public void damageRegion(GF2DRectangle rect) {
	GFGOParent p = getParent();
	if (p != null) {
		p.damageRegion(rect);
	}
}
public void damagedWithoutEvent() {
	damagedWithoutEvent(displayBox());
}
protected void damagedWithoutEvent(GF2DRectangle rect) {
	// Damage climbs through the parent; an object without a parent repaints nothing here, though
	// its manager may still damage its handles.
	damageRegion(rect);
	GFDrawingManager gfman = getManager();
	if (gfman != null) {
		gfman.damageHandlesFor(this);
	}
}
public GF2DRectangle damaged() {
	return damaged(displayBox());
}

/**
 * The region is repainted before the listeners are told, and the same rectangle is returned so
 * callers can combine regions.
 */
protected GF2DRectangle damaged(GF2DRectangle r) {
	damagedWithoutEvent(r);
	triggerDamagedEvent();
	return r;
}

public void disableRedraw() {
	GFDrawingManager gfman = getManager();
	if (gfman != null) {
		gfman.disableRedraw();
	}
}
public void enableRedraw() {
	GFDrawingManager gfman = getManager();
	if (gfman != null) {
		gfman.enableRedraw();
	}
}
public void redraw() {
	GFDrawingManager gfman = getManager();
	if (gfman != null) {
		gfman.redraw();
	}
}

//-----------------------------------------------------------
// GFGraphicObject: Attribute Support
//-----------------------------------------------------------

/**
 * Return the default line color
 */
protected static Color getDefaultLineColor() {
	// The default color is set lazily to black on first use, so a color set earlier with
	// setDefaultLineColor is kept.
	if (DefaultLineColor == null) {
		setDefaultLineColor(Color.black);
	}
	return DefaultLineColor;
}
/**
 * Sets a default line color
 */
protected static void setDefaultLineColor(Color color) {
	DefaultLineColor = color;
}

//-----------------------------------------------------------
// GFGraphicObject: Layer
//-----------------------------------------------------------

/**
 * Returns the layer for the given manager, which is its active layer.
 */
public GFDrawingLayer getLayerFor(GFDrawingManager manager) {
	// The object itself is not consulted; the layer is always the given manager's active layer,
	// and a null manager throws.
	return manager.getActiveLayer();
}

//-----------------------------------------------------------
// GFGraphicObject: Membership
//-----------------------------------------------------------

/**
 * Returns whether the given graphic object is identical to this one.
 */
public boolean includes(GFGO aGO) {
	// Identity only: a leaf object includes nothing but itself, not even an equal object.
	if (this == aGO) {
		return true;
	}
	return false;
	
}
/*
 * Removes this GFGO from it's parent container
 */
public boolean remove() {
	GFGOContainer c = getContainer();
	if (c != null) {
		// Only a parent that is a container can remove this object; with another kind of parent or
		// no parent, false is returned and nothing changes.
		return c.remove(this);
	}
	return false;
}

//-----------------------------------------------------------
// GFGraphicObject: Handle Support
//-----------------------------------------------------------

public abstract GFGOArray defaultHandles();

public abstract GFHandle defaultPositionHandle();

public abstract GFGOArray defaultConnectionHandles();

public GFHandle defaultCreationHandle() {
	return null;
}

public GFGOArray getHandles() {
	return triggerNeedsHandlesEvent();
}

public GFHandle getPositionHandle() {
	return triggerNeedsPositionHandleEvent();
}

public GFGOArray getStartConnectionHandles() {
	return triggerNeedsStartConnectionHandlesEvent();
}

public GFGOArray getEndConnectionHandles() {
	return triggerNeedsEndConnectionHandlesEvent();
}

//-----------------------------------------------------------
// GFGraphicObject: Selection
//-----------------------------------------------------------

/**
 * Returns wether this object is selected. Requires the object to be part of a manager.
 */
public boolean isSelected() {
	GFDrawingManager gfman = getManager();
	if (gfman == null) {
		return false;
	}
	return gfman.isSelected(this);
}
/**
 * Selects the graphic object by adding it to the current manager selection set.
 * Triggers the selection event.
 */
public void select() {
	GFDrawingManager gfman = getManager();
	if (gfman != null) {
		// The isSelected check keeps an object that is already selected from firing the
		// about-to-select and selected events a second time.
		if (!isSelected()) {
			// A listener can veto in aboutToSelectGO; when it does, the object is neither added to
			// the manager's selection nor announced as selected.
			if (triggerAboutToSelectEvent().isVetoed()) {
				return;
			}
			gfman.basicSelect(this);
			triggerSelectedEvent();
		}
	}
}
/**
 * Unselects the graphic object by removing it from the current manager selection set.
 * Triggers the unselection event.
 */
public void unselect() {
	if (isSelected()) {
		GFGOSelectingEvent evt = triggerAboutToUnselectEvent();
		if (evt.isVetoed()) {
			return;
		}
		// getManager() cannot be null here, because isSelected returned true only when a manager
		// was present.
		getManager().basicUnselect(this);
		triggerUnselectedEvent();
	}
}
/**
 * This is the default implementation that is called if you double click on this 
 * drawing item. Notifies the selection listeners.
 * Subclasses can override this.
 */
public void doubleClicked() {
	triggerDoubleClickedEvent();
}

//-----------------------------------------------------------
// GFGraphicObject: View/Transform Support
//-----------------------------------------------------------

protected static GF2DWorldViewTransform unityTransform = new GF2DWorldViewTransform();

	/**
	 * Returns the transform of the parent, or the unity transform
	 * if there is no parent.
	 */
public GF2DWorldViewTransform getWorldViewTransform() {
	GFGOParent p = getParent();
	if (p != null) {
		return p.getWorldViewTransform();
	}
	// Without a parent the shared unity transform is used, so world and view coordinates are
	// converted as if no transform applied.
	return unityTransform;
}

// convenience methods that nail down some methods of
// the world view transformation
	
public Point worldToView(float val1, float val2) {
	return getWorldViewTransform().world2View(val1, val2);
}
public Point worldToView(GF2DPoint aP) {
	return getWorldViewTransform().world2View(aP);
}

public Point worldToView(Point aP) {
	return getWorldViewTransform().world2View(aP);
}

public Dimension worldToView(GF2DDimension aSD) {
	return getWorldViewTransform().world2View(aSD);
}

public Dimension worldToView(Dimension aD) {
	return getWorldViewTransform().world2View(aD);
}

public Rectangle worldToView(float origX, float origY, float extX, float extY) {
	return getWorldViewTransform().world2View(origX, origY, extX, extY);
}

public Rectangle worldToView(GF2DRectangle aR) {	
	return getWorldViewTransform().world2View(aR);
}

public Rectangle worldToView(Rectangle aR) {	
	return getWorldViewTransform().world2View(aR);
}

public GF2DPoint viewToWorld(int val1, int val2) {
	return getWorldViewTransform().view2World(val1, val2);
}
public GF2DPoint viewToWorld(Point point) {
	return getWorldViewTransform().view2World(point);
}

public GF2DDimension viewToWorld(Dimension aD) {
	return getWorldViewTransform().view2World(aD);
}

public GF2DRectangle viewToWorld(float vx, float vy, float vw, float vh) {
	return getWorldViewTransform().view2World(vx, vy, vw, vh);
}

public GF2DRectangle viewToWorld(Rectangle aR) {
	return getWorldViewTransform().view2World(aR);
}

//-----------------------------------------------------------
// GFGraphicObject: Meta Object Support
//-----------------------------------------------------------

/**
 * The meta object associated with this graphic object.
 */
transient protected Object metaObject;
/**
 * Returns the meta object, asking the meta listeners for one if none is set.
 */
public Object getMetaObject() {
    // The result is cached, so the meta listeners are asked only while no meta object is set; a
    // listener that leaves it null is asked again on each call.
    if (metaObject == null) {
		// ask the meta listeners for a meta object
		metaObject = triggerNeedsMetaObjectEvent();
    }
	return metaObject;
}

public void setMetaObject(Object newObject) {
	metaObject = newObject;
}

//-----------------------------------------------------------
// GFGraphicObject: Connection Support
//-----------------------------------------------------------

	/**
	 *	Connector management support. The vector contains connectors that have this object
	 *	as their source or their target.
	 */
protected Vector connectors = new Vector();

public Vector basicGetConnectors() {
	return connectors;
}
/**
 *	Add a new connector. If already existing don't add.
 */
public void basicAddConnector(GFConnector newConnector) {
	// The contains check keeps the vector free of duplicates, so each connector appears once and
	// is disconnected once.
	if (!basicGetConnectors().contains(newConnector)) {
		basicGetConnectors().addElement(newConnector);
	}
}
/*
 * Removes the given connector from this object, but does not do an official disconnect.
 */
public void basicRemoveConnector(GFConnector oldConnector) {
	// Only the entry is dropped; the connector itself still references this object until it is
	// disconnected.
	basicGetConnectors().removeElement(oldConnector);
}
/**
 * Returns a copy of the connectors.  (modifying the result doesn't affect the object)
 */
public Vector getConnectors() {
	// The clone is shallow: the vector can be changed freely, but the connectors in it are the
	// same objects.
	return (Vector)basicGetConnectors().clone();
}
/**
 *	Returns the connectors whose location is equal to some given point.
 */
public Vector getConnectors(GF2DPoint location) {
	Vector result = new Vector();
	Enumeration e = basicGetConnectors().elements();
	while (e.hasMoreElements()) {
		GFConnector c = (GFConnector)e.nextElement();
		if (location.equals(c.getLocation())) {
			result.addElement(c);
		}
	}
	return result;
}

public Vector getConnectors(GFLocator locator) {
	Vector result = new Vector();
	Enumeration e = basicGetConnectors().elements();
	while (e.hasMoreElements()) {
		GFConnector c = (GFConnector)e.nextElement();
		if (locator.equals(c.getLocator())) {
			result.addElement(c);
		}
	}
	return result;
}
/**
 *	Returns the source connectors.
 */
public Vector getSourceConnectors() {
	Vector result = new Vector();
	Enumeration e = basicGetConnectors().elements();
	while (e.hasMoreElements()) {
		GFConnector c = (GFConnector)e.nextElement();
		// Identity comparison is used, so a connector counts as a source connector only when this
		// very instance is its source.
		if (c.getSource() == this) {
			result.addElement(c);
		}
	}
	return result;
}
/**
 *	Returns the source connectors whose location is equal to some given point.
 */
public Vector getSourceConnectors(GF2DPoint location) {
	Vector result = new Vector();
	// Filtering starts from the source connectors, so matches are limited to connectors whose
	// source is this object.
	Enumeration e = getSourceConnectors().elements();
	while (e.hasMoreElements()) {
		GFConnector c = (GFConnector)e.nextElement();
		if (location.equals(c.getLocation())) {
			result.addElement(c);
		}
	}
	return result;
}
/**
 *	Returns the source connectors whose locator is equal to some given locator.
 */
public Vector getSourceConnectors(GFLocator locator) {
	Vector result = new Vector();
	Enumeration e = getSourceConnectors().elements();
	while (e.hasMoreElements()) {
		GFConnector c = (GFConnector)e.nextElement();
		if (locator.equals(c.getLocator())) {
			result.addElement(c);
		}
	}
	return result;
}
/**
 *	Returns the target connectors.
 */
public Vector getTargetConnectors() {
	Vector result = new Vector();
	Enumeration e = basicGetConnectors().elements();
	while (e.hasMoreElements()) {
		GFConnector c = (GFConnector)e.nextElement();
		if (c.getTarget() == this) {
			result.addElement(c);
		}
	}
	return result;
}
/**
 *	Returns the target connectors whose location is equal to some given point.
 */
public Vector getTargetConnectors(GF2DPoint location) {
	Vector result = new Vector();
	// Filtering starts from the target connectors, so matches are limited to connectors whose
	// target is this object.
	Enumeration e = getTargetConnectors().elements();
	while (e.hasMoreElements()) {
		GFConnector c = (GFConnector)e.nextElement();
		if (location.equals(c.getLocation())) {
			result.addElement(c);
		}
	}
	return result;
}
/**
 *	Returns the target connectors whose locator is equal to some given locator.
 */
public Vector getTargetConnectors(GFLocator locator) {
	Vector result = new Vector();
	Enumeration e = getTargetConnectors().elements();
	while (e.hasMoreElements()) {
		GFConnector c = (GFConnector)e.nextElement();
		if (locator.equals(c.getLocator())) {
			result.addElement(c);
		}
	}
	return result;
}
/**
 *	Disconnects the given connector if it is connected to this object.
 */
public void disconnectConnector(GFConnector c) {
	// A connector not registered with this object is left untouched, so calling this with a
	// foreign connector does nothing.
	if (basicGetConnectors().contains(c)) {
		c.disconnect();
	}
}
/**
 *	Disconnects all connectors if possible.
 */
public void disconnectAllConnectors() {
	// The loop walks a clone of the connectors because disconnecting can remove entries from the
	// live vector, which would disturb an enumeration over it.
	Enumeration e = getConnectors().elements();
	while (e.hasMoreElements()) {
		disconnectConnector((GFConnector)e.nextElement());
	}
}

//-----------------------------------------------------------
// GFGraphicObject: Menu Support 
//-----------------------------------------------------------
	
protected PopupMenu contextMenu;

public void setMenu(PopupMenu menu) {
	contextMenu = menu;
}
/**
 * Returns the context menu of this object.
 */
public PopupMenu getMenu() {
	return contextMenu;
}
/**
 * Do the cleanup of this object.
 */
public void releaseResources() {
	
}

/**
 * Delegates to releaseResources, which does nothing at this level.
 */
public void releaseAllResources() {
	releaseResources();
}

//-----------------------------------------------------------
// GFGraphicObject: Listener Support
//-----------------------------------------------------------

protected transient GFGODamageListener damageListener;
protected transient GFGOHandleListener handleListener;
protected transient GFGOMetaListener metaListener;
protected transient GFGOSelectionListener selectionListener;

	static protected final String damageListenerK = "damageL";
	static protected final String handleListenerK = "handleL";
	static protected final String metaListenerK = "metaL";
	static protected final String selectionListenerK = "selectionL";

//-----------------------------------------------------------
//	Item: Damage Listeners
//-----------------------------------------------------------

public void addDamageListener(GFGODamageListener l) {
	damageListener = GFGOEventMulticaster.add(damageListener, l);
}

public void removeDamageListener(GFGODamageListener l) {
	damageListener = GFGOEventMulticaster.remove(damageListener, l);
}
/**
 * Call to notify all listeners that the object is damaged
 * and that they should schedule a redraw
 */
public void triggerDamagedEvent() {
  GFGODamageListener cur = damageListener;
  if (cur != null) {
    cur.goDamaged(new GFGOEvent(this));
  }
}

//-----------------------------------------------------------
//	Item: Handle Listeners
//-----------------------------------------------------------

public void addHandleListener(GFGOHandleListener l) {
	handleListener = GFGOEventMulticaster.add(handleListener, l);
}

public void removeHandleListener(GFGOHandleListener l) {
	handleListener = GFGOEventMulticaster.remove(handleListener, l);
}
/**
 * Asks the connectors targeting this object and then the handle
 * listeners for the handles, starting from the default handles.
 */
protected GFGOArray triggerNeedsHandlesEvent() {
	// The default handles seed the event. Connectors that target this object adjust it first, and
	// then the handle listeners, so a listener always sees what the connectors produced.
	GFGOHandleEvent handles = new GFGOHandleEvent(this, defaultHandles());
  Enumeration e = getTargetConnectors().elements();
	while (e.hasMoreElements()) {
		((GFConnector)e.nextElement()).targetNeedsHandles(handles);
	} 
  GFGOHandleListener cur = handleListener;
  if (cur != null) {
    cur.goNeedsHandles(handles);
  }
	return handles.getHandles();
}

protected GFHandle triggerNeedsPositionHandleEvent() {
	// Same order as for the handles: the default position handle, then the target connectors, then
	// the handle listeners; the result is whatever handle the event holds at the end.
	GFGOHandleEvent handles = new GFGOHandleEvent(this, defaultPositionHandle());
  	Enumeration e = getTargetConnectors().elements();
	while (e.hasMoreElements()) {
		((GFConnector)e.nextElement()).targetNeedsPositionHandle(handles);
	} 
  GFGOHandleListener cur = handleListener;
  if (cur != null ) {
    cur.goNeedsPositionHandle(handles);
  }
	return handles.getHandle();
}

protected GFGOArray triggerNeedsStartConnectionHandlesEvent() {
	// Start and end connection handles come from the same defaultConnectionHandles and only the
	// handle listeners are asked, so without listeners both sides get identical handles.
	GFGOHandleEvent handles = new GFGOHandleEvent(this, defaultConnectionHandles());
  GFGOHandleListener cur = handleListener;
  if (cur != null) {
    cur.goNeedsStartConnectionHandles(handles);
  }
	return handles.getHandles();
}

protected GFGOArray triggerNeedsEndConnectionHandlesEvent() {
	GFGOHandleEvent handles = new GFGOHandleEvent(this, defaultConnectionHandles());
  GFGOHandleListener cur = handleListener;
  if (cur != null) {
    cur.goNeedsEndConnectionHandles(handles);
  }
	return handles.getHandles();
}
//-----------------------------------------------------------
//	Item: Meta Listeners
//-----------------------------------------------------------

public void addMetaListener(GFGOMetaListener l) {
	metaListener = GFGOEventMulticaster.add(metaListener, l);
}

public void removeMetaListener(GFGOMetaListener l) {
	metaListener = GFGOEventMulticaster.remove(metaListener, l);
}

public Object triggerNeedsMetaObjectEvent() {
	// The current meta object, possibly null, is passed in so a listener can keep or replace it;
	// the event's value after the listeners run is returned.
	GFGOMetaEvent meta = new GFGOMetaEvent(this, metaObject);
  GFGOMetaListener cur = metaListener;
  if (cur != null) {
    cur.goNeedsMetaObject(meta);
	}
	return meta.getMetaObject();
}

//-----------------------------------------------------------
//	Item: Selection Listeners
//-----------------------------------------------------------

public void addSelectionListener(GFGOSelectionListener l) {
	selectionListener = GFGOEventMulticaster.add(selectionListener, l);
}

public void removeSelectionListener(GFGOSelectionListener l) {
	selectionListener = GFGOEventMulticaster.remove(selectionListener, l);
}

public void triggerDoubleClickedEvent() {
  GFGOSelectionListener cur = selectionListener;
  if (cur != null) {
    cur.goDoubleClicked(new GFGOEvent(this));
  }
}

public PopupMenu triggerNeedsMenuEvent(GFDrawingMouseEvent evt) {
  GFGOSelectionListener cur = selectionListener;
  // With a selection listener registered, its menu wins even if it leaves the menu null; the menu
  // set with setMenu is used only when no listener exists.
  if (cur != null) {
	GFGOMenuEvent menuEvent;
	menuEvent = new GFGOMenuEvent(this, evt);
	cur.goNeedsMenu(menuEvent);
	return menuEvent.getMenu();
  }
	return getMenu();
}

protected GFGOSelectingEvent triggerAboutToSelectEvent() {
	GFGOSelectingEvent evt = new GFGOSelectingEvent(this);
  GFGOSelectionListener cur = selectionListener;
  if (cur != null) {
     cur.aboutToSelectGO(evt);
  }
	return evt;
}

protected void triggerSelectedEvent() {
  GFGOSelectionListener cur = selectionListener;
  if (cur != null) {
    cur.goSelected(new GFGOEvent(this));
  }
}

protected GFGOSelectingEvent triggerAboutToUnselectEvent() {
	GFGOSelectingEvent evt = new GFGOSelectingEvent(this);
  GFGOSelectionListener cur = selectionListener;
  if (cur != null) {
    cur.aboutToUnselectGO(evt);
  }
	return evt;
}

protected void triggerUnselectedEvent() {
  GFGOSelectionListener cur = selectionListener;
  if (cur != null) {
    cur.goUnselected(new GFGOEvent(this));
  }
}

//----------------------------------------------------------------------
// Serializable:
//----------------------------------------------------------------------

/*
	The parent and the manager of a Graphic Object are transient because
	we do not want the Graphic Object to attempt to serialize them.
	The meta object is written only if it is serializable.
 */
private void writeObject(ObjectOutputStream out) throws IOException {
	out.defaultWriteObject();
	// A meta object that is not Serializable is written as null so the stream always holds exactly
	// one object after the default fields; readObject relies on this and reads one object
	// unconditionally.
	if (metaObject instanceof Serializable) {
	    out.writeObject(metaObject);
	} else {
	    out.writeObject(null);
	}
}

/**
 * Write all my event listeners. 
 */

protected void writeEventListeners(ObjectOutputStream out
	) throws IOException {
    super.writeEventListeners(out);
	// Each listener chain is saved under its own key, and registerEventListener uses these same
	// keys to route each listener back to the matching add method when the object is read back.
	OSIEventMulticaster.save(out, damageListenerK, damageListener);
	OSIEventMulticaster.save(out, handleListenerK, handleListener);
	OSIEventMulticaster.save(out, metaListenerK, metaListener);
	OSIEventMulticaster.save(out, selectionListenerK, selectionListener);
}

/*
	Reads the default fields and then the meta object written by writeObject().
 */
private void readObject(ObjectInputStream in
	) throws IOException, ClassNotFoundException {
	in.defaultReadObject();
	// This read must stay paired with the single writeObject call in writeObject; if either side
	// changes, the fields of later objects in the stream are misread. A meta object that was not
	// serializable comes back as null, and getMetaObject then asks the meta listeners again.
	metaObject = in.readObject();
}

/**
 * Registers a listener that was read back under the given key.
 * Returns whether the key was recognized.
 */
protected boolean registerEventListener(String eventKind
	, Object listener) throws IOException {
		
	// The superclass gets first claim on every key, so a key it recognizes is never offered to the
	// four listener kinds below.
	if (super.registerEventListener(eventKind, listener)) {
		return true;
	} else {
		// The keys are compared with == rather than equals, so this matches only when the key read
		// back is the same String instance as the constant; an equal but distinct string falls
		// through and the method returns false.
		if (eventKind == GFGraphicObject.damageListenerK) {
		   addDamageListener((GFGODamageListener)listener);
		   return true;
		} else if (eventKind == GFGraphicObject.handleListenerK) {
		    addHandleListener((GFGOHandleListener)listener);
			return true;
		} else if (eventKind == GFGraphicObject.metaListenerK) {
		   addMetaListener((GFGOMetaListener)listener);
			return true;
		} else if (eventKind == GFGraphicObject.selectionListenerK) {
		   addSelectionListener((GFGOSelectionListener)listener);
			return true;
		} else {
			return false;
		}
	}
}
}
