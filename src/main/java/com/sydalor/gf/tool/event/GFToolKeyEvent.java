/*
 * Tool event that pairs the source GFTool with a GFDrawingKeyEvent, stored exactly as passed in.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.gf.base.event.GFDrawingKeyEvent;
import com.sydalor.gf.tool.GFTool;

public class GFToolKeyEvent extends GFToolEvent
{
	protected GFDrawingKeyEvent keyEvent;
	
	public GFToolKeyEvent(GFTool tool, GFDrawingKeyEvent e)
	{
		super(tool);
		keyEvent = e;
	}
	
	public GFDrawingKeyEvent getKeyEvent()
	{
		return keyEvent;
	}
}
