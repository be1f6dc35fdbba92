/*
 * Called when a drawing's world-view transform changes, with the drawing as source.
 */
package com.sydalor.gf.base.event;

import java.util.EventListener;

public interface GFDrawingXFormListener extends EventListener {

	public void drawingTransformChanged(GFDrawingEvent e);
}
