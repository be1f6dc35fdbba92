/*
 * Root tool event whose source is the GFTool given to its constructor, so the cast in getTool
 * holds.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.gf.tool.GFTool;

import java.util.EventObject;

public class GFToolEvent extends EventObject
{
	public GFToolEvent(GFTool t)
	{
		super(t);
	}
	
	public GFTool getTool()
	{
		return (GFTool)getSource();
	}
}
