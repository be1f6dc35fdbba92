package com.sydalor.gf.base;

import com.sydalor.gf.base.event.GFDrawingEvent;
import com.sydalor.gf.base.event.GFDrawingKeyEvent;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.event.GFDrawingXFormListener;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.connect.GFLocator;
import com.sydalor.gf.tool.GFTool;
import com.sydalor.gf.tool.event.GFToolDelegate;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.io.IOException;
import java.io.ObjectInputStream;

/* <p>
A GFHandle is a manipulator of graphical objects. It lives on the handle layer
of a drawing and is shown centered at the position of its locator, whose target
is the owner of the handle.
 </p><p>
If a displayGO is set, it is moved to the handle's position and displayed;
otherwise a rectangle glyph of handleExtent is drawn in handleColor.
 </p><p>
Mouse and key input reaches a handle while it is a delegate of a GFTool.
Calling complete() ends the interaction and removes the handle as a delegate
of its parent tool.
 </p>
 */
public abstract class GFHandle extends GF2DGraphicObject implements GFToolDelegate, GFGOParent, GFDrawingXFormListener {
	//---------------------------------------------------------------------------------------------
	//
	// handle constants
	//
	//---------------------------------------------------------------------------------------------
	public static Dimension defaultHandleExtent = new Dimension(6, 6);
	public static String defaultDescription = "";
	public static boolean defaultLimit = true;
	public static boolean defaultSnapToGrid = true;
	//---------------------------------------------------------------------------------------------
	//
	// instance variables
	//
	//---------------------------------------------------------------------------------------------
	protected String description;
	protected GF2DGO displayGO;
	protected GFLocator locator;
	protected Dimension handleExtent;
	protected Color handleColor = Color.black;
	protected Dimension hitTestMargin = new Dimension(1, 1);
	protected boolean limit;
	protected boolean snapToGrid;
	protected boolean scroll;
	protected String mementoType;
	protected transient GF2DDimension handleWorldExtent;
	protected transient GF2DDimension hitTestWorldMargin;
	protected GFTool parentTool;
	protected GFDrawingMouseEvent mouseDownEvent;
	//---------------------------------------------------------------------------------------------
	//
	// constructors
	//
	//---------------------------------------------------------------------------------------------
	public GFHandle(GFLocator loc) {
		// Delegates to the full constructor with the class-wide defaults; changing a default field
		// later affects only handles built afterwards, and every such handle shares the same
		// default Dimension instance.
		this(loc, defaultDescription, defaultHandleExtent, defaultLimit, defaultSnapToGrid);
	}

	/**
	 * The locator may be null; getOwner() then returns null and the handle layer will not index it
	 * by owner.
	 */
	public GFHandle(GFLocator loc, String description, Dimension handleExtent, boolean limit, boolean snapToGrid) {
		setLocator(loc);
		this.description = description;
		this.handleExtent = handleExtent;
		this.limit = limit;
		this.snapToGrid = snapToGrid;
	}
	//---------------------------------------------------------------------------------------------
	//
	// clone methods
	//
	//---------------------------------------------------------------------------------------------
	public abstract GFHandle copyForOwner(GFGO newOwner);

	/**
	 * Retargets the locator to the new owner first, then copies the display attributes, so the
	 * copy starts on newOwner rather than on this handle's owner.
	 */
	protected GFHandle copyForOwnerInto(GFHandle gfh, GFGO newOwner) {
		copyOwnerInto(gfh, newOwner);

		return copyForOwnerInto(gfh);
	}

	/**
	 * A null locator is left unset on the copy, so the copy then has no owner.
	 */
	protected GFHandle copyOwnerInto(GFHandle gfh, GFGO newOwner) {
		if (getLocator() != null) {
			gfh.setLocator(getLocator().copyForTarget(newOwner));
		}
		return gfh;
	}

	protected GFHandle copyForOwnerInto(GFHandle gfh) {
		// The display object is recreated through copyForCreation and parented to the copy by
		// setDisplayGO, so the two handles never share a display object.
		gfh.setDisplayGO(displayGO == null ? null : (GF2DGO) this.displayGO.copyForCreation());
		gfh.description = description;
		// Extent, color and margin are built afresh so that later changes to one handle's
		// Dimension or Color do not reach the other.
		gfh.handleExtent = new Dimension(handleExtent.width, handleExtent.height);
		gfh.handleColor = new Color(handleColor.getRGB());
		gfh.hitTestMargin = new Dimension(hitTestMargin.width, hitTestMargin.height);
		gfh.limit = limit;
		gfh.snapToGrid = snapToGrid;
		return gfh;
	}
	//---------------------------------------------------------------------------------------------
	//
	// GFGO methods
	//
	//---------------------------------------------------------------------------------------------
	public GFDrawingLayer getLayerFor(GFDrawingManager manager) {
		return manager.getHandleLayer();
	}

