/*
 * Palette event naming a tool and a category, built by passing the palette and category up to
 * GFPaletteCategoryEvent and keeping the tool here.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.gf.tool.GFTool;
import com.sydalor.gf.tool.GFToolCategory;
import com.sydalor.gf.tool.GFToolPalette;

public class GFPaletteToolEvent extends GFPaletteCategoryEvent
{
	protected GFTool tool;
	
	public GFPaletteToolEvent(GFToolPalette source, GFToolCategory cat,
		GFTool t)
	{
		super(source, cat);
		tool = t;
	}
	
	public GFTool getTool()
	{
		return tool;
	}
}
