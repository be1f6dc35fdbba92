/*
 * Draws an ellipse held as a GF2DEllipse, filled with the fill color and outlined with the line
 * color. Hit tests and the display box use the ellipse grown by half the line width, so the stroke
 * counts as part of the object. A reshape box is treated as a display box and shrunk by the same
 * half stroke before it becomes the ellipse. The setters that do not start with basic bracket the
 * change with damage calls; setEllipse also fires a reshaped event.
 */
package com.sydalor.gf.go;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DEllipse;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Color;
import java.awt.Rectangle;

public class GFEllipseGO extends GFClosedPathGO {
	protected GF2DEllipse ellipse;
/**
 * Leaves the ellipse null; copyForCreation fills it in through copyForCreationInto.
 */
protected GFEllipseGO() {
	super();
}
public GFEllipseGO( GF2DEllipse ellipse )
{
	basicSetEllipse(ellipse);
}
public GFEllipseGO( GF2DRectangle rectangle )
{
	this(new GF2DEllipse(rectangle));
}
public GFEllipseGO( Rectangle rectangle )
{
	this(new GF2DEllipse(rectangle));
}
public GFEllipseGO( float left , float top , float width , float height )
{
	this(new GF2DEllipse(left,top,width,height));
}
public GFEllipseGO( GF2DPoint origin , GF2DDimension dimension )
{
	this(new GF2DEllipse(origin,dimension));
}
public GFEllipseGO( GF2DPoint first , GF2DPoint second )
{
	this(new GF2DEllipse(first,second));
}
/*
 * Override from GF2DGraphicObject
 */
public GFGO copyForCreation()
{
	return copyForCreationInto(new GFEllipseGO());
}
/*
 * Override from GF2DGraphicObject
 */
protected	GFGO	copyForCreationInto(GFGO	target)
{
	// After the superclass copies its settings, the target gets the same ellipse reference, not a
	// rebuilt ellipse.
	super.copyForCreationInto(target);
	((GFEllipseGO) target).ellipse = ellipse;
	return target;
}
public boolean containsPoint( GF2DPoint aPoint )
{
	// With a line width of 4, the ellipse is expanded by 2 before the test, so a click on the
	// outer half of the stroke still hits.
	float	halfLine = getLineWidth() / 2.0f;
	return ellipse.expandBy(halfLine,halfLine).inside(aPoint);
}
public boolean intersects( GF2DRectangle aRectangle )
{
	float halfLine = getLineWidth() / 2.0f;
	return ellipse.expandBy(halfLine,halfLine).intersects(aRectangle);
}
public GF2DRectangle displayBox()
{
	float halfLine = getLineWidth() / 2.0f;
	// The box grows by the same half stroke, so it encloses the drawn outline and not just the
	// geometric ellipse.
	return ellipse.getBoundingBox().expandBy(halfLine,halfLine);
}
protected void basicSetEllipse( GF2DEllipse anEllipse )
{
	ellipse = anEllipse;
}
public void setEllipse( GF2DEllipse anEllipse )
{
	beginDamage();
	basicSetEllipse(anEllipse);
	endDamage();
	// The reshaped event fires only after endDamage; basicSetEllipse, basicReshape and
	// basicTranslate fire no event.
	triggerReshapedEvent();
}
public GF2DEllipse getEllipse()
{
	return ellipse;
}
/*
 * Override from GF2DGraphicObject
 */
public boolean basicReshape( float left , float top , float width , float height )
{
	// The box is a display box; the half stroke it holds outside the ellipse comes off.
	float halfLine = getLineWidth() / 2.0f;
	// With line width 4 and box (0, 0, 100, 50), halfLine is 2 and the ellipse becomes (2, 2, 96,
	// 46). If width or height is below the line width, the result is negative.
	basicSetEllipse(new GF2DEllipse(left + halfLine,top + halfLine,width - 2 * halfLine,height - 2 * halfLine));
	return true;
}
/*
 * Override from GF2DGraphicObject
 */
public boolean basicTranslate( float deltaX , float deltaY )
{
	// translateBy's result is stored as the new ellipse.
	basicSetEllipse(ellipse.translateBy(deltaX,deltaY));
	return true;
}
/*
 * Override from GF2DGraphicObject
 */
public void display( GFGraphics g )
{
	display(g,getLineColor(),getFillColor());
}
protected void display( GFGraphics g , Color lineColor , Color fillColor )
{
	// A null color skips that part: no fill here, and no outline below. The fill is painted first
	// so the outline lies on top of it.
	if (fillColor != null) {
		g.setColor(fillColor);
		g.fillOval(ellipse);
	}
	if (lineColor != null) {
		g.setColor(lineColor);
		g.setLineWidth(getLineWidth());
		g.drawOval(ellipse);
	}
}
/*
 * Override from GF2DGraphicObject
 */
public void displayShape( GFGraphics g )
{
	// Both parts are painted in black whatever the object's own colors are, including a null fill.
	display(g,Color.black,Color.black);
}
}