	/**
	 * Registers for transform changes while a manager is set, so the cached world extent and
	 * margin can be dropped when zoom or scroll changes; the listener is removed from another old
	 * manager before super replaces it.
	 */
	public void basicSetManager(GFDrawingManager newManager) {
		if (newManager != null) {
			newManager.addTransformListener(this);
		}
		GFDrawingManager manager = getManager();
		if (manager != null && manager != newManager) {
			manager.removeTransformListener(this);
		}
		super.basicSetManager(newManager);
		// The display object is not in any layer itself, so its manager is kept in step here.
		if (displayGO != null) {
			displayGO.basicSetManager(newManager);
		}
	}

	public void basicSetAllManagerAttributes(GFDrawingManager drawing) {
		super.basicSetAllManagerAttributes(drawing);
		if (displayGO != null) {
			displayGO.basicSetAllManagerAttributes(drawing);
		}
	}
	//---------------------------------------------------------------------------------------------
	//
	// public protocols
	//
	//---------------------------------------------------------------------------------------------
	public GFGO getOwner() {
		if (getLocator() == null) {
			return null;
		}
		return getLocator().getTarget();
	}

	public GFLocator getLocator() {
		return locator;
	}

	public void setLocator(GFLocator locator) {
		this.locator = locator;
	}
	//---------------------------------------------------------------------------------------------
	//
	// GFDrawingXFormListener implementation
	//
	//---------------------------------------------------------------------------------------------
	public void drawingTransformChanged(GFDrawingEvent event) {
		// Both caches are view sizes converted to world units, so any change of transform
		// invalidates them; they are rebuilt lazily on next use.
		handleWorldExtent = null;
		hitTestWorldMargin = null;
	}
	//---------------------------------------------------------------------------------------------
	//
	// access to displaying
	//
	//---------------------------------------------------------------------------------------------
	public boolean containsPoint(GF2DPoint worldPoint) {
		// Hit testing uses the display box grown by a margin in view pixels, e.g. a 6x6 handle
		// with a 1x1 margin is hit anywhere in about an 8x8 pixel area.
		GF2DRectangle displayWorldBox = displayBox();

		GF2DDimension hitTestWorldMargin = getHitTestWorldMargin();

		// get the extra space for hit detection
		float widthExtra = hitTestWorldMargin.width;
		float heightExtra = hitTestWorldMargin.height;

		// enlarge the handle (this also enlarges the hit test region)
		displayWorldBox = displayWorldBox.expandBy(widthExtra, heightExtra);

		// return true if the point is inside the enlarged handle
		return displayWorldBox.inside(worldPoint);
	}

	/**
	 * Centres the box on the locator point: an extent of 6x6 world units at (10,10) gives a box
	 * starting at (7,7).
	 */
	public GF2DRectangle displayBox() {
		GF2DDimension enlargedExtent = displayExtent();

		// Requires a locator; a handle with none throws here.
		GF2DPoint handleLocation = getLocator().toPoint();
		GF2DPoint centeredOffset = handleLocation.translateBy((-enlargedExtent.width / 2.0f), (-enlargedExtent.height / 2.0f));

		return new GF2DRectangle(centeredOffset, enlargedExtent);
	}

	public GF2DDimension displayExtent() {
		// Without a display object the extent is handleExtent in view pixels, so the handle keeps
		// the same screen size at any zoom.
		if (displayGO == null) {
			if (handleWorldExtent == null) {
				handleWorldExtent = getWorldViewTransform().view2World(handleExtent);
			}
			return handleWorldExtent;
		}
		return displayGO.displayExtent();
	}

	protected GF2DDimension getHitTestWorldMargin() {
		// the hit test margin is given in view co-ordinates and is
		// converted to world co-ordinates on demand.

		if (hitTestWorldMargin == null) {
			hitTestWorldMargin = getWorldViewTransform().view2World(hitTestMargin);
		}
		return hitTestWorldMargin;
	}

	public Dimension getHitTestMargin() {
		return hitTestMargin;
	}

