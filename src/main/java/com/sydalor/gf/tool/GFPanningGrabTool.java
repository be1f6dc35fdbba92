package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;

import java.awt.Cursor;
import java.awt.Point;

/**
	This tool makes the view "grab" onto the
	screen cursor. Dragging the
	mouse results in scrolling the <i>viewport</i>
	as opposed to the <i>view</i>.
*/
public class GFPanningGrabTool extends GFTool {
	protected Point mouseDownLocation;
	protected int scrolledX;
	protected int scrolledY;
/**
	Basic behaviour for a mouse down event is to record the location of the event
	and set scrolled (x,y) to zero.
	@see GFTool
*/
protected void basicProcessMouseDown(GFDrawingMouseEvent e) {
	// The drag handlers rely on this being set; a drag without a prior mouse-down would find it
	// null.
	mouseDownLocation = e.getViewLocation();
	scrolledX = 0;
	scrolledY = 0;
	e.setHandled(true);
	}
/**
	Basic behaviour for a mouse drag results in
	setting scrolledX and scrolledY to be zero based, so that
	the translation is relative to the original mouse down point.
	@see GFTool
*/
public void basicProcessMouseDrag(GFDrawingMouseEvent e) {
	GFDrawingManager dd = this.getManager();
	// Offsets are measured from the mouse-down point, e.g. down at (100,50) and now at (130,40)
	// gives (30,-10).
	int newX = e.getViewX() - mouseDownLocation.x;
	int newY = e.getViewY() - mouseDownLocation.y;
	// Scrolls only by the change since the last drag: if the last total was (20,-5), this scrolls
	// by (10,-5).
	dd.scrollViewPort(newX - scrolledX, newY - scrolledY);	
								// just scroll relatively, but remember zero based
								// coordinates
	scrolledX = newX;							
	scrolledY = newY;
	e.setHandled(true);
	}
/** 
	The default cursor for this tool is the hand cursor.
	@see java.awt.Cursor
*/
public Cursor getDefaultCursor() {
	return Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
}
}
