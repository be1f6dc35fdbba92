/*
 * Empty selection listener; subclasses override only the callback they need.
 */
package com.sydalor.gf.base.event;

public abstract class GFDrawingSelectAdapter implements GFDrawingSelectListener {

	public GFDrawingSelectAdapter() { }
	public void drawingSelectionChanged(GFDrawingEvent e) { }
}