	/**
	 * Clears the cached world margin so the new view margin takes effect on the next hit test.
	 */
	public void setHitTestMargin(Dimension hitTestArea) {
		this.hitTestMargin = hitTestArea;
		this.hitTestWorldMargin = null;
	}
	//---------------------------------------------------------------------------------------------
	//
	// static protected display helper methods
	//
	//---------------------------------------------------------------------------------------------
	protected static void displayRectangleGlyph(Graphics gr, Point topLeft, Dimension size, Color glyphBackground) {
		// A white one-pixel border frames a filled inner area, so a 6x6 glyph has a 4x4 core in
		// the given color and stays visible on dark backgrounds.
		gr.setColor(Color.white);
		gr.drawRect(topLeft.x, topLeft.y, size.width - 1, size.height - 1);
		gr.setColor(glyphBackground);
		gr.fillRect(topLeft.x + 1, topLeft.y + 1, size.width - 2, size.height - 2);
	}

	/**
	 * Layers from outside in: white border, colored ring, white interior; needs a size of at least
	 * 4 to leave any interior.
	 */
	protected static void displayHollowRectangleGlyph(Graphics gr, Point topLeft, Dimension size, Color glyphBackground) {
		gr.setColor(Color.white);
		gr.drawRect(topLeft.x, topLeft.y, size.width - 1, size.height - 1);
		gr.setColor(glyphBackground);
		gr.drawRect(topLeft.x + 1, topLeft.y + 1, size.width - 3, size.height - 3);
		gr.setColor(Color.white);
		gr.fillRect(topLeft.x + 2, topLeft.y + 2, size.width - 4, size.height - 4);
	}

	protected static void displayCrossGlyph(Graphics gr, Point topLeft, Dimension size, Color glyphColor) {
		// xLeft and yTop are the top left of the bounding box of the cross
		int xLeft = topLeft.x;
		int yTop = topLeft.y;

		int w = size.width;
		int h = size.height;

		// if w or h is even, the centering is not dead center. To
		// work against this, we force 'w' and 'h' to be odd (easy
		// enough to do) and adjust 'xLeft' and 'YTop' if necessary
		if ((w % 2) == 0) {
			// i.e. w is even
			w = w - 1;
			xLeft = xLeft + 1;
		}

		if ((h % 2) == 0) {
			// i.e. h is even
			h = h - 1;
			yTop = yTop + 1;
		}

		// find x and y center
		int centerX = xLeft + ((w - 1) / 2);
		int centerY = yTop + ((h - 1) / 2);

		// erase a place for the resulting cross
		gr.setColor(Color.white);
		// Clears a 3-pixel-wide band under each stroke, so the one-pixel cross shows on any
		// background.
		gr.fillRect(xLeft, centerY - 1, w, 3);
		gr.fillRect(centerX - 1, yTop, 3, h);

		gr.setColor(glyphColor);
		gr.drawLine(xLeft, centerY, xLeft + w - 1, centerY);
		gr.drawLine(centerX, yTop, centerX, yTop + h - 1);
	}

	protected static void displayXGlyph(Graphics gr, Point topLeft, Dimension size, Color glyphColor) {
		// xRight and yBottom are the bottom right of the bounding box of the x
		int xRight = topLeft.x + size.width - 1;
		int yBottom = topLeft.y + size.height - 1;

		// erase a place for the resulting x
		gr.setColor(Color.white);

		// The four white lines lie one pixel either side of each diagonal, framing the colored X
		// drawn after them.
		gr.drawLine(topLeft.x + 1, topLeft.y, xRight, yBottom - 1);
		gr.drawLine(topLeft.x, topLeft.y + 1, xRight - 1, yBottom);

		gr.drawLine(topLeft.x, yBottom - 1, xRight - 1, topLeft.y);
		gr.drawLine(topLeft.x + 1, yBottom, xRight, topLeft.y + 1);

		// draw the resulting x
		gr.setColor(glyphColor);
		gr.drawLine(topLeft.x, topLeft.y, xRight, yBottom);
		gr.drawLine(xRight, topLeft.y, topLeft.x, yBottom);
	}
	//---------------------------------------------------------------------------------------------
	//
	// display methods
	//
	//---------------------------------------------------------------------------------------------
	public void display(GFGraphics gr) {
		// find where the handle starts
		GF2DPoint location = displayLeftTop();
		// display ourselves there
		displayAt(gr, location.x, location.y);
	}

	protected void basicDisplayAt(GFGraphics gr, float x, float y) {
		displayRectangleGlyph(gr.getGraphics(), gr.getWorldViewTransform().world2View(x, y), handleExtent, handleColor);
	}

	/**
	 * Moves the display object by the difference from its current top-left, so repeated calls
	 * place it at (x,y) without drift.
	 */
	public void displayAt(GFGraphics gr, float x, float y) {
		if (displayGO != null) {
			GF2DPoint prevLoc = displayGO.displayLeftTop();
			displayGO.basicTranslate(x - prevLoc.x, y - prevLoc.y);
			displayGO.display(gr);
		} else {
			basicDisplayAt(gr, x, y);
		}
	}

