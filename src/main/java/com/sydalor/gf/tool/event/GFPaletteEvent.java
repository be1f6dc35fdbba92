/*
 * Base palette event; its source is the GFToolPalette given to its only constructor, so the cast
 * in getPalette cannot fail.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.gf.tool.GFToolPalette;

import java.util.EventObject;

public class GFPaletteEvent extends EventObject
{
	/**
	 * EventObject throws IllegalArgumentException when the source is null.
	 */
	public GFPaletteEvent(GFToolPalette source)
	{
		super(source);
	}
	
	public GFToolPalette getPalette()
	{
		return (GFToolPalette)getSource();
	}
}
