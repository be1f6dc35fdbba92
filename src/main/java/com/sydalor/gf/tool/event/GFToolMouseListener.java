/*
 * Seven mouse callbacks for a tool, covering down, drag, up, click, move, enter and exit, each
 * receiving a GFToolMouseEvent that wraps the drawing mouse event.
 */
package com.sydalor.gf.tool.event;

import java.util.EventListener;

public interface GFToolMouseListener extends EventListener
{
	public void toolMouseDown(GFToolMouseEvent e);
	public void toolMouseDrag(GFToolMouseEvent e);
	public void toolMouseUp(GFToolMouseEvent e);
	public void toolMouseClick(GFToolMouseEvent e);
	public void toolMouseMove(GFToolMouseEvent e);
	public void toolMouseEnter(GFToolMouseEvent e);
	public void toolMouseExit(GFToolMouseEvent e);
}
