/*
 * Holds an ordered list of 2D GOs within a drawing. Each add method rejects non-2D GOs and lets
 * listeners veto through the about-to-add event. It then inserts into graphicObjects, registers a
 * hosting GO's component with this layer, fires the added event and marks the GO damaged. Removal
 * undoes the host registration and fires the removed event, and host requests are passed on to the
 * drawing manager.
 */
package com.sydalor.gf.base;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A layer of 2D GOs within a drawing.
 */
public class GFDrawingLayer extends GFCompositeGO implements GF2DHostGO, GFGOHostContainer {
//---------------------------------------------------------------------
public GFGO copyForCreation() {
    GFDrawingLayer aCopy = new GFDrawingLayer();
    return copyForCreationInto(aCopy);
}
/** Can the GO contain the given GO? */
public boolean canContain(GFGO gfgo) {
    return gfgo instanceof GF2DGO;
}
/**
 * Add the GO to the front, the head of the list.
 */
public void addFirst(GFGO aGO) {
    if (!canContain(aGO)) {
	return;
    }
    // A false result from the listeners vetoes the add, and the GO stays out of the list.
    if (!triggerAboutToAddGOEvent(aGO)) {
	return;
    }
    GF2DGO gf2dgo = (GF2DGO)aGO;
    graphicObjects.addFirst(gf2dgo);
    if (gf2dgo instanceof GF2DHostGO) {
	// If registering the host component throws, the GO is taken back out of the list and the
	// exception rethrown, so no added event fires and the list holds no half-added GO.
	try {
	    ((GF2DHostGO)gf2dgo).addHostTo(this);
	} catch (RuntimeException e) {
	    graphicObjects.remove(gf2dgo);
	    throw e;
	}
    }
    triggerGOAddedEvent(gf2dgo);
    // Damage is reported only after the GO is in the list and the listeners have been told.
    gf2dgo.damaged();
}
/**
 * Add the GO to the end of the ordered list.
 */
public void addLast(GFGO aGO) {
    if (!canContain(aGO)) {
	return;
    }
    if (!triggerAboutToAddGOEvent(aGO)) {
	return;
    }
    GF2DGO gf2dgo = (GF2DGO)aGO;
    graphicObjects.addLast(gf2dgo);
    if (gf2dgo instanceof GF2DHostGO) {
	try {
	    ((GF2DHostGO)gf2dgo).addHostTo(this);
	} catch (RuntimeException e) {
	    graphicObjects.remove(gf2dgo);
	    throw e;
	}
    }
    triggerGOAddedEvent(gf2dgo);
    gf2dgo.damaged();
}
//---------------------------------------------------------------------
/**
 * Add the GO in display order before beforeGO.
 */
public void addBefore(GFGO aGO, GFGO beforeGO) {
    // A null beforeGO passes this check and is handed to graphicObjects.addBefore as is.
    if (!canContain(aGO) || (beforeGO != null && !canContain(beforeGO))) {
	return;
    }
    if (!triggerAboutToAddGOEvent(aGO)) {
	return;
    }
    graphicObjects.addBefore((GF2DGO)aGO, (GF2DGO)beforeGO);
    if (aGO instanceof GF2DHostGO) {
	try {
	    ((GF2DHostGO)aGO).addHostTo(this);
	} catch (RuntimeException e) {
	    graphicObjects.remove((GF2DGO)aGO);
	    throw e;
	}
    }
    triggerGOAddedEvent(aGO);
    aGO.damaged();
}
/**
 * Add the GO in display order after afterGO.
 */
public void addAfter(GFGO aGO, GFGO afterGO) {
    if (!canContain(aGO) || (afterGO != null && !canContain(afterGO))) {
	return;
    }
    if (!triggerAboutToAddGOEvent(aGO)) {
	return;
    }
    graphicObjects.addAfter((GF2DGO)aGO, (GF2DGO)afterGO);
    if (aGO instanceof GF2DHostGO) {
	try {
	    ((GF2DHostGO)aGO).addHostTo(this);
	} catch (RuntimeException e) {
	    graphicObjects.remove((GF2DGO)aGO);
	    throw e;
	}
    }
    triggerGOAddedEvent(aGO);
    aGO.damaged();
}
/**
 * Remove this GO from the tree.
 */
public boolean basicRemove(GFGO aGO) {
    if (!canContain(aGO)) {
	return false;
    }
    GF2DGO gf2dgo = (GF2DGO)aGO;
    boolean flag = graphicObjects.remove(gf2dgo);
    // A GO that was not in the list gives false, with no host removal and no event.
    if (flag) {
	if (aGO instanceof GF2DHostGO) {
	    ((GF2DHostGO)aGO).removeHostFrom(this);
	}
	triggerGORemovedEvent(aGO);
    }
    return flag;
}
//---------------------------------------------------------------------
public Container getHostContainer() {
    GFDrawingManager mgr = getManager();
    if (mgr != null) {
	return mgr.getCanvas();
    }
    return null;
}
public int getHostIndex(Component child) {
	// Counts only hosting children, from the last one backwards. With children [A, B, C], where A
	// and C host components and B does not, C's component is at 0 and A's at 1. Returns -1 when no
	// child hosts the component.
	int index = 0;
	List myChildren = getChildren();
	Object o;
	ListIterator iter = myChildren.listIterator(myChildren.size()); // last children on top
	while (iter.hasPrevious()) {
		o = iter.previous();
		if (o instanceof GF2DHostGO) {
			if (((GF2DHostGO)o).getHostComponent() == child) {
				return index;
			}
			index++;
		}
	}
	return -1;
}
public void addHost(Component aChild, Object constraints, int index) {
    GFDrawingManager mgr = getManager();
    if (mgr != null) {
	mgr.addHost(aChild, constraints, index);
    }
}
public void removeHost(Component aChild) {
    GFDrawingManager mgr = getManager();
    if (mgr != null) {
	mgr.removeHost(aChild);
    }
}
//---------------------------------------------------------------------
public Component getHostComponent() {
    return getHostContainer();
}
/**
 * newHost is not used; each hosting child registers with this layer, which forwards to the
 * manager.
 */
public void addHostTo(GFGOHostContainer newHost) {
	Iterator iter = getChildren().iterator();
	while (iter.hasNext()) {
	    Object o = iter.next();
	    if (o instanceof GF2DHostGO) {
		((GF2DHostGO)o).addHostTo(this);
	    }
	}
}
/**
 * Remove the host components of the children from this layer.
 */
public void removeHostFrom(GFGOHostContainer oldHost) {
	Iterator iter = getChildren().iterator();
	while (iter.hasNext()) {
	    Object o = iter.next();
	    if (o instanceof GF2DHostGO) {
		((GF2DHostGO)o).removeHostFrom(this);
	    }
	}
}
//---------------------------------------------------------------------
// Coordinate system conversions
//---------------------------------------------------------------------
public Rectangle hostToCanvas(Rectangle r) {
    return r;
}
public Rectangle hostToCanvas(int sx, int sy, int w, int h) {
    return new Rectangle(sx, sy, w, h);
}
public Point hostToCanvas(Point p) {
    return p;
}
public Point hostToCanvas(int sx, int sy) {
    return new Point(sx, sy);
}
public Rectangle canvasToHost(Rectangle r) {
    return r;
}
public Rectangle canvasToHost(int sx, int sy, int w, int h) {
    return new Rectangle(sx, sy, w, h);
}
public Point canvasToHost(Point p) {
    return p;
}
public Point canvasToHost(int sx, int sy) {
    return new Point(sx, sy);
}
}
