/*
 * Called when a drawing's selection changes, with the managing drawing as source.
 */
package com.sydalor.gf.base.event;

import java.util.EventListener;

public interface GFDrawingSelectListener extends EventListener {

	public void drawingSelectionChanged(GFDrawingEvent e);
}
