/*
 * Receives drawing-level input events for mouse press, drag, release, click, move, enter and exit,
 * and for keys typed, pressed and released. Each event carries the drawing manager and the wrapped
 * AWT event.
 */
package com.sydalor.gf.base.event;

import java.util.EventListener;

public interface GFUIEventListener extends EventListener {

	public void processMouseDown(GFDrawingMouseEvent e);
	public void processMouseDrag(GFDrawingMouseEvent e);
	public void processMouseUp(GFDrawingMouseEvent e);
	public void processMouseClick(GFDrawingMouseEvent e);
	public void processMouseMove(GFDrawingMouseEvent e);
	public void processMouseEnter(GFDrawingMouseEvent e);
	public void processMouseExit(GFDrawingMouseEvent e);
	public void processKeyTyped(GFDrawingKeyEvent e);
	public void processKeyDown(GFDrawingKeyEvent e);
	public void processKeyUp(GFDrawingKeyEvent e);
}
