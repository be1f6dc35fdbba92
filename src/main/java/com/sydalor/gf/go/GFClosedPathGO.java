/*
 * Gives path graphic objects a fill color, shown by default as white. The border color and width
 * are other names for the inherited line color and width. Copies made for creation carry the fill
 * color over. Editing adds a fill-color handle ahead of the inherited handles, and creation uses a
 * reshape handle.
 */
package com.sydalor.gf.go;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.GFUnsortedGOArray;
import com.sydalor.gf.tool.GF2DReshapeCreationHandle;
import com.sydalor.gf.tool.GFFillColorHandle;
import com.sydalor.gf.tool.GFFillColorHandleTarget;

import java.awt.Color;

public abstract class GFClosedPathGO extends GFAbstractPathGO implements GFFillColorHandleTarget {
	protected Color fillColor = Color.white;
public GFClosedPathGO() {
	super();
}
/*
 * Override from GF2DGraphicObject
 */
protected	GFGO	copyForCreationInto(GFGO target)
{
	super.copyForCreationInto(target);
	((GFClosedPathGO) target).fillColor = fillColor;
	return target;
}
protected void basicSetFillColor( Color newColor )
{
	fillColor = newColor;
}
public void setFillColor( Color newColor )
{
	// The fill change is bracketed by beginDamage and endDamage; basicSetFillColor alone skips
	// that bracketing.
	beginDamage();
	basicSetFillColor(newColor);
	endDamage();
}
public Color getFillColor()
{
	return fillColor;
}
public void setBorderColor( Color newColor )
{
	setLineColor(newColor);
}
public Color getBorderColor()
{
	return getLineColor();
}
public void setBorderWidth( float newWidth )
{
	setLineWidth(newWidth);
}
public float getBorderWidth()
{
	return getLineWidth();
}
/*
 * Override from GF2DGraphicObject
 */
public GFGOArray defaultHandles()
{
	GFUnsortedGOArray handles = new GFUnsortedGOArray(5);
	// The fill-color handle is added before the inherited handles, so it comes first in the
	// returned array.
	handles.add(GFFillColorHandle.handleFor(this));
	handles.addAll(super.defaultHandles());
	return handles;
}
/*
 * Override from GF2DGraphicObject
 */
public GFHandle defaultCreationHandle()
{
	return new GF2DReshapeCreationHandle(this);
}
}
