/*
 * Declares the contract for a graphic object: copying, parent and manager links, display geometry,
 * hit testing, drawing and damage, handles, selection, world and view conversions, connectors, a
 * popup menu, resource release and listener registration. The layer and drawing classes call
 * damaged after adding a GO and make copies through copyForCreation.
 */
package com.sydalor.gf.base;

import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.connect.GFConnector;
import com.sydalor.gf.connect.GFLocator;
import com.sydalor.gf.go.event.GFGODamageListener;
import com.sydalor.gf.go.event.GFGOHandleListener;
import com.sydalor.gf.go.event.GFGOMetaListener;
import com.sydalor.gf.go.event.GFGOSelectionListener;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A graphic object is anything that can be drawn that supports
 * operations for damaging, adding handles, connectors and more.
 * They know how to draw themselves and when they need to be redrawn.
 */

public interface GFGO {
    GFGO copyForCreation();     // Copy the GO for creation
    public GFGOParent getParent();
    public void basicSetParent(GFGOParent aParent);
    public void basicSetParentAttribute(GFGOParent aParent);
    public GFGOContainer getContainer();
    public void basicSetManager(GFDrawingManager aManager);
    public void basicSetAllManagerAttributes(GFDrawingManager aManager);
    public GFDrawingManager getManager();
    public boolean isOpenPathGO();
    /**
     * The display accessors give positions as float values or GF2D geometry types rather than AWT
     * integer types.
     */
    public float displayBottom();
    public GF2DPoint displayBottomCenter();
    public GF2DRectangle displayBox();
    public GF2DPoint displayCenter();
    public GF2DDimension displayExtent();
    public float displayLeft();
    public GF2DPoint displayLeftBottom();
    public GF2DPoint displayLeftCenter();
    public GF2DPoint displayLeftTop();
    public float displayRight();
    public GF2DPoint displayRightBottom();
    public GF2DPoint displayRightCenter();
    public GF2DPoint displayRightTop();
    public float displayTop();
    public GF2DPoint displayTopCenter();
    /**
     * Hit tests come in single and plural forms: graphicObjectContaining returns one GO, while
     * graphicObjectsContaining returns a GFGOArray.
     */
    public boolean containedBy(GF2DRectangle aBox);
    public boolean containsPoint(GF2DPoint aPoint);
    public GFGO graphicObjectContaining(GF2DPoint aPoint);
    public GFGOArray graphicObjectsContaining(GF2DPoint aPoint);
    public boolean intersects(GF2DRectangle aBox);
    public GFGOArray graphicObjectsIntersecting(GF2DRectangle aBox);
    public boolean intersectsDisplay(GF2DRectangle aBox);
    public void display(GFGraphics gc);
    public void displayShape(GFGraphics gc);        // Every GO knows how to draw itself.
    public void beginDamage();
    public void endDamage();
    public void damageRegion(GF2DRectangle aRegion);
    public void damagedWithoutEvent();
    /**
     * damaged returns a rectangle, unlike damagedWithoutEvent and damageRegion, which return
     * nothing.
     */
    public GF2DRectangle damaged();
    public void disableRedraw();
    public void enableRedraw();
    public void redraw();
    /**
     * The layer is looked up per drawing manager, so the answer depends on which manager is
     * passed.
     */
    public GFDrawingLayer getLayerFor(GFDrawingManager aManager);
    public boolean includes(GFGO aGO);
    public boolean remove();
    public GFGOArray defaultHandles();
    public GFHandle defaultPositionHandle();
    public GFGOArray defaultConnectionHandles();
    public GFHandle defaultCreationHandle();
    public GFGOArray getHandles();
    public GFHandle getPositionHandle();
    public GFGOArray getStartConnectionHandles();
    public GFGOArray getEndConnectionHandles();
    public boolean isSelected();
    public void select();
    public void unselect();
    public void doubleClicked();
    public GF2DWorldViewTransform getWorldViewTransform();
    /**
     * worldToView maps float or GF2D values to AWT Point, Dimension and Rectangle; the overloads
     * that take AWT types also return AWT types.
     */
    public Point worldToView (float wx, float wy);
    public Point worldToView (GF2DPoint wp);
    public Point worldToView(Point vp);
    public Dimension worldToView(GF2DDimension wd);
    public Dimension worldToView(Dimension wd);
    public Rectangle worldToView(float wx, float wy, float ww, float wh);
    public Rectangle worldToView(GF2DRectangle wr);
    public Rectangle worldToView(Rectangle vr);
    /**
     * viewToWorld goes the other way, from AWT or float values to GF2D types.
     */
    public GF2DPoint viewToWorld(int vx, int vy);
    public GF2DPoint viewToWorld(Point vp);
    public GF2DDimension viewToWorld(Dimension vd);
    public GF2DRectangle viewToWorld(float vx, float vy, float vw, float vh);
    public GF2DRectangle viewToWorld(Rectangle vr);
    public Object getMetaObject();
    public void setMetaObject(Object aGO);
    /**
     * The connector queries all return Vector; the get forms can filter by a point or a locator,
     * and source and target connectors are queried separately.
     */
    public Vector basicGetConnectors();
    public void basicAddConnector(GFConnector aConnector);
    public void basicRemoveConnector(GFConnector aConnector);
    public Vector getConnectors();
    public Vector getConnectors(GF2DPoint aPoint);
    public Vector getConnectors(GFLocator aLocator);
    public Vector getSourceConnectors();
    public Vector getSourceConnectors(GF2DPoint aPoint);
    public Vector getSourceConnectors(GFLocator aLocator);
    public Vector getTargetConnectors();
    public Vector getTargetConnectors(GF2DPoint aPoint);
    public Vector getTargetConnectors(GFLocator aLocator);
    public void disconnectConnector(GFConnector aConnector);
    public void disconnectAllConnectors();
    public void setMenu(PopupMenu mn);
    public PopupMenu getMenu();
    /**
     * Takes the triggering mouse event and returns a PopupMenu.
     */
    public PopupMenu triggerNeedsMenuEvent(GFDrawingMouseEvent anEvent);
    public void releaseResources();
    public void releaseAllResources();
    /**
     * Listeners come in add and remove pairs for damage, handle, meta and selection events.
     */
    public void addDamageListener(GFGODamageListener dl);
    public void removeDamageListener(GFGODamageListener dl);
    public void addHandleListener(GFGOHandleListener dl);
    public void removeHandleListener(GFGOHandleListener dl);
    public void addMetaListener(GFGOMetaListener ml);
    public void removeMetaListener(GFGOMetaListener ml);
    public void addSelectionListener(GFGOSelectionListener sl);
    public void removeSelectionListener(GFGOSelectionListener sl);
}
