/*
 * Moves and resizes a 2D object's display box from one of its corners or its center. Each handle
 * holds four ratios that set how mouse displacement feeds into x, y, width and height, and the
 * static factories choose them per position. Mouse down records the owner's display box. Each drag
 * rebuilds the box from that recorded box plus the scaled displacement, clamped to the min and max
 * sizes. If a drag threshold is set, the drag is ignored until the mouse moves past it in view
 * pixels.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.connect.GFLocator;

import java.awt.Dimension;
import java.awt.Point;

/**
  * GF2DReshapeHandle
  *
  * A handle for customizing location and bounds of 2D objects.
  *
  */

public class GF2DReshapeHandle extends GFHandle {

  public static int defaultMinWidth = 10;
  public static int defaultMinHeight = 10;
  /**
   * Integer.MAX_VALUE as the maximum means no upper size limit by default.
   */
  public static int defaultMaxWidth = Integer.MAX_VALUE;
  public static int defaultMaxHeight = Integer.MAX_VALUE;
  
  /**
   * Take the left-top factory's ratios (1,1,-1,-1) as an example. Dragging 5 units left moves x by
   * -5 and widens the box by 5, so the right edge stays put.
   */
  public float xRatio;
  public float yRatio;
  public float widthRatio;
  public float heightRatio;
  public int minWidth;
  public int minHeight;
  public int maxWidth;
  public int maxHeight;

  protected GF2DRectangle initialDisplayBox;
  /**
   * A null threshold means drags act at once. dragThresholdFlag records that the threshold was
   * passed in the current gesture.
   */
  protected Point dragThreshold;
  protected boolean dragThresholdFlag;
  protected GF2DGO theOwner;
 
protected GF2DReshapeHandle() {
	this(null, 0, 0, 0, 0);
}
public GF2DReshapeHandle(GFLocator locator,
  						 float nx, float ny, float nwr, float nhr) {
	this(locator, nx, ny, nwr, nhr,
						 defaultDescription, defaultHandleExtent, defaultLimit, defaultSnapToGrid);
} 
public GF2DReshapeHandle(GFLocator locator,
	   					 float nx, float ny, float nwr, float nhr, 
						 String d, Dimension ext, boolean limit, boolean snap) {
	super(locator, d, ext, limit, snap);
	xRatio = nx;
	yRatio = ny;
	widthRatio = nwr;
	heightRatio = nhr;
	minWidth = defaultMinWidth;
	minHeight = defaultMinHeight;
	maxWidth = defaultMaxWidth;
	maxHeight = defaultMaxHeight;
}
public GFHandle copyForOwner(GFGO newOwner) {
	return copyForOwnerInto(new GF2DReshapeHandle(), newOwner);
}
protected GFHandle copyForOwnerInto(GFHandle newHandle) {
	GF2DReshapeHandle nh = (GF2DReshapeHandle) newHandle;
	super.copyForOwnerInto(newHandle);
	
	nh.xRatio = this.xRatio;
	nh.yRatio = this.yRatio;
	nh.widthRatio = this.widthRatio;
	nh.heightRatio = this.heightRatio;
	nh.minWidth = this.minWidth;
	nh.minHeight = this.minHeight;
	nh.maxWidth = this.maxWidth;
	nh.maxHeight = this.maxHeight;
	// A fresh Point keeps the two handles from sharing one mutable threshold.
	nh.dragThreshold = (this.dragThreshold == null) ? null
													: new Point(this.dragThreshold.x, this.dragThreshold.y);
	
	return newHandle;
}

public GF2DGO get2DOwner() {
	if (theOwner == null) {
		GFGO myOwner = this.getOwner();
		if (myOwner instanceof GF2DGO) theOwner = (GF2DGO) myOwner;
	}
	return theOwner;
}

public void setInitialDisplayBox(GF2DRectangle r) {
	initialDisplayBox = r;
}

public void setDragThreshold(int h, int v) {
	dragThreshold = new Point(h, v);
}
public void setDragThreshold(int v) {
	setDragThreshold(v, v);
}

/**
 * Take a left-top handle with x=100, width=40, minWidth=10 and delta_x=+35. This gives w=5, which
 * is below the minimum. The clamp then computes delta=(10-40)/-1=30, giving x=130 and w=10, so the
 * right edge stays at 140.
 */
public GF2DRectangle newRectFrom(GF2DRectangle initialBox, float delta_x, float delta_y) {
	float x = (initialBox.x + (delta_x * xRatio));
	float y = (initialBox.y + (delta_y * yRatio));
	
	float w = (initialBox.width + (delta_x * widthRatio));
	float h = (initialBox.height + (delta_y * heightRatio));
	// A zero widthRatio means this handle never changes width. Skipping the clamp in that case
	// also avoids dividing by zero.
	if (widthRatio != 0) { 
		if (w < minWidth) {
			// Truncating the delta to int makes the clamped position land on whole units.
			int delta = (int) ((minWidth - initialBox.width) / widthRatio);
			x = initialBox.x + (int) (delta * xRatio);
			w = minWidth;
		}
		if (w > maxWidth) {
			int delta = (int) ((maxWidth - initialBox.width) / widthRatio);
			x = initialBox.x + (int) (delta * xRatio);
			w = maxWidth;
		}
	}
	if (heightRatio != 0) {
		if (h < minHeight) {
			int delta = (int) ((minHeight - initialBox.height) / heightRatio);
			y = initialBox.y + (int) (delta * yRatio);
			h = minHeight;
		}
		if (h > maxHeight) {
			int delta = (int) ((maxHeight - initialBox.height) / heightRatio);
			y = initialBox.y + (int) (delta * yRatio);
			h = maxHeight;
		}
	}

	return new GF2DRectangle(x, y, w, h);
}

public void processMouseDown(GFDrawingMouseEvent fme) {
	super.processMouseDown(fme);
	// Reset on each press, so every gesture must pass the threshold again.
	this.dragThresholdFlag = false;
	GFGO owner = this.get2DOwner();
	if (owner != null) {
		this.initialDisplayBox = owner.displayBox();
		fme.setHandled(true);
	}
}
public void processMouseDrag(GFDrawingMouseEvent fme) {
	super.processMouseDrag(fme);
	
	if (this.dragThreshold != null) {
		if (this.dragThresholdFlag == false) {
			int delta_x = Math.abs(fme.getViewX() - this.mouseDownEvent.getViewX());
			int delta_y = Math.abs(fme.getViewY() - this.mouseDownEvent.getViewY());
			// While movement stays within the threshold on both axes, the drag is dropped and not
			// marked handled. Once either axis passes it, the rest of the gesture acts normally,
			// even if the mouse comes back.
			if ((delta_x <= this.dragThreshold.x) && (delta_y <= this.dragThreshold.y)) return;
			this.dragThresholdFlag = true;
		}
	}

	// Displacement is taken from the mouse-down point, so each drag recomputes from the original
	// box.
	GF2DRectangle newBox = newRectFrom(this.initialDisplayBox,
		(fme.getWorldX() - this.mouseDownEvent.getWorldX()),
		(fme.getWorldY() - this.mouseDownEvent.getWorldY()));
	GF2DGO owner = this.get2DOwner();
	if (owner != null) {
		owner.reshape(newBox.x, newBox.y, newBox.width, newBox.height);
		fme.setHandled(true);
	}
}