	public void displayShape(GFGraphics gr) {
		gr.setColor(Color.black);
		gr.fillRect(displayBox());
	}

	public GF2DGO getDisplayGO() {
		return displayGO;
	}

	/**
	 * Detaches the old display object before attaching the new one, so only one object has this
	 * handle as parent.
	 */
	public void setDisplayGO(GF2DGO g) {
		if (displayGO != null) {
			displayGO.basicSetParent(null);
		}
		displayGO = g;
		if (displayGO != null) {
			displayGO.basicSetParent(this);
		}
	}
	//---------------------------------------------------------------------------------------------
	//
	// GFGOParent implementation
	//
	//---------------------------------------------------------------------------------------------
	public boolean basicRemove(GFGO go) {
		if (go != null && go == displayGO) {
			setDisplayGO(null);
			return true;
		}
		return false;
	}
	//---------------------------------------------------------------------------------------------
	//
	// GFToolDelegate implementation
	//
	//---------------------------------------------------------------------------------------------
	public void beginDelegationFor(GFTool tool) {
		parentTool = tool;
	}

	public void endDelegationFor(GFTool tool) {
		parentTool = null;
	}
	//---------------------------------------------------------------------------------------------
	//
	// activation
	//
	//---------------------------------------------------------------------------------------------
	public void activated(GFDrawingManager editor) {
		// nothing
	}

	/**
	 * Deactivation ends any interaction in progress, the same as a mouse-up.
	 */
	public void deactivated(GFDrawingManager editor) {
		complete();
	}
	//---------------------------------------------------------------------------------------------
	//
	// instance-specific protocols
	//
	//---------------------------------------------------------------------------------------------
	protected void undelegate() {
		if (parentTool != null) {
			// remove ourself from the parent tool
			parentTool.removeDelegate(this);
		}
	}
	//---------------------------------------------------------------------------------------------
	//
	// support methods for input
	//
	//---------------------------------------------------------------------------------------------

	protected boolean completing = false;

	/**
	 * The flag stops re-entry: undelegate can lead back into complete() through endDelegationFor
	 * or deactivated, and without the guard completed() would run twice or recurse.
	 */
	public void complete() {
		if (completing) {
			return;
		}
		completing = true;
		completed();
		undelegate();
		completing = false;
	}

	protected void completed() {
		// nothing by default
	}
	//---------------------------------------------------------------------------------------------
	//
	// input methods
	//
	//---------------------------------------------------------------------------------------------
	public void processMouseDown(GFDrawingMouseEvent event) {
		mouseDownEvent = event;
	}

	public void processMouseDrag(GFDrawingMouseEvent event) {
		// nothing
	}

	/**
	 * The final position is applied as a last drag before the interaction ends and the event is
	 * marked handled.
	 */
	public void processMouseUp(GFDrawingMouseEvent event) {
		processMouseDrag(event);
		complete();
		event.setHandled(true);
	}

	public void processMouseClick(GFDrawingMouseEvent event) {
		// nothing
	}

	public void processMouseMove(GFDrawingMouseEvent event) {
		// nothing
	}

	public void processMouseEnter(GFDrawingMouseEvent event) {
		// nothing
	}

	public void processMouseExit(GFDrawingMouseEvent event) {
		// nothing
	}

	public void processKeyTyped(GFDrawingKeyEvent event) {
		// nothing
	}

	public void processKeyDown(GFDrawingKeyEvent event) {
		// nothing
	}

	public void processKeyUp(GFDrawingKeyEvent event) {
		// nothing
	}
	//---------------------------------------------------------------------------------------------
	//
	// utilities for creation
	//
	//---------------------------------------------------------------------------------------------
	protected GFDrawingMouseEvent snapToGridAndLimitMouseDown(GFDrawingManager drawing, GFDrawingMouseEvent originalEvent) {
		// Stores the adjusted event, so later drags compare against the snapped and limited press
		// point rather than the raw one.
		mouseDownEvent = snapToGridAndLimitMouse(drawing, originalEvent);
		return mouseDownEvent;
	}

	protected GFDrawingMouseEvent snapToGridAndLimitMouse(GFDrawingManager drawing, GFDrawingMouseEvent originalEvent) {
		return drawing.snapToGridAndLimit(originalEvent, snapToGrid, limit);
	}
	//---------------------------------------------------------------------------------------------
	//
	// serialization
	//
	//---------------------------------------------------------------------------------------------

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		// The parent link is set without the full setDisplayGO path, to rebuild the back reference
		// that serialization restores only as a field.
		stream.defaultReadObject();
		if (displayGO != null) {
			displayGO.basicSetParentAttribute(this);
		}
	}

}/* end class definition GFHandle */
