/*
 * Connects one GFDrawing model to at most one GFDrawingCanvas and keeps the viewing state between
 * them: the active layer, the world/view transform and its port policy, the selection set, the
 * handle layer and the current tool. Objects added here are not stored by the manager; each goes
 * to the layer its own getLayerFor picks, while content and hit queries read only the active
 * layer. Changes to the world port notify transform listeners, then usually damage the whole view
 * port; damage is only repaired when redraw() is called. Mouse and key input is wrapped and routed
 * to the active tool, and selection changes fire selection listeners. Both listener sets are
 * written by tag on serialization and re-registered on read, after which readObject relinks the
 * drawing to this manager.
 */
package com.sydalor.gf.base;

import com.sydalor.base.draw.OSIGraphicsDisplaySystem;
import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.base.event.OSIHashedEventDispatcher;
import com.sydalor.gf.base.event.GFDrawingEvent;
import com.sydalor.gf.base.event.GFDrawingEventMulticaster;
import com.sydalor.gf.base.event.GFDrawingKeyEvent;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.event.GFDrawingSelectListener;
import com.sydalor.gf.base.event.GFDrawingXFormListener;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.tool.GFRubberSelectionTool;
import com.sydalor.gf.tool.GFSelectionTool;
import com.sydalor.gf.tool.GFTool;
import com.sydalor.java.osi.OSIPanel;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * GFDrawingManager mediates between a GFDrawing and the GFDrawingCanvas that
 * presents it.
 *
 * Each GFGO is added to the layer returned by its getLayerFor(), while
 * content and hit-detection queries are forwarded to the active layer.
 *
 * The manager also owns the world/view transform (GF2DWorldViewTransform)
 * and its GFWorldViewPortPolicy, the selection, the handle layer and the
 * active GFTool, and forwards damage and repair requests to the canvas'
 * OSIGraphicsDisplaySystem.
 */
public  class GFDrawingManager extends GFCursorManager implements GFGOHostContainer, Serializable {
	/**
	 * The drawing being managed.
	 */
	protected  GFDrawing drawing;

	/**
	 * Contains the currently active GFDrawingLayer.
	 */
	protected  GFDrawingLayer activeLayer;

	/**
	 * Contains the currently active GF2DWorldViewTransform.
	 */
	protected  GF2DWorldViewTransform worldViewXform;

	/**
	 * Contains the active GFWorldViewPortPolicy. Used as a controllerMediator for the
	 * worldView transformation.
	 */
	protected  GFWorldViewPortPolicy  worldViewPortPolicy;

	/**
	 * Contains the HashSet with currently selected GFGOs.
	 */
	protected  HashSet               selections;

	/**
	 * The handle layer of the drawing.
	 */
	protected  GFHandleLayer          handles;

	/**
	 * The canvas that hosted components are added to.
	 */
	protected  GFDrawingCanvas    canvas;

	/**
	 * Debug flag.
	 */
	public     boolean            debug = false;

