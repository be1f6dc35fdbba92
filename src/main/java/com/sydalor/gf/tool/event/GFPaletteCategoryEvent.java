/*
 * Palette event that also names the tool category involved; GFPaletteToolEvent extends it, so tool
 * notifications carry a category too.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.gf.tool.GFToolCategory;
import com.sydalor.gf.tool.GFToolPalette;

public class GFPaletteCategoryEvent extends GFPaletteEvent
{
	protected GFToolCategory category;

	public GFPaletteCategoryEvent(GFToolPalette source, GFToolCategory cat)
	{
		super(source);
		category = cat;
	}
	
	public GFToolCategory getCategory()
	{
		return category;
	}
}
