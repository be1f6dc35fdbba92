/*
 * Gives all seven GFToolMouseListener callbacks empty bodies, so a subclass overrides only the
 * mouse events it handles and inherits no-ops for the rest.
 */
package com.sydalor.gf.tool.event;

public abstract class GFToolMouseAdapter implements GFToolMouseListener
{
	public void toolMouseDown(GFToolMouseEvent e)
	{
	}
	
	public void toolMouseDrag(GFToolMouseEvent e)
	{
	}
	
	public void toolMouseUp(GFToolMouseEvent e)
	{
	}
	
	public void toolMouseClick(GFToolMouseEvent e)
	{
	}

	public void toolMouseMove(GFToolMouseEvent e)
	{
	}
	
	public void toolMouseEnter(GFToolMouseEvent e)
	{
	}
	
	public void toolMouseExit(GFToolMouseEvent e)
	{
	}
}
