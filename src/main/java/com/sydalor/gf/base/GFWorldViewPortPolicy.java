package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Rectangle;
import java.io.Serializable;

/**
* With 2D graphics you often want the world to be view port to behave
* in certain predictable ways as the user zooms up and down or pans around.
* Views are implemented as associations between a pair of independent coordinate
* systems, usually called the world and the screen.  Here are several terms
* used when dealing with views: <u style="list-style-type: square">
* <li> World - a potentially boundless space for constructing drawings
* <li> Screen - viewing area where images are sent and the user 'lives'
* <li> View Scale - zoom level of screen versus world.  Typically 1x, 100%,
*		or 100, depending on user's perspective
* <li> View Rotation - rotation of the world relative to the screen
* <li> Screen Offset - used for creating a scrollable view port.  Specifies
*		which portion of the world rectangle is currently in view on the screen
* <li> Preferred View Port - typically set by the view port manager to indicate
*		an ideal viewing area for the screen.  This idea may not translate directly
*		into actual pixels on the device.  In fact, two devices viewing the same image
*		may (should) have different preferred view ports
* <li> World Overflow - the portion of the world Rectangle that is outside the
*		screens view port.
*/

/**
* These aren't callbacks that are designed to handle rapidly changing world
* sizes and geometries.  World view port resizing is typically a pretty
* well behaved event.
*/
public class GFWorldViewPortPolicy implements Serializable {

	protected GFDrawingManager manager;

public GFDrawingManager getManager() { return manager; }
protected void basicSetManager(GFDrawingManager newManager) {
	manager = newManager;
}
/**
 * Registration goes through the manager, which is expected to call back basicSetManager; a null
 * manager throws here.
 */
public void setManager(GFDrawingManager newManager) {
	newManager.setWorldViewPortPolicy(this);
}
/**
 * Passes the new screen size straight to the manager as its view port with no scaling or
 * adjustment; the scale changes, so the view port is damaged.
 */
protected void displaySystemResized(Rectangle newViewSize) {
	getManager().basicSetViewPort(newViewSize);
	getManager().damageViewPort();
}
protected void worldPortResized(GF2DRectangle newWorldSize) {
	// nothing to do yet.  We rely on the policy's rules and the view port manager to respond.
}
}
