/*
 * Carries a hover change from a GFHoverTool, keeping the tool as the event source and the
 * triggering drawing mouse event alongside it.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.GFHoverTool;

public class GFHoverEvent extends GFToolEvent
{
	protected GFDrawingMouseEvent mouseEvent;
	
	public GFHoverEvent(GFHoverTool tool, GFDrawingMouseEvent me)
	{
		super(tool);
	
		mouseEvent = me;
	}
	
	/**
	 * Reads through the stored mouse event on each call; nothing is cached here.
	 */
	public GFGO getGraphicObject()
	{
		return mouseEvent.getGraphicObject();
	}
	
	public GFDrawingMouseEvent getMouseEvent()
	{
		return mouseEvent;
	}
}
