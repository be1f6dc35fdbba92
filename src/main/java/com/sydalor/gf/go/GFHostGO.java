package com.sydalor.gf.go;

import com.sydalor.gf.base.GF2DGraphicObject;
import com.sydalor.gf.base.GF2DHostGO;
import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFGOHostContainer;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.base.event.GFDrawingEvent;
import com.sydalor.gf.base.event.GFDrawingXFormListener;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.tool.GF2DReshapeHandle;
import com.sydalor.java.osi.OSIComponentWrapper;
import com.sydalor.java.osi.OSIPanel;
import com.sydalor.java.osi.OSIToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

//
//	GFHostGO is a graphic framework object that encapsulates an OSIComponentWrapper
//	instance.  This is used to put an OSIComponent on Graphic Framework's drawing
//	canvas.
//
public class GFHostGO extends GF2DGraphicObject implements GFDrawingXFormListener, MouseListener, MouseMotionListener, KeyListener, GF2DHostGO {
	//
	//	Default font to use when a font has not been explicitly
	//	set.
	public static Font defaultFont = new Font("Helvetica", Font.PLAIN, 12);
	//
	//	Wrapper around the hosted component.
	protected OSIComponentWrapper wrapper;
	//
	//	A replacement constraint that is used when an object
	//	is added to a container.
	protected Object hostConstraint;
	//
	//	Graphic Framework 2D bounds of the host component given
	//	in world coordinates.  
	protected GF2DRectangle displayBox;
	//
	//	Font of the host component as set on this graphic object.  The
	//	transformed font is applied to the component wrapper.
	protected Font font;
	//
	//	Whether host events are forwarded to the drawing manager as tool
	//	events, and whether the host component still receives them.
	protected boolean toolEventsEnabled = false;
	/**
	 * Defaults mean the host component gets its own events and nothing goes to the drawing
	 * manager, so no listeners are needed until either flag changes.
	 */
	protected boolean hostEventsEnabled = true;
	/**
	 * Tracks whether this object is registered as mouse, motion and key listener on the wrapper,
	 * so listeners are never added twice or removed when absent.
	 */
	private transient boolean hostListenersAdded = false;
	
public GFHostGO(Component host) {
	super();
	wrapper = OSIToolkit.newComponentWrapperFor(host);
	displayBox = new GF2DRectangle(wrapper.getBounds());
	font = wrapper.getFont() != null ? wrapper.getFont() : defaultFont;	
}
public GFHostGO(Component host, GF2DRectangle initialBounds) {
	this(host);
	if (initialBounds != null) {
		displayBox = initialBounds;
		updateHostBounds();
	}
}
public GFHostGO(Component host, GF2DRectangle initialBounds, Font initialFont) {
	this(host, initialBounds);
	if (initialFont != null) {
		font = initialFont;
		updateHostFont();
	}
}
public GFGO copyForCreation() {
	return copyForCreationInto(new GFHostGO(wrapper.cloneComponent()));
}
protected GFGO copyForCreationInto(GFGO copy) {
	super.copyForCreationInto(copy);
	GFHostGO hostCopy = (GFHostGO)copy;
	hostCopy.displayBox = displayBox;
	hostCopy.font = font;
	hostCopy.hostConstraint = hostConstraint;
	hostCopy.toolEventsEnabled = toolEventsEnabled;
	hostCopy.hostEventsEnabled = hostEventsEnabled;
	return copy;
}
protected GFDrawingCanvas getCanvas() {
	GFDrawingManager mgr = getManager();
	return mgr != null ? mgr.getCanvas() : null;
}
//
//	Return the wrapper for the host component associated with
//	this graphic object.
public OSIComponentWrapper getHostWrapper()
	{return wrapper;}
public void setHostWrapper(OSIComponentWrapper newHost)
	{wrapper = newHost;}
public Component getHostComponent()
	{return wrapper.getComponent();}
//
//	Return the font associated with the host component.  Updates to the
//	host font because of the world-to-view transformation do not change
//	this font, so the original font as set by the programmer is preserved.
public Font getFont()
	{return font;}
//
//	Modify the font associated with this graphic object.  The font will
//	be transformed to match the current world-to-view coordinate system
//	transformation and then applied to the host component.
public void setFont(Font newFont)
	{basicSetFont(newFont);}
protected void basicSetFont(Font newFont)
	{font = newFont; updateHostFont();}
//
//	Convert view (content) coordinates to canvas coordinates.  Without a
//	canvas the coordinates are returned unchanged.
protected Rectangle viewToCanvas(int x, int y, int width, int height) {
	OSIPanel canvas = getCanvas();
	return canvas == null ? new Rectangle(x, y, width, height) : canvas.contentToCanvas(x, y, width, height);
}
protected Rectangle viewToCanvas(Rectangle viewRect) {
	OSIPanel canvas = getCanvas();
	return canvas == null ? viewRect : canvas.contentToCanvas(viewRect);
}
protected Point viewToCanvas(int x, int y) {
	OSIPanel canvas = getCanvas();
	return canvas == null ? new Point(x, y) : canvas.contentToCanvas(x, y);
}
protected Point viewToCanvas(Point viewPoint) {
	OSIPanel canvas = getCanvas();
	return canvas == null ? viewPoint : canvas.contentToCanvas(viewPoint);
}
//
//	Convert canvas coordinates to view (content) coordinates.  Without a
//	canvas the coordinates are returned unchanged.
protected Rectangle canvasToView(int x, int y, int width, int height) {
	OSIPanel canvas = getCanvas();
	return canvas == null ? new Rectangle(x, y, width, height) : canvas.canvasToContent(x, y, width, height);
}
protected Rectangle canvasToView(Rectangle viewRect) {	
	OSIPanel canvas = getCanvas();
	return canvas == null ? viewRect : canvas.canvasToContent(viewRect);
}
protected Point canvasToView(int x, int y) {
	OSIPanel canvas = getCanvas();
	return canvas == null ? new Point(x, y) : canvas.canvasToContent(x, y);
}
protected Point canvasToView(Point viewPoint) {
	OSIPanel canvas = getCanvas();
	return canvas == null ? viewPoint : canvas.canvasToContent(viewPoint);
}
public java.awt.Rectangle hostToCanvas(Rectangle host)
	{return hostToCanvas(host.x, host.y, host.width, host.height);}
public java.awt.Rectangle hostToCanvas(int x, int y, int width, int height) {
	return new Rectangle(hostToCanvas(x, y), new Dimension(width, height));
}
public java.awt.Point hostToCanvas(java.awt.Point pos)
	{return hostToCanvas(pos.x, pos.y);}
public java.awt.Point hostToCanvas(int x, int y) {
	Point p = wrapper.componentToParent(x, y);
	GFGOHostContainer cont = (GFGOHostContainer)getParent();
	if (cont != null) p = cont.hostContainerToCanvas(p);
	return p;
}
public java.awt.Rectangle canvasToHost(Rectangle bnds) 
	{return canvasToHost(bnds.x, bnds.y, bnds.width, bnds.height);}
public java.awt.Rectangle canvasToHost(int x, int y, int width, int height) {
	return new Rectangle(canvasToHost(x, y), new Dimension(width, height));
}
public java.awt.Point canvasToHost(java.awt.Point canvasPos) {
	GFGOHostContainer cont = (GFGOHostContainer)getParent();
	Point containerPos = canvasPos;
	if (cont != null) containerPos = cont.canvasToHostContainer(containerPos);
	return wrapper.parentToComponent(containerPos.x, containerPos.y);
}
public java.awt.Point canvasToHost(int x, int y)
	{return canvasToHost(new Point(x, y));}
//
//	With tool events enabled, events of the host component are forwarded to
//	the drawing manager.  With host events disabled, these events are consumed
//	so that normal AWT event processing ignores them.
public boolean getToolEventsEnabled() {return toolEventsEnabled;}
public void setToolEventsEnabled(boolean newval) {
	toolEventsEnabled = newval;
	updateHostListeners();
}
public boolean getHostEventsEnabled() {return hostEventsEnabled;}
public void setHostEventsEnabled(boolean newval) {
	hostEventsEnabled = newval;
	updateHostListeners();
}
protected void updateHostListeners() {
	if (hostListenersAdded) {
		// Listeners come off when the object leaves a canvas or when the flags return to their
		// defaults, where the handlers would do nothing.
		if (getCanvas() == null || (toolEventsEnabled == false && hostEventsEnabled == true)) {
			wrapper.removeMouseListener(this);
			wrapper.removeMouseMotionListener(this);
			wrapper.removeKeyListener(this);
			hostListenersAdded = false;
		}
	} else {
		// Listeners are needed only on a canvas and only when events must be forwarded or
		// consumed.
		if (getCanvas() != null && (toolEventsEnabled == true || hostEventsEnabled == false))  {
			wrapper.addMouseListener(this);
			wrapper.addMouseMotionListener(this);
			wrapper.addKeyListener(this);
			hostListenersAdded = true;
		}
	}	
}
protected MouseEvent translateEvent(MouseEvent e) {
	// Host-local coordinates go up to the canvas and then to view coordinates, so the manager sees
	// the event as if it happened on the canvas itself.
	Point translatedPoint = canvasToView(hostToCanvas(e.getX(), e.getY()));
	return new MouseEvent(getCanvas(), e.getID(), e.getWhen(), e.getModifiers(), 
		translatedPoint.x, translatedPoint.y, e.getClickCount(), e.isPopupTrigger());
}
protected KeyEvent translateEvent(KeyEvent ke)
	{return new KeyEvent(getCanvas(), ke.getID(), ke.getWhen(), ke.getModifiers(), ke.getKeyCode(), ke.getKeyChar());}
public void mouseClicked(MouseEvent e) {
	// Forwarding happens before consuming, so the drawing manager still receives events hidden
	// from the host component.
	if (getToolEventsEnabled()) getManager().processMouseEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
public void mousePressed(MouseEvent e) {
	if (getToolEventsEnabled()) getManager().processMouseEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
public void mouseReleased(MouseEvent e) {
	if (getToolEventsEnabled()) getManager().processMouseEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
public void mouseEntered(MouseEvent e) {
	if (getToolEventsEnabled()) getManager().processMouseEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
public void mouseExited(MouseEvent e) {
	if (getToolEventsEnabled()) getManager().processMouseEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
public void mouseDragged(MouseEvent e) {
	if (getToolEventsEnabled()) getManager().processMouseEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
public void mouseMoved(MouseEvent e) {
	if (getToolEventsEnabled()) getManager().processMouseEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
public void	keyTyped(KeyEvent e) {
	if (getToolEventsEnabled()) getManager().processKeyEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
public void	keyPressed(KeyEvent e) {
	if (getToolEventsEnabled()) getManager().processKeyEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
public void	keyReleased(KeyEvent e) {
	if (getToolEventsEnabled()) getManager().processKeyEvent(translateEvent(e));
	if (!getHostEventsEnabled()) e.consume();
}
//
//	Move and resize a graphic object to the specified display box (an area in the
//	coordinate system of the parent/drawing manager).
public boolean basicReshape(float x, float y, float width, float height) {
	displayBox = new GF2DRectangle(x, y, width, height);
	updateHostBounds();
	return true;
}
public boolean basicTranslate(float tX, float tY)
	{return basicReshape(displayBox.x + tX, displayBox.y + tY, displayBox.width, displayBox.height);}
public void drawingTransformChanged(GFDrawingEvent e)
	{updateHost();}
public GF2DDimension displayExtent()
	{return displayBox.extent();}
public GF2DRectangle displayBox()
	{return displayBox;}
//
//	If the component of this graphic object is lightweight, it is painted by
//	this graphic object into a graphics context created from the canvas
//	context and clipped to the view bounds of the display box.
public void display(GFGraphics gfg) {
	// Heavyweight components paint themselves, so only lightweight ones are painted here, clipped
	// to the view rectangle of the display box.
	if (wrapper.isLightweightComponent()) {
		Rectangle viewR = worldToView(displayBox);
		Graphics g = gfg.getGraphics().create(viewR.x, viewR.y, viewR.width, viewR.height);
		try {
			wrapper.paint(g);
		} catch (IllegalArgumentException ex) {
			System.out.println("GFHostGO#display: " + ex);
		} finally {
			g.dispose();
		}
	}
}
public void displayShape(GFGraphics gfg) {
	gfg.setColor(Color.black);
	gfg.fillRect(displayBox());
}
public void basicSetManager(GFDrawingManager manager) {
	GFDrawingManager curMgr = getManager();
	GFDrawingManager newMgr = manager;
	// Moving to a new manager must move the transform listener too, or the host would follow the
	// old manager's zoom.
	if (curMgr != newMgr) {
		if (curMgr != null) curMgr.removeTransformListener(this);
		if (newMgr != null) newMgr.addTransformListener(this);
	}
	// The listener update comes after the manager is set because it depends on getCanvas, which
	// reads the new manager.
	super.basicSetManager(manager);
	updateHostListeners();
}
//
//	A replacement constraint is held on to for later use when this graphic object
//	is added to a container.
public Object getHostConstraint()
	{return hostConstraint;}
public void setHostConstraint(Object newval)
	{hostConstraint = newval;}
//
//	Add the host based upon its replacement constraint
public void addHostTo(GFGOHostContainer host) {
	updateHostBounds(host);
	// A visible heavyweight component is hidden while it is added to the container.
	boolean removed = !wrapper.isLightweightComponent() && wrapper.isVisible();
	if (removed) wrapper.setVisible(false);
	host.addHost(getHostComponent(), getHostConstraint(), host.getHostIndex(getHostComponent()));
	if (removed) {
		wrapper.setVisible(true);
		// Without a constraint the display box stays authoritative and is pushed to the component;
		// with one, the layout result is read back as the new display box.
		if (hostConstraint == null) updateHostBounds(); else updateDisplayBox();
	} else {
		updateDisplayBox();
	}
}
public void removeHostFrom(GFGOHostContainer host)
	{host.removeHost(getHostComponent());}
//
//	Update the bounds and font of the host component.
protected void updateHost() {
	updateHostBounds();
	updateHostFont();
}
//
//	Update the bounds of the host component.
protected void updateHostBounds()
	{updateHostBounds((GFGOHostContainer)getParent());}
protected void updateHostBounds(GFGOHostContainer cont) {
	// The world display box goes world to view to canvas, then into the parent container's
	// coordinates when there is a parent.
	Rectangle bnds = viewToCanvas(worldToView(displayBox));
	if (cont != null) bnds = cont.canvasToHostContainer(bnds);
	wrapper.setBounds(bnds.x, bnds.y, bnds.width, bnds.height);
}
//
//	Update the font of the host component according to the current 
//	world-to-view coordinate system mapping.
protected void updateHostFont() {
	// Only the transformed copy goes to the component; the stored font keeps its untransformed
	// size, so repeated zooms do not compound.
	if (getFont() != null) wrapper.setFont(GFGraphics.transformFont(
		getFont(), getWorldViewTransform()));
}
//
//	Update the displayBox of the host component.
protected void updateDisplayBox()
	{updateDisplayBox((GFGOHostContainer)getParent());}
protected void updateDisplayBox(GFGOHostContainer cont) {
	Rectangle bnds = wrapper.getBounds();
	if (cont != null) bnds = cont.hostContainerToCanvas(bnds);
	// Inverse of updateHostBounds: component bounds go to canvas, view and then world coordinates.
	displayBox = viewToWorld(canvasToView(bnds));
}
public GFGOArray defaultReshapeHandles() {
	// Each handle sits half an extent outside its corner, so for an extent of 8 by 6 the top-left
	// handle is offset by -4, -3.
	GF2DDimension halfExtent = GF2DReshapeHandle.centerOf(this).displayExtent().divide(2f);
	GFUnsortedGOArray handles = new GFUnsortedGOArray(5);
	// The four handles go in order top-left, top-right, bottom-right, bottom-left; the trailing
	// factors pick the fixed opposite corner and the growth direction.
	handles.add(new GF2DReshapeHandle(new GFDisplayBoxLocator(this, 0f, 0f, -halfExtent.width, -halfExtent.height), 1f, 1f, -1f, -1f));
	handles.add(new GF2DReshapeHandle(new GFDisplayBoxLocator(this, 1f, 0f, halfExtent.width, -halfExtent.height), 0f, 1f, 1f, -1f));
	handles.add(new GF2DReshapeHandle(new GFDisplayBoxLocator(this, 1f, 1f, halfExtent.width, halfExtent.height), 0f, 0f, 1f, 1f));
	handles.add(new GF2DReshapeHandle(new GFDisplayBoxLocator(this, 0f, 1f, -halfExtent.width, halfExtent.height), 1f, 0f, -1f, 1f));
	return handles;
}
}
