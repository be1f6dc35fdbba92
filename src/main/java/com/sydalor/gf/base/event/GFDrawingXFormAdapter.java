/*
 * Empty transform listener; subclasses override only the callback they need.
 */
package com.sydalor.gf.base.event;

public abstract class GFDrawingXFormAdapter implements GFDrawingXFormListener {

	public GFDrawingXFormAdapter() { }
	public void drawingTransformChanged(GFDrawingEvent e) { }
}
