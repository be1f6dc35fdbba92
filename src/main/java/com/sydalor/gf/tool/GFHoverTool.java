package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.event.GFHoverEvent;
import com.sydalor.gf.tool.event.GFHoverListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
	A <code>GFHoverTool</code> is a <code>GFTool</code> which is used to implement
	"hover help" for a <code>GFDrawingCanvas</code>.
	@see GFTool
*/
public class GFHoverTool extends GFTool {
	private GFGO lastGO; // cached object to detect changes.
	private List hoverListeners; // null while no listener is registered.

/**
	Basic behaviour of GFHoverTool on mouse moves to find out, if <code>GFGO</code>
	under the mouse has changed. <code>GFHoverEvent</code> is sent to
	all <code>HoverListeners</code>.
*/
public void basicProcessMouseMove(GFDrawingMouseEvent e) {
	// With no listeners the moves are ignored and lastGO is not updated, so the first move after
	// adding a listener may report a change.
	if(hoverListeners != null) {
		GFGO newObject = e.getGraphicObject();
		// Identity comparison: listeners hear only about entering a different object, including
		// moving onto or off empty space (null).
		if ( newObject != lastGO ) {
			GFHoverEvent he = new GFHoverEvent(this, e);
			Iterator hli = hoverListeners.iterator();
			while ( hli.hasNext() )
				((GFHoverListener) hli.next()).hoverChanged( he );
			// Updated after notifying, so listeners see the event built before the cache changes.
			lastGO = newObject;
			}
		}
	}
/** Adds a <code>HoverListener</code>. */

public void addHoverListener(GFHoverListener l) {
	if (hoverListeners == null)
		hoverListeners = new ArrayList();

	hoverListeners.add(l);
	}
/** Removes a <code>HoverListener</code>. */

public void removeHoverListener(GFHoverListener l) {
	if (hoverListeners != null) {
		hoverListeners.remove(l);
		// An emptied list is dropped so mouse moves skip all hover work again.
		if(hoverListeners.isEmpty())
			hoverListeners = null;
		}
	}
}