  // **************************** Class methods ****************************

public static GFGOArray allCornersAndCenterOf(GF2DGO owner) {
	// Adds a center handle to the four corner handles; the center handle moves the box without
	// resizing it.
	GFGOArray handles = allCornersOf(owner);
	handles.add(GF2DReshapeHandle.centerOf(owner));
	return handles;
}
public static GFGOArray allCornersOf(GF2DGO owner) {
	GFUnsortedGOArray handles = new GFUnsortedGOArray(5);
	handles.add(GF2DReshapeHandle.leftTopOf(owner));
	handles.add(GF2DReshapeHandle.rightTopOf(owner));
	handles.add(GF2DReshapeHandle.leftBottomOf(owner));
	handles.add(GF2DReshapeHandle.rightBottomOf(owner));
	return handles;
}
public static GF2DReshapeHandle centerOf(GF2DGO owner) {
	// Ratios (1,1,0,0) make this a pure move: size is untouched and the clamps are skipped.
	return new GF2DReshapeHandle(GFDisplayBoxLocator.centerOf(owner), 1, 1, 0, 0);	
}
public static GF2DReshapeHandle leftTopOf(GF2DGO owner) {
	return new GF2DReshapeHandle(GFDisplayBoxLocator.leftTopOf(owner), 1, 1, -1, -1);	
}
public static GF2DReshapeHandle rightTopOf(GF2DGO owner) {
	// Ratios (0,1,1,-1) keep the left edge fixed: dragging widens to the right, and dragging
	// upward grows the height while y moves.
	return new GF2DReshapeHandle(GFDisplayBoxLocator.rightTopOf(owner), 0, 1, 1, -1);	
}
public static GF2DReshapeHandle leftBottomOf(GF2DGO owner) {
	return new GF2DReshapeHandle(GFDisplayBoxLocator.leftBottomOf(owner), 1, 0, -1, 1);	
}
public static GF2DReshapeHandle rightBottomOf(GF2DGO owner) {
	// Ratios (0,0,1,1) keep the origin fixed, so only the width and height follow the drag.
	return new GF2DReshapeHandle(GFDisplayBoxLocator.rightBottomOf(owner), 0, 0, 1, 1);	
}

}

/** End GF2DReshapeHandle **/
