/*
 * Gives every GFPaletteListener callback an empty body, so a subclass overrides only the palette
 * notifications it cares about and inherits no-ops for the rest.
 */
package com.sydalor.gf.tool.event;

/**
 * Abstract only to force subclassing; it declares no abstract methods.
 */
public abstract class GFPaletteAdapter implements GFPaletteListener
{
	public void toolCategoryAdded(GFPaletteCategoryEvent e)
	{
	}
	
	public void toolCategorySelected(GFPaletteCategoryEvent e)
	{
	}
	
	public void toolCategoryRemoved(GFPaletteCategoryEvent e)
	{
	}
	
	public void toolAdded(GFPaletteToolEvent e)
	{
	}
	
	public void toolSelected(GFPaletteToolEvent e)
	{
	}
	
	public void toolRemoved(GFPaletteToolEvent e)
	{
	}
}
