/*
 * Palette change callbacks in two groups of three: category changes take a GFPaletteCategoryEvent,
 * and tool changes take a GFPaletteToolEvent, which carries the category as well.
 */
package com.sydalor.gf.tool.event;

import java.util.EventListener;

public interface GFPaletteListener extends EventListener
{
	public void toolCategoryAdded(GFPaletteCategoryEvent e);
	public void toolCategorySelected(GFPaletteCategoryEvent e);
	public void toolCategoryRemoved(GFPaletteCategoryEvent e);
	public void toolAdded(GFPaletteToolEvent e);
	public void toolSelected(GFPaletteToolEvent e);
	public void toolRemoved(GFPaletteToolEvent e);
}
