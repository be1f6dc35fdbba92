/*
 * Callback for acting on a graphic object, given its drawing manager and mouse event.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;

public interface GFGOAction {

	public void performAction(GFDrawingManager manager, GFGO go, GFDrawingMouseEvent mouseEvent);
}
