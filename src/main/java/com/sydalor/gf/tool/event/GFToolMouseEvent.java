/*
 * Tool event that pairs the source GFTool with the GFDrawingMouseEvent passed in; the mouse event
 * is stored as given, with no null check.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.GFTool;

public class GFToolMouseEvent extends GFToolEvent
{
	protected GFDrawingMouseEvent mouseEvent;
	
	public GFToolMouseEvent(GFTool tool, GFDrawingMouseEvent e)
	{
		super(tool);
		mouseEvent = e;
	}
	
	public GFDrawingMouseEvent getMouseEvent()
	{
		return mouseEvent;
	}
}
