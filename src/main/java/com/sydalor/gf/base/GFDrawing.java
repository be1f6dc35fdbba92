/*
 * Serves as the root composite of a drawing. Construction adds a primary drawing layer and then a
 * handle layer as its two children and keeps both in fields. Copying rebuilds those fields from
 * the copied child list. Host-component requests from children are forwarded to the drawing
 * manager and its canvas, and setting a null manager releases every resource first. Conversions
 * between host and canvas coordinates are identities.
 */
package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DRectangle;
import java.util.Iterator;
import java.util.List;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * A drawing contains the layers that compose a canvas.
 * It serves as the root GO to a drawing manager.
 */

public class GFDrawing extends GFCompositeGO implements GF2DHostGO, GFGOHostContainer {
    public Object coordSystem;
    public Object displayGrid;
    public Object gridColor;
    protected GFDrawingLayer primaryLayer;
    protected GFHandleLayer handleLayer;
public GFDrawing() {
    super();
    initializeLayers();
}
/**
 * The primary layer is added before the handle layer, so it comes first in the child list;
 * copyForCreationInto finds both again by their position in that list.
 */
protected void initializeLayers() {
    primaryLayer = new GFDrawingLayer();
    handleLayer = new GFHandleLayer();
    add(primaryLayer);
    add(handleLayer);
}
//---------------------------------------------------------------------
public GFGO copyForCreation() {
    // The constructor builds fresh layers, so they are detached and cleared here; the copy then
    // takes the copies of this drawing's layers.
    GFDrawing aCopy = new GFDrawing();
    aCopy.removeAll();
    aCopy.primaryLayer = null;
    aCopy.handleLayer = null;
    return copyForCreationInto(aCopy);
}
protected GFGO copyForCreationInto(GFGO aCopy) {
    // The superclass copy must run first, since it fills the copy's child list that the two
    // lookups below index into.
    super.copyForCreationInto(aCopy);
    GFDrawing copyObject = (GFDrawing)aCopy;
    // The copy's children are the copies of this drawing's children, in the same order.
    List children = getChildren(), copies = copyObject.getChildren();
    // If primaryLayer is not among the children, indexOf gives -1 and get throws
    // IndexOutOfBoundsException.
    copyObject.primaryLayer = (GFDrawingLayer)copies.get(children.indexOf(primaryLayer));
    copyObject.handleLayer = (GFHandleLayer)copies.get(children.indexOf(handleLayer));
    return aCopy;
}
//---------------------------------------------------------------------
public void basicSetManager(GFDrawingManager aManager) {
    // A null manager means the drawing is being detached; resources are released before the
    // superclass call sees the null manager.
    if (aManager == null) {
	releaseAllResources();
    }
    super.basicSetManager(aManager);
}
/**
 * Binding goes through the manager rather than this object; a null manager throws
 * NullPointerException.
 */
public void setManager(GFDrawingManager manager) {
    manager.setDrawing(this);
}
public void releaseManager() {
    GFDrawingManager mgr = getManager();
    if (mgr != null) {
	mgr.releaseDrawing();
    }
}
//---------------------------------------------------------------------
public GFDrawingLayer getPrimaryLayer() {
    return primaryLayer;
}
public GFHandleLayer getHandleLayer() {
    return handleLayer;
}
//---------------------------------------------------------------------
public GF2DRectangle getPrimaryLayerDisplayBox() {
    return getPrimaryLayer().displayBox();
}
/**
 * Unions the display boxes of every child except the handle layer, starting from the empty
 * rectangle, so handles never widen the result; with no other children the empty rectangle is
 * returned.
 */
public GF2DRectangle getDrawingLayersDisplayBox() {
    GF2DRectangle aBox = GF2DRectangle.getEmptyRectangle();
    GF2DGO aGO = firstGO();
    while (aGO != null) {
	if (aGO != handleLayer) {
	    aBox = aBox.union(aGO.displayBox());
	}
	aGO = aGO.getNextGO();
    }
    return aBox;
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
    return -1;
}
/**
 * Add a component to the host.
 */
public void addHost(Component child, Object constraints, int index) {
    // Without a manager the request is dropped silently and the component is not added anywhere.
    GFDrawingManager mgr = getManager();
    if (mgr != null) {
	mgr.addHost(child, constraints, index);
    }
}
/**
 * Remove a component child from the host.
 */
public void removeHost(Component child) {
    GFDrawingManager mgr = getManager();
    if (mgr != null) {
	mgr.removeHost(child);
    }
}
//---------------------------------------------------------------------
public Component getHostComponent() {
    return getHostContainer();
}
/**
 * The newHost argument is not used: each hosting child registers with this drawing, which forwards
 * to the manager, and children that are not GF2DHostGO are skipped.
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
 * Remove the host components of the children from this drawing.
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
/**
 * Can the GO contain the given GO?
 */
public boolean canContain(GFGO gfgo) {
    return gfgo instanceof GF2DGO;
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
