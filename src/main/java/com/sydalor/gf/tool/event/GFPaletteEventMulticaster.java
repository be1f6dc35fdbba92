/*
 * Chains two palette listeners behind one GFPaletteListener reference. add wraps the pair in a new
 * multicaster and returns whatever normalize() yields, and remove returns the result of
 * removeInternal. Each callback passes the same event to a and then to b, the two halves held by
 * OSIEventMulticaster, so nested multicasters fan one event out through a tree.
 */
package com.sydalor.gf.tool.event;

import com.sydalor.base.event.OSIEventMulticaster;

import java.util.EventListener;

public class GFPaletteEventMulticaster extends OSIEventMulticaster implements GFPaletteListener
{
	public GFPaletteEventMulticaster(EventListener a, EventListener b)
	{
		super(a, b);
	}
	
	public GFPaletteEventMulticaster()
	{
		super();
	}
	
	public static GFPaletteListener add(GFPaletteListener a, GFPaletteListener b)
	{
		// The cast throws ClassCastException if normalize() returns something that is not a
		// GFPaletteListener.
		return (GFPaletteListener)(new GFPaletteEventMulticaster(a, b).normalize());
	}
	
	public static GFPaletteListener remove(GFPaletteListener a, GFPaletteListener b)
	{
		return (GFPaletteListener)(OSIEventMulticaster.removeInternal(a, b));
	}
	
	/**
	 * Both halves must be GFPaletteListener for these casts to hold; a is always told before b,
	 * and if a throws, b never hears this event.
	 */
	public void toolCategoryAdded(GFPaletteCategoryEvent e)
	{
		((GFPaletteListener)(a)).toolCategoryAdded(e);
		((GFPaletteListener)(b)).toolCategoryAdded(e);
	}

	public void toolCategorySelected(GFPaletteCategoryEvent e)
	{
		((GFPaletteListener)(a)).toolCategorySelected(e);
		((GFPaletteListener)(b)).toolCategorySelected(e);
	}

	public void toolCategoryRemoved(GFPaletteCategoryEvent e)
	{
		((GFPaletteListener)(a)).toolCategoryRemoved(e);
		((GFPaletteListener)(b)).toolCategoryRemoved(e);
	}

	public void toolAdded(GFPaletteToolEvent e)
	{
		((GFPaletteListener)(a)).toolAdded(e);
		((GFPaletteListener)(b)).toolAdded(e);
	}

	public void toolSelected(GFPaletteToolEvent e)
	{
		((GFPaletteListener)(a)).toolSelected(e);
		((GFPaletteListener)(b)).toolSelected(e);
	}

	public void toolRemoved(GFPaletteToolEvent e)
	{
		((GFPaletteListener)(a)).toolRemoved(e);
		((GFPaletteListener)(b)).toolRemoved(e);
	}

}