	/**
	 * Contains a reference to the active drawing tool
	 */
	protected  GFTool activeTool;

/**
 * Supplies the drawing for the no-argument constructor: a new GFDrawing on each call.
 */
protected static  GFDrawing defaultDrawing() { return new GFDrawing(); }

public              GFDrawingManager( ) { this(defaultDrawing()); }
/**
 * Order matters: selections is created before basicSetDrawing so the set exists for any selection
 * call that follows. The default tool is activated while worldViewXform and worldViewPortPolicy
 * are still null, so an activated() hook sees neither.
 */
public              GFDrawingManager( GFDrawing drawing ) {
	selections = new HashSet();
	basicSetDrawing(drawing);
	setTool(new GFSelectionTool().setSubTool(new GFRubberSelectionTool()));

	worldViewXform = new GF2DWorldViewTransform();
	setWorldViewPortPolicy(defaultWorldViewPortPolicy());
}
// GFDrawingManager
public   GFDrawing getDrawing() { 
	return drawing; 
}
/**
 * Returns false and does nothing when the same drawing is passed, which lets setDrawing skip
 * damage. The argument must be non-null unless no drawing is set yet, because releaseManager() is
 * called on it directly.
 */
protected boolean basicSetDrawing( GFDrawing drawing ) {
	if ( this.drawing == drawing )
		return false;
	// Drops the current drawing first, while this.drawing still points to it.
	releaseDrawing();
	// Asks the incoming drawing to let go of any manager it has before it is linked here.
	drawing.releaseManager();
	this.drawing = drawing;
	this.drawing.basicSetParent(this);
	// by default, set the activeLayer to the primary
	setActiveLayer(this.drawing.getPrimaryLayer());
	// The handle layer comes from the drawing, so handles and the drawing are swapped together.
	handles = drawing.getHandleLayer();
	// Re-adds the drawing's hosted components; addHost forwards them to the canvas if one is set.
	this.drawing.addHostTo(this);
	return true;
}
/**
 * Only a real change damages the whole view port; no redraw is triggered here.
 */
public              void             setDrawing( GFDrawing drawing ) {
	if ( basicSetDrawing(drawing) )  damageViewPort();
}
/**
 * Selection is cleared first, while drawing and handles are still set: basicUnselect calls
 * removeHandlesFor, which needs the handle layer. After this, activeLayer and handles are null, so
 * the methods that forward to them must not be used until a drawing is set again.
 */
public              void             releaseDrawing( ) {
	if ( drawing != null ) {
		unselectAll();
		drawing.removeHostFrom(this);
		drawing.basicSetParent(null);
		setActiveLayer(null);
		drawing = null;
		handles = null;
	}
}
// GFDrawingLayer - for activeLayer
public              void             basicSetManager( GFDrawingManager manager ) { } // Managers have no super manager
public              void             basicSetAllManagerAttributes( GFDrawingManager manager ) { }// Managers have no ivars to install
/**
 * Objects reach the manager by walking up to this root, which answers with itself.
 */
public   GFDrawingManager             getManager( ) { return this; }

/**
 * The layer that content and hit-detection queries are forwarded to.
 */
public   GFDrawingLayer getActiveLayer() {
	return activeLayer; 
}

public              void             setActiveLayer( GFDrawingLayer activeLayer ) { 
	this.activeLayer = activeLayer; 
}

/**
 * GFDrawingLayer Elements Interface =============================================
 * Content queries are forwarded to the active layer.
 */

public              GFGOArray        getContents( ) { return getActiveLayer().getContents(); }
/**
 * Like getContents and getChildren, this sees only the active layer, not every layer of the
 * drawing.
 */
public              Enumeration      contentElements( ) { return getActiveLayer().contentElements(); }
public              List          	 getChildren( ) { return getActiveLayer().getChildren(); }
/**
 * Tests ownership by manager, not membership in the active layer: an object in any layer of this
 * manager counts.
 */
public              boolean          includes( GFGO gfgo ) {
	boolean result = false;
	if (gfgo.getManager() == this)
		result = true;
	return result;
}
/**
 * True only for an object whose direct container is the manager itself, not one held by a layer.
 */
public              boolean          isContainerFor( GFGO gfgo ) { 
	boolean result = false;
	if (gfgo.getContainer() == this)
		result = true;
	return result;
}

/**
 * Asks the layer the object would be added to, which need not be the active layer.
 */
public              boolean          canContain( GFGO gfgo ) {
	return gfgo.getLayerFor(this).canContain(gfgo);
}
/**
 * Answers from the active layer only.
 */
public   GF2DGO                 		 firstGO( ) { return getActiveLayer().firstGO(); }
public   GF2DGO                 		 lastGO( ) { return getActiveLayer().lastGO(); }
/**
 * A plain add appends, in the layer the object itself picks.
 */
public              void             add( GFGO gfgo ) 	{ addLast(gfgo); }
public              void             addAll( GFGOArray child ) { addAllLast(child); }
public              void             addAll( Collection child ) 	{ addAllLast(child); }
public              void             addAll( Vector child ) 		{ addAllLast(child); }
public              void             addAll( Object[] child ) 	{ addAllLast(child); }
public              void             addAll( Object[] child, int count ) { addAllLast(child,count); }
/**
 * Each object picks its own layer, so one batch may be spread over several layers.
 */
public              void             addFirst( GFGO gfgo ) { gfgo.getLayerFor(this).addFirst(gfgo); }
/**
 * Walks backwards so the batch keeps its order at the front: for [a,b,c], c is added first, then b
 * in front of it, then a, giving a,b,c.
 */
public              void             addAllFirst( GFGOArray array ) { 
	GFGO[] gfgos = array.elements();
	for (int i = array.size() - 1; i >= 0; i-- ) {
		addFirst(gfgos[i]);
	}
}
/**
 * Goes through the Object[] form, so non-GFGO elements are skipped rather than rejected.
 */
public              void             addAllFirst( Collection collection ) 
{ addAllFirst(collection.toArray()); }
/**
 * Backwards for the same reason as addAllFirst(GFGOArray); non-GFGO entries are skipped.
 */
public              void             addAllFirst( Vector vector ) {
	for (int i = vector.size() - 1; i >= 0; i--) {
		Object object = vector.elementAt(i);
		if ( object instanceof GFGO)
			addFirst((GFGO)object);
	}
}
public              void             addAllFirst( Object[] array ) { 
	addAllFirst(array, array.length); 
}
/**
 * count must not exceed array.length; only the first count entries are used, still added back to
 * front.
 */
public              void             addAllFirst( Object[] array, int count ) {
	for(int i = count - 1; i >= 0; i--) {
		Object object = array[i];
		if (object instanceof GFGO)
			addFirst((GFGO)object);
	}
}
public              void             addLast( GFGO gfgo ) { gfgo.getLayerFor(this).addLast(gfgo); }
/**
 * Forward order appends the batch in array order, e.g. [a,b,c] ends as ...,a,b,c.
 */
public              void             addAllLast( GFGOArray array ) {
	int size = array.size();
	GFGO[] gfgos = array.elements();
	for (int i = 0; i < size; i++) {
		addLast(gfgos[i]);
	}
}
/**
 * Elements that are not GFGO are silently skipped.
 */
public              void             addAllLast( Collection child ) { 
	Iterator iter = child.iterator();
	while (iter.hasNext()) {
		Object object = iter.next();
		if (object instanceof GFGO)
			addLast((GFGO)object);
	}
}
public              void             addAllLast( Vector child ) {
	for(int i=0; i < child.size(); i++) {
		Object object = child.elementAt(i);
		if (object instanceof GFGO)
			addLast((GFGO)object);
	}
}
public              void             addAllLast( Object[] child ) { addAllLast(child, child.length); }
/**
 * Only the first count entries are used; count must not exceed child.length.
 */
public              void             addAllLast( Object[] child, int count ) {
	for(int i=0; i < count; i++) {
		Object object = child[i];
		if (object instanceof GFGO)
			addLast((GFGO)object);
	}
}
/**
 * gfgo's own layer does the positioning relative to other.
 */
public              void             addBefore( GFGO gfgo, GFGO other ) { 
	gfgo.getLayerFor(this).addBefore(gfgo, other); 
}
public              void             addAfter( GFGO gfgo, GFGO other ) { 
	gfgo.getLayerFor(this).addAfter(gfgo, other); 
}
/**
 * Refuses objects of another manager. It also refuses when the parent is the manager itself: the
 * manager keeps no list of its own, and forwarding to parent would call this method again without
 * end.
 */
public              boolean          basicRemove( GFGO gfgo ) {
	GFGOParent parent = gfgo.getParent();
	if (parent == null || gfgo.getManager() != this)
		return false;
	else if (parent == this) 
		return false;
	else
		return parent.basicRemove(gfgo);
}
/**
 * Same rules as basicRemove, keyed on the container instead of the parent; returns whatever the
 * container returns.
 */
public              boolean          remove( GFGO gfgo ) {
	GFGOContainer container = gfgo.getContainer();
	if (container == null || gfgo.getManager() != this)
		return false;
	else if (container == this) 
		return false;
	else
		return container.remove(gfgo);
}
/**
 * Removes only the active layer's children; other layers keep theirs.
 */
public              void             removeAll( ) { removeAll(getChildren()); }
/**
 * Each element is removed on its own; elements held by another manager make remove return false
 * and stay where they are.
 */
public              void             removeAll( GFGOArray array ) {
	int size = array.size();
	GFGO[] gfgos = array.elements();
	for (int i = 0; i < size; i++) 
		remove(gfgos[i]);
}
public              void             removeAll( Collection child ) { 
	Iterator iter = child.iterator();
	while (iter.hasNext()) {
		Object object = iter.next();
		if (object instanceof GFGO)
			remove((GFGO)object);
	}
}
public              void             removeAll( Vector child ) {
	for(int i=0; i < child.size(); i++) {
		Object object = child.elementAt(i);
		if (object instanceof GFGO)
			remove((GFGO)object);
	}
}
public              void             removeAll( Object[] child ) { removeAll(child, child.length); }
public              void             removeAll( Object[] child, int count ) {
	for(int i=0; i < count; i++) {
		Object object = child[i];
		if (object instanceof GFGO)
			remove((GFGO)object);
	}
}


/**
 * Stacking changes are left to the object, which knows its own layer.
 */
public              void             bringToFront( GF2DGO gfgo ) { gfgo.bringToFront(); }
public              void             bringForward( GF2DGO gfgo ) { gfgo.bringForward(); }
public              void             sendBackward( GF2DGO gfgo ) { gfgo.sendBackward(); }
public              void             sendToBack( GF2DGO gfgo ) { gfgo.sendToBack(); }


// GFGOHostContainer

public   Container                            getHostContainer( ) { return getCanvas(); }
/**
 * Answers -1 for every component.
 */
public              int                     getHostIndex( Component component ) { return -1; }
/**
 * Without a canvas the component is dropped, not queued; setCanvas calls addHostTo again so hosted
 * components reach a new canvas.
 */
public              void                    addHost( Component component, Object constraint, int index ) {
	GFDrawingCanvas canvas = getCanvas();
	if (canvas != null)
	  canvas.addManaged(component, constraint, index);
}
/**
 * Does nothing without a canvas; releaseCanvas removes hosts before unlinking so this still finds
 * it.
 */
public              void                    removeHost( Component component ) {
	GFDrawingCanvas canvas = getCanvas();
	if (canvas != null)
	  canvas.removeManaged(component);
}
/**
 * Host space and canvas space are the same here. The Point and Rectangle overloads return the
 * argument itself, so a caller changing the result changes its input; the int overloads return new
 * objects.
 */
public              Rectangle       		hostToCanvas( Rectangle hostRect ) { return hostRect; }
public              Rectangle             hostToCanvas( int x, int y, int width, int height ) 
{ return new Rectangle(x, y, width, height); }
public              Point     				hostToCanvas( Point hostPoint ) 	{ return hostPoint; }
public              Point           	 		hostToCanvas( int x, int y ) { return new Point(x,y); }
public              Rectangle             canvasToHost( Rectangle canvasRect ) { return canvasRect; }
public              Rectangle             canvasToHost( int x, int y, int width, int height ) 
{ return new Rectangle(x, y, width, height); }
public              Point           	 		canvasToHost( Point canvasPoint )  { return canvasPoint; }
public              Point           	 		canvasToHost( int x, int y ) { return new Point(x,y); }

/**
 * The host-container conversions reuse the host conversions, so they are identities as well.
 */
public              Rectangle             hostContainerToCanvas( Rectangle rectangle ) 
{ return hostToCanvas(rectangle); }
public              Rectangle             hostContainerToCanvas( int x, int y, int width, int height )  
{ return hostToCanvas(x,y,width,height); }
public              Point           	 	 	hostContainerToCanvas( Point point ) { return hostToCanvas(point); }
public              Point           	 		hostContainerToCanvas( int x, int y ) { return hostToCanvas(x,y); }
public              Rectangle             canvasToHostContainer( Rectangle rectangle ) 
{ return canvasToHost(rectangle); }
public              Rectangle             canvasToHostContainer( int x, int y, int width, int height )  
{ return canvasToHost(x,y,width,height); }
public              Point           	 	 	canvasToHostContainer( Point point ) { return canvasToHost(point); }
public              Point           	 		canvasToHostContainer( int x, int y ) { return canvasToHost(x,y); }

//GFGOHostContainer Hit Detection Support
public   GFGO                     graphicObjectContaining( GF2DPoint point ) 
{ return getActiveLayer().graphicObjectContaining(point); }
/**
 * Hit detection searches the active layer only.
 */
public   GFGOArray           graphicObjectsContaining( GF2DPoint point ) 
{ return getActiveLayer().graphicObjectsContaining(point); }
public   GFGOArray           graphicObjectsIntersecting( GF2DRectangle box ) 
{ return getActiveLayer().graphicObjectsIntersecting(box); }
public   GFGOArray           graphicObjectsContainedBy( GF2DRectangle box ) 
{ return getActiveLayer().graphicObjectsContainedBy(box); }


// GFDrawingManager - Canvas

public   GFDrawingCanvas                       getCanvas( ) 	{ return canvas; }
/**
 * Attaches c and brings the view up to date. Passing the current canvas does nothing; c must be
 * non-null, since releaseManager() is called on it. The view port is set from the content size,
 * not its position: content bounds (10,20,400,300) give a view port of (0,0,400,300). Hosts are
 * re-added, the cursor is updated, then the whole view port is damaged and repaired at once.
 */
public              void                    	setCanvas( GFDrawingCanvas c ) {
	if ( canvas == c )
		return;
	releaseCanvas();
	c.releaseManager();
	canvas = c;
	canvas.basicSetManager(this);
	// The view port takes the canvas' content size, as a resize gives it.
	Rectangle content = c.getDisplaySystem().getContentBounds();
	displaySystemResized(new Rectangle(0, 0, content.width, content.height));
	GFDrawing drawing = getDrawing();
	if ( drawing != null )
		drawing.addHostTo(this);
	updateCursor();
	damageViewPort();
	redraw();
}
/**
 * Hosted components are removed while canvas is still set, since removeHost forwards through
 * getCanvas().
 */
public              void                    	releaseCanvas( ) {
	if ( canvas != null ) {
		GFDrawing drawing = getDrawing();
		if ( drawing != null )
			drawing.removeHostFrom(this);
		canvas.basicReleaseManager();
		canvas = null;
	}
}
/**
 * Null when there is no canvas; every display-system call below checks for that.
 */
public   OSIGraphicsDisplaySystem               getDisplaySystem( ) { 
	OSIPanel c = getCanvas(); 
	return c != null ? c.getDisplaySystem() : null; 
}
/**
 * Does nothing without a canvas.
 */
public              void                    	setDisplaySystem( OSIGraphicsDisplaySystem displaySystem ) { 
	OSIPanel c = getCanvas(); 
	if ( c != null )
		c.setDisplaySystem(displaySystem);
}
public              void                    	releaseDisplaySystem( ) { 
	OSIPanel c = getCanvas(); 
	if ( c != null )
		c.releaseDisplaySystem();
}

/**
 * Installs a default worldViewPort policy by default. Sub class override
 * to create alternate defaults policies
 */
protected   GFWorldViewPortPolicy    defaultWorldViewPortPolicy( ) { return new GFScaledWorldViewPolicy(); }

// GFDrawingManager - Drawing Scheming
public   GFWorldViewPortPolicy    getWorldViewPortPolicy( ) { return worldViewPortPolicy; }
/**
 * The old policy is detached before the new one is attached. policy must be non-null:
 * basicSetManager is called on it after the old policy has already been detached.
 */
public              void         setWorldViewPortPolicy( GFWorldViewPortPolicy policy ) {
	if (worldViewPortPolicy != null) {
		worldViewPortPolicy.basicSetManager(null);
	}
	worldViewPortPolicy = policy;
	worldViewPortPolicy.basicSetManager(this);
}

// GFDrawingManager - WorldView
public   GF2DWorldViewTransform               getWorldViewTransform( ) { return worldViewXform; }
/**
 * The basicSet* methods change the transform and notify transform listeners, but do not damage the
 * view; the public setters add the damage.
 */
protected           void    	basicSetWorldViewPorts( GF2DRectangle worldPort, Rectangle viewPort ) {
	GF2DWorldViewTransform xform = getWorldViewTransform();
	xform.setWorldPort(worldPort);
	xform.setViewPort(viewPort);
	triggerTransformChangedEvent();
}
/**
 * Changes only the view port side of the transform, then notifies listeners.
 */
protected           void    	basicSetViewPort( Rectangle viewPort ) {
	getWorldViewTransform().setViewPort(viewPort);
	triggerTransformChangedEvent();
}
public   Rectangle             	getViewPort( ) { return getWorldViewTransform().getViewPort(); }
/**
 * Same rule as basicSetWorldPorts: listeners are notified, and nothing is damaged.
 */
protected           void    	basicSetWorldPort( GF2DRectangle worldPort ) {
	getWorldViewTransform().setWorldPort(worldPort);
	triggerTransformChangedEvent();
}
protected           void    	basicSetWorldPortOrigin( GF2DPoint worldPortOrigin ) {
	getWorldViewTransform().setWorldPortOrigin(worldPortOrigin);
	triggerTransformChangedEvent();
}
protected           void    	basicSetWorldPortCenter( GF2DPoint worldPortCenter ) {
	getWorldViewTransform().setWorldPortCenter(worldPortCenter);
	triggerTransformChangedEvent();
}
public   GF2DRectangle            		 getWorldPort( ) { return getWorldViewTransform().getWorldPort(); }
/**
 * An empty rectangle is ignored. The transform is updated and listeners are told first; then the
 * policy gets the new port; only then is the whole view port damaged.
 */
public              void    				setWorldPort( GF2DRectangle worldPort ) {
	if ( worldPort.isEmpty() )
		return;
	basicSetWorldPort(worldPort);
	// Let the policy react to the new world port.
	getWorldViewPortPolicy().worldPortResized(worldPort);
	damageViewPort();
}
public              void    				setWorldPort( float x, float y, float width, float height) {
	setWorldPort(new GF2DRectangle(x, y, width, height ));
}
/**
 * Unlike setWorldPort, this does not consult the policy; it moves the port and damages the view.
 */
public              void    				setWorldPortOrigin( GF2DPoint point ) {
	basicSetWorldPortOrigin(point);
	damageViewPort();
}
public              void    				setWorldPortOrigin( float x, float y ) {
	setWorldPortOrigin(new GF2DPoint( x, y ));
}
/**
 * Like setWorldPortOrigin, this skips the policy.
 */
public              void    				setWorldPortCenter( GF2DPoint point ) {
	basicSetWorldPortCenter(point);
	damageViewPort();
}
public              void    				setWorldPortCenter( float x, float y ) {
	setWorldPortCenter(new GF2DPoint( x, y ));
}
public   float                      	 		getWorld2ViewXScale( ) { return getWorldViewTransform().getWorld2ViewXScale(); }
public   float                      	 		getWorld2ViewYScale( ) { return getWorldViewTransform().getWorld2ViewYScale(); }
/**
 * The scales multiply the view port size in pixels: a 400x300 view port with scales 0.5 and 0.5
 * gives a 200x150 world port at origin. Since it goes through setWorldPort, a zero scale gives an
 * empty port and is ignored.
 */
public              void                     setWorld2ViewScale( GF2DPoint origin, float xScale, float yScale ) {
	Rectangle viewPort = getViewPort();
	float width = viewPort.width*xScale;
	float height = viewPort.height*yScale;
	setWorldPort(origin.x, origin.y, width, height);
}
/**
 * Same sizing, centred: center (100,100), view port 400x300 and scales 0.5 give a 200x150 port at
 * (0,25).
 */
public              void                      setWorld2ViewCentered( GF2DPoint center, float xScale, float yScale ) {
	Rectangle viewPort = getViewPort();
	float width = viewPort.width*xScale;
	float height = viewPort.height*yScale;
	setWorldPort(center.x - width / 2.0f, center.y - height / 2.0f, width, height);
}
// Forwards display resizes to the world/view port policy.
public              void                      displaySystemResized( Rectangle viewPort ) {
	getWorldViewPortPolicy().displaySystemResized(viewPort);
}
/**
 * Grows the target on one axis to keep the current port's height/width ratio, so the result always
 * covers the target. With a current port of 400x200 (ratio 0.5) and a 100x80 target, the height
 * needed for full width is 50, which is less than 80. The width becomes 80/0.5=160, giving (x-30,
 * y, 160, 80). A 100x20 target instead keeps its width and gets (x, y-15, 100, 50). Empty targets
 * are ignored.
 */
public              void                      setWorldPortToFit( GF2DRectangle worldPort ) {
	if ( worldPort.isEmpty() )
		return;
	GF2DRectangle currentBox = getWorldPort();
	float currentAspectRatio = currentBox.height/currentBox.width;
	float totalWidth = worldPort.width;
	float newPortHeight = currentAspectRatio*totalWidth;
	if (newPortHeight >= worldPort.height) {
		// Keep the full width and center the area vertically.
		setWorldPort(worldPort.x, worldPort.y + ((worldPort.height - newPortHeight)/2.0f), totalWidth, newPortHeight);
		return;
	}
	// Keep the full height and center the area horizontally.
	float newPortWidth = worldPort.height/currentAspectRatio;
	setWorldPort(worldPort.x + ((worldPort.width - newPortWidth)/2.0f), worldPort.y, newPortWidth, worldPort.height);
}
/**
 * Buffers are fractions of the box size: 0.1 on a 200-wide box passes 20 to expandBy. Requires a
 * drawing to be set.
 */
public              void                      setWorldPortToFit( float worldPortXBuffer, float worldPortYBuffer ) {
	GF2DRectangle layerBox = getDrawing().getDrawingLayersDisplayBox();
	setWorldPortToFit(layerBox.expandBy(worldPortXBuffer*layerBox.width, worldPortYBuffer*layerBox.height));
}
/**
 * Same as above, but sized to the active layer's display box only.
 */
public              void                      setWorldPortToFitActiveLayer( float worldPortXBuffer, float worldPortYBuffer ) {
	GF2DRectangle activeLayerBox = getActiveLayer().displayBox();
	setWorldPortToFit(activeLayerBox.expandBy(worldPortXBuffer*activeLayerBox.width, worldPortYBuffer*activeLayerBox.height));
}
/**
 * Same as above for the union of the selected objects' display boxes.
 */
public              void                      setWorldPortToFitSelection( float worldPortXBuffer, float worldPortYBuffer ) {
		GF2DRectangle selectionBox = getSelectionDisplayBox();
	setWorldPortToFit(selectionBox.expandBy(worldPortXBuffer*selectionBox.width, worldPortYBuffer*selectionBox.height));
}
/**
 * Coordinate conversions between world and view space, delegated to the
 * world/view transform.
 */
public   Point                                worldToView( float x, float y ) { return worldViewXform.world2View(x, y); }
public   Point                                worldToView( GF2DPoint origin ) { return worldViewXform.world2View(origin); }
public   Point                                worldToView( Point origin ) { return worldViewXform.world2View(origin); }
public   Dimension                            worldToView( GF2DDimension size ) { return worldViewXform.world2View(size); }
public   Dimension                            worldToView( Dimension size ) { return worldViewXform.world2View(size); }
public   Rectangle                              worldToView( float x, float y, float width, float height ) { return worldViewXform.world2View(x, y, width, height); }
public   Rectangle                              worldToView( GF2DRectangle bounds ) { return worldViewXform.world2View(bounds); }
public   Rectangle                              worldToView( Rectangle bounds ) { return worldViewXform.world2View(bounds); }
public   GF2DPoint                            viewToWorld( int x, int y) { return worldViewXform.view2World(x, y); }
public   GF2DPoint                            viewToWorld( Point origin) { return worldViewXform.view2World(origin); }
public   GF2DDimension                        viewToWorld( Dimension size) { return worldViewXform.view2World(size); }
public   GF2DRectangle                        viewToWorld( float x, float y, float width, float height) { return worldViewXform.view2World(x, y, width, height); }
public   GF2DRectangle                        viewToWorld( Rectangle bounds) { return worldViewXform.view2World(bounds); }


/**
 * Scrolls by pixel deltas. The delta is converted to a world size and subtracted from the port
 * origin: if 10 pixels are 5 world units, dX=10 lowers the port x by 5. The display system is told
 * to scroll by the negated amount. Listeners are notified through basicSetWorldPortOrigin, but
 * damageViewPort is not called, unlike setWorldPortOrigin.
 */
public              void                      scrollViewPort( int dX, int dY ) {
	GF2DDimension diff = viewToWorld(new Dimension(dX, dY));
	GF2DRectangle worldPort = getWorldPort();
	basicSetWorldPortOrigin(new GF2DPoint((worldPort.x - diff.width), (worldPort.y - diff.height)));
	OSIGraphicsDisplaySystem ds = getDisplaySystem();
	if (ds != null) {
		ds.scroll(-dX, -dY);
	}
}
/**
 * Display system hooks. Each request is forwarded to the canvas'
 * OSIGraphicsDisplaySystem and ignored when there is none.
 */
protected           void                disableRepair( ) {
	OSIGraphicsDisplaySystem ds = getDisplaySystem();
	if ( ds != null )
		ds.disableRepair();
}
protected           void                enableRepair( ) {
	OSIGraphicsDisplaySystem ds = getDisplaySystem();
	if ( ds != null )
		ds.enableRepair();
}

/**
 * Damages the handles of the given object, if there is a handle layer.
 */
public              void                damageHandlesFor( GFGO object ) {
	// handles is null after releaseDrawing, so this then does nothing.
	if ( handles != null )
		handles.damageHandlesFor(object);
}
/**
 * Damages the part of the given world region that lies inside the
 * world port, converted to view coordinates.
 */
public              void                damageRegion( GF2DRectangle contentDamageRegion ) {
	// The region is clipped to the world port before conversion, so only visible world area
	// becomes view damage.
	OSIGraphicsDisplaySystem ds = getDisplaySystem();
	if ( ds != null )
		ds.damageContentRegion(worldToView( getWorldPort().intersection(contentDamageRegion)));
}
/**
 * Damage only marks the area; it is painted when redraw() calls repairDamage.
 */
public              void                damageViewPort( ) {
	OSIGraphicsDisplaySystem ds = getDisplaySystem();
	if ( ds != null )
		ds.damageContentRegion(getViewPort());
}
/**
 * Paints the whole drawing through the current transform; a drawing must be set.
 */
public              void                display( Graphics g ) {
	GFGraphics gfg = new GFGraphics(g, getWorldViewTransform());
	getDrawing().display(gfg);
}
/**
 * The redraw names are aliases for the repair controls.
 */
public              void                disableRedraw( ) 		{ disableRepair(); }
public              void                enableRedraw( ) 		{ enableRepair(); }
/**
 * Repairs the damage gathered so far; does nothing without a canvas.
 */
public              void                redraw( ) 				{
	OSIGraphicsDisplaySystem ds = getDisplaySystem();
	if ( ds != null )
		ds.repairDamage();
}

// GFDrawingManager GFTool dispatch protocol
public              void                processMouseEvent( MouseEvent event ) {
	// The event is wrapped even when there is no tool. Mouse IDs not listed in the switch reach no
	// tool method.
	GFDrawingMouseEvent dwEvent = new GFDrawingMouseEvent(this, event);
	GFTool activeTool = getTool();

	if (activeTool != null) {
		switch (dwEvent.getID() ) {
			case MouseEvent.MOUSE_CLICKED :
				activeTool.processMouseClick(dwEvent);
				break;
			case MouseEvent.MOUSE_PRESSED :
				activeTool.processMouseDown(dwEvent);
				break;
			case MouseEvent.MOUSE_RELEASED :
				activeTool.processMouseUp(dwEvent);
				break;
			case MouseEvent.MOUSE_MOVED :
				activeTool.processMouseMove(dwEvent);
				break;
			case MouseEvent.MOUSE_ENTERED :
				activeTool.processMouseEnter(dwEvent);
				break;
			case MouseEvent.MOUSE_EXITED :
				activeTool.processMouseExit(dwEvent);
				break;
			case MouseEvent.MOUSE_DRAGGED :
				activeTool.processMouseDrag(dwEvent);
				break;
		}
	}
}

/**
 * Same scheme for keys: only typed, pressed and released events reach the tool.
 */
public              void                processKeyEvent( KeyEvent event ) {
	GFDrawingKeyEvent dwEvent = new GFDrawingKeyEvent(this, event);
	GFTool activeTool = getTool();

	if (activeTool != null) {
		switch (dwEvent.getID() ) {
			case KeyEvent.KEY_TYPED :
				activeTool.processKeyTyped(dwEvent);
				break;
			case KeyEvent.KEY_PRESSED :
				activeTool.processKeyDown(dwEvent);
				break;
			case KeyEvent.KEY_RELEASED :
				activeTool.processKeyUp(dwEvent);
				break;
		}
	}
}
/**
 * Returns the event unchanged whatever the flags are; a subclass can override it to adjust
 * positions.
 */
protected   GFDrawingMouseEvent snapToGridAndLimit( GFDrawingMouseEvent event, boolean snapToGrid, boolean limit ) {
	return event;
}

// GFDrawingManager Selection API
public   GFGOArray                            getSelection( ) { 
	// Copied under the lock, so the caller gets a snapshot that later selection changes do not
	// alter.
	synchronized(selections) {
		return new GFUnsortedGOArray(selections); 
	}
}
/**
 * A clone made under the lock; callers may iterate it while the selection changes.
 */
public   Set                                  getSelectedGOs( ) { 
	synchronized(selections) {
		return (Set) selections.clone(); 
	}
}
/**
 * The snapshot is taken under the lock, but sorting by GF2DGOZOrderComparator runs outside it. The
 * list returned is fixed-size and backed by the sorted array.
 */
public   List                                 getZOrderedSelectedGOs( ) {
	Object[] array;
	synchronized(selections) {
		array = selections.toArray();
	}
	Arrays.sort(array, new GF2DGOZOrderComparator());
	return Arrays.asList(array);
}
/**
 * Not Optimzized to do special case. Maintain bounds
 * dynamically in a subclass.
 */
public   GF2DRectangle                  getSelectionDisplayBox( ) {
	// Starts from the empty rectangle and unions in each selected object's display box. Elements
	// are cast to GFGO, which holds because basicSelect only adds GFGOs.
	GF2DRectangle box = GF2DRectangle.getEmptyRectangle();
	Iterator iter = getSelectedGOs().iterator();
	while (iter.hasNext()) {
		GFGO object = (GFGO) iter.next();
		box = box.union(object.displayBox());
	}
	return box;
}
public   boolean                              isSelected( GFGO gfgo ) { 
	synchronized(selections) {
		return selections.contains(gfgo); 
	}
}
/**
 * Adds the object to the selection, adds its handles and notifies
 * the selection listeners.
 */
protected           void                basicSelect( GFGO gfgo ) {
	synchronized(selections) {
		selections.add(gfgo);
	}
	addAll(gfgo.getHandles());
	triggerSelectionChangedEvent();
}
/**
 * Public selection goes through the object's own select(), not straight to basicSelect.
 */
public              void                select( GFGO gfgo ) { gfgo.select(); }
public              void                selectAll( GFGOArray array ) { 
	int size = array.size();
	GFGO[] gfgos = array.elements(); 
	for (int i = 0; i < size; i++)
		select(gfgos[i]);
}
/**
 * Unlike addAllLast, elements are cast, not checked: a non-GFGO element throws ClassCastException.
 */
public              void                selectAll( Collection child ) { 
	Iterator iter = child.iterator();
	while (iter.hasNext()) {
		GFGO object = (GFGO) iter.next();
		select(object);
	}
}
/**
 * Removes handles and fires the event even when the object was not selected.
 */
protected           void                basicUnselect( GFGO gfgo ) { 
	// object removed from the selection, its handles removed from the handle layer.
	synchronized(selections) {
		selections.remove(gfgo);
	}
	removeHandlesFor(gfgo);
	triggerSelectionChangedEvent();
}
public              void                unselect( GFGO gfgo ) { gfgo.unselect(); }
public              void                unselectAll( GFGOArray array ) { 
	int size = array.size();
	GFGO[] gfgos = array.elements(); 
	for (int i = 0; i < size; i++)
		unselect(gfgos[i]);
}
public              void                unselectAll( Collection child ) { 
	Iterator iter = child.iterator();
	while (iter.hasNext()) {
		GFGO object = (GFGO) iter.next();
		unselect(object);
	}
}
/**
 * Iterates a clone of the selection, so unselecting during the loop does not change the set being
 * walked.
 */
public              void                unselectAll( ) { unselectAll(getSelectedGOs()); }
/**
 * Fewer than two objects give null, and no group is made. The objects are handed to a new
 * composite with group mode on; the caller must add the group to a manager.
 */
public 	 static  GFCompositeGO  group( GFGOArray selection ) {
	if (selection.size() <= 1)
		return null;
	GFCompositeGO group = new GFCompositeGO(selection);
	group.setGroupMode( true );
	return group;
}
public 	 static  GFCompositeGO  group( Collection selection ) {
	if (selection.size() <= 1)
		return null;
	GFCompositeGO group = new GFCompositeGO(selection);
	group.setGroupMode( true );
	return group;
}
/**
 * Repair is suspended so the add, unselect and select steps are repaired together, and it is
 * re-enabled on both return paths. Members are passed in z order. The new group goes to the layer
 * it picks, the old selection is cleared, and the group alone is selected.
 */
public 				GFCompositeGO  groupSelection( ) {
	disableRedraw();
	GFCompositeGO group = group(getZOrderedSelectedGOs());
	if (group == null) {
		enableRedraw();
		return null;
	}
	add(group);
	unselectAll();
	select(group);
	enableRedraw();
	return group;
}
/**
 * Objects that are not composites are ignored. The selected state and the child list are read
 * before group.ungroup(); if the group was selected, the children in that list are selected
 * afterwards.
 */
public 				void   ungroup( GFGO selection ) {
	if (!(selection instanceof GFCompositeGO))
		return;
	GFCompositeGO group = (GFCompositeGO) selection;
	boolean keepSelected = group.isSelected();
	List contents = group.getChildren();
	disableRedraw();
	group.ungroup();
	if (keepSelected)
		selectAll(contents);
	enableRedraw();
}
/**
 * Walks a snapshot, since ungrouping changes the selection during the loop.
 */
public 				void   ungroupSelection(  ) {
	Iterator iter = getSelectedGOs().iterator();
	while (iter.hasNext()) {
		GFGO object = (GFGO) iter.next();
		ungroup(object);
	}
}

//handle support
public   GFHandleLayer                       getHandleLayer( ) { return handles; }
/**
 * These dereference the handle layer and need a drawing to be set.
 */
public              void                hideHandles( ) { getHandleLayer().hide(); }
public              void                showHandles( ) { getHandleLayer().show(); }
/**
 * The result is cast to GFHandle, relying on the handle layer holding only handles.
 */
public   GFHandle                 handleContaining( GF2DPoint location ) {
	return (GFHandle) getHandleLayer().graphicObjectContaining(location);
}
public   GFGOArray                   handlesContaining( GF2DPoint location ) {
	return getHandleLayer().graphicObjectsContaining(location);
}
/**
 * Returns the last handle at the point that has an owner,
 * or null if there is none.
 */
public   GFHandle                 graphicObjectHandleContaining( GF2DPoint location ) {
	// Picks the last element of the sorted result.
	GFGOArray objects = graphicObjectHandlesContaining(location);
	if ( objects.size() == 0 )
		return null;
	return (GFHandle) objects.elementAt(objects.size() -1);
}
/**
 * Handles without an owner are dropped; the rest go into a sorted array sized for all candidates.
 */
public   GFGOArray                   graphicObjectHandlesContaining( GF2DPoint location ) {
	GFGOArray candidates = handlesContaining(location);
	GFSortedGOArray goHandles = new GFSortedGOArray(candidates.size());
	for(int i = 0; i < candidates.size(); i++) {
		GFHandle handle = (GFHandle) candidates.elementAt(i);
		if ( handle.getOwner() != null)
			goHandles.add(handle);
	}
	return goHandles;
}
public              void                removeHandlesFor( GFGO object ) {
	getHandleLayer().removeAllFor(object); 
}
public              void                removeAllHandles( ) {
	getHandleLayer().removeAll(); 
}
// Tool support
public   GFTool                   getTool( ) { return activeTool; }
/**
 * Setting the current tool again does nothing. The old tool is deactivated before the new one is
 * activated. Null is allowed and leaves no tool, so input events are then ignored.
 */
public              void                setTool( GFTool tool ) {
	if (activeTool != tool) {
		if (activeTool != null)
			activeTool.deactivated(this);
		activeTool = tool;
		if (activeTool != null)
			activeTool.activated(this);
	}
}
public              void                releaseTool( ) { setTool(null); }

/**
 * Event dispatchers
 */
protected transient OSIHashedEventDispatcher transformDispatcher;
/**
 * Null when no selection listener is registered; otherwise a multicaster chain.
 */
protected transient GFDrawingSelectListener selectionListener;
/**
 * Tags written with each listener group and matched when reading. registerEventListener compares
 * them with ==, so they match only when the caller passes these same constants.
 */
protected static final String transformListenerK = "transformL"; 
protected static final String selectionListenerK = "selectionL";

/**
 * Made on first use: a transient field has no initializer when the manager is read back, and
 * listeners are registered before the manager's own fields are read.
 */
protected    OSIHashedEventDispatcher getTransformDispatcher( ) {
	if ( transformDispatcher == null )
		transformDispatcher = new OSIHashedEventDispatcher();
	return transformDispatcher;
}
public       void          addTransformListener( GFDrawingXFormListener l )  { 
	getTransformDispatcher().addListener( l ); 
}
public       void                 removeTransformListener( GFDrawingXFormListener l ) { 
	getTransformDispatcher().removeListener( l ); 
}
/**
 * Builds a new event for each change and calls every registered transform listener in turn.
 */
protected    void      triggerTransformChangedEvent( ) {
	GFDrawingEvent event = new GFDrawingEvent( this );
	Iterator iter = getTransformDispatcher().getListeners();
	while ( iter.hasNext() ) 
		((GFDrawingXFormListener) iter.next()).drawingTransformChanged(event);
}
/**
 * The multicaster returns a new chain, which replaces the field.
 */
public       void      	addSelectionListener( GFDrawingSelectListener l ) { 
	selectionListener = GFDrawingEventMulticaster.add( selectionListener, l );
}
public       void      	removeSelectionListener( GFDrawingSelectListener l ) { 
	selectionListener = GFDrawingEventMulticaster.remove( selectionListener, l ); 
}
/**
 * Reads the field once, so a listener removed during dispatch cannot leave a null between the
 * check and the call.
 */
protected    void      	triggerSelectionChangedEvent( ) { 
	GFDrawingSelectListener listener = selectionListener;
	if ( listener != null ) 
	 listener.drawingSelectionChanged( new GFDrawingEvent( this ) ); 
}

/**
 * Superclass listeners are written first, then the transform listeners and the selection chain,
 * each under its own tag.
 */
protected void writeEventListeners(ObjectOutputStream dos) throws IOException {
	super.writeEventListeners(dos);
	getTransformDispatcher().save(dos, transformListenerK);
	OSIEventMulticaster.save(dos, selectionListenerK, selectionListener);
}
private void readObject(ObjectInputStream dis) throws IOException, ClassNotFoundException {
	dis.defaultReadObject();
	// The drawing comes back with the default fields. Its transient parent link and the manager
	// attributes are installed on it again after reading.
	GFDrawing drawing = getDrawing();
	if (drawing != null) {
		drawing.basicSetParentAttribute(this);
		drawing.basicSetAllManagerAttributes(this);
	}
}
/**
 * The superclass gets the first chance at each tag. Tags for this class are compared by identity.
 * Known tags re-add the listener through the normal add methods; unknown tags return false.
 */
protected boolean registerEventListener(String listenerTag, Object listener) throws IOException {
	if (super.registerEventListener(listenerTag, listener)) {
		return true;
	} else {
		if (listenerTag == transformListenerK) {
			addTransformListener((GFDrawingXFormListener)listener);
			return true;
		}
		else if (listenerTag == selectionListenerK) {
			addSelectionListener((GFDrawingSelectListener) listener);
			return true;
		}
	}
	return false;
}
}
