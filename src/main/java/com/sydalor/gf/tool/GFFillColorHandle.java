/*
 * Lets the user retune an owner's fill color by dragging: mouse down stores the owner's current
 * color as HSB, and each drag maps the squared drag distance to a hue shift while saturation and
 * brightness stay fixed. When the owner does not implement GFFillColorHandleTarget, getFillOwner
 * yields null and down and drag leave the event unhandled.
 */
package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.connect.GFLocator;
import com.sydalor.gf.go.GFTextGO;

import java.awt.Color;
import java.awt.Dimension;

public class GFFillColorHandle extends GFHandle {
	protected Color initialColor;
	protected float[] initialHSB;
	protected GFFillColorHandleTarget theOwner;

protected GFFillColorHandle()
{
	this(null);
}
public GFFillColorHandle (GFLocator loc)
{
	this(loc, defaultDescription, defaultHandleExtent, defaultLimit, defaultSnapToGrid);
}
public GFFillColorHandle (GFLocator loc, String description, Dimension extent, boolean limitToBounds, boolean snapToGrid)
{
	super (loc, description, extent, limitToBounds, snapToGrid);		  
}
public GFHandle copyForOwner(GFGO newOwnerGO)
	{
	return copyForOwnerInto(new GFFillColorHandle(), newOwnerGO);
	}
public GFFillColorHandleTarget getFillOwner() 
	{
	// The cast owner is cached once found; while the owner is not a target, the check repeats on
	// every call and null is returned.
	if (theOwner == null)
		{
		GFGO owner = getOwner();
		if (owner instanceof GFFillColorHandleTarget) 
			{
			theOwner = (GFFillColorHandleTarget)owner;
			}
		}
		return theOwner;
	}
public Color newColorFrom (int xDiff, int yDiff) 
	{
	long dist = (long)((xDiff*xDiff) + (yDiff*yDiff));
	// Example: a 30 by 40 drag gives 2500, adding 0.25; a start hue of 0.9 gives 1.15, and abs of
	// 1 minus 1.15 wraps it to 0.15.
	float huePlus = initialHSB[0]+(dist/(10000.0f));
	float newHue = Math.abs((int)huePlus - huePlus);
	
	return Color.getHSBColor(newHue, initialHSB[1], initialHSB[2]);
	}
/**
 The actor has been touched with a mouse down 
 event. Set self up to be aware of what it means...
 */
public void processMouseDown(GFDrawingMouseEvent evt)
	{
	super.processMouseDown(evt);

	GFFillColorHandleTarget owner = getFillOwner();
	if (owner != null) 
		{
		// Every drag color is computed from this starting HSB, so dragging back to the start point
		// restores the original hue.
		initialColor = owner.getFillColor();
		initialHSB = Color.RGBtoHSB(	initialColor.getRed(), 
									initialColor.getGreen(), 
									initialColor.getBlue(), 
									null);
		evt.setHandled(true);
		}
	}
/**
 The actor received a mouseDragged event informing
 it that it must grow appropriately. Grow, scale 
 and transform as necessary.
 */
public void processMouseDrag(GFDrawingMouseEvent evt)
	{
	super.processMouseDrag(evt);
		
	GFFillColorHandleTarget owner = getFillOwner();
	if (owner != null) 
		{
		owner.setFillColor(newColorFrom(
						evt.getViewX() - mouseDownEvent.getViewX(),
						evt.getViewY() - mouseDownEvent.getViewY()));
		evt.setHandled(true);
		}
	}
public static GFHandle handleFor (GFGO forGO)
	{
	GFHandle result = new GFFillColorHandle(new GFDisplayBoxLocator(forGO));
	result.setDisplayGO( new GFTextGO( 0, 0, "Fill"));

	return result;
	}}
