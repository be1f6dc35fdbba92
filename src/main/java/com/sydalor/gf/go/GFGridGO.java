/*
 * Draws an endless grid of vertical and horizontal lines spaced by gridSpacing and anchored at
 * gridOrigin. Only the part inside the graphics clip rectangle is drawn. Its display box is the
 * drawing manager's world port, or an empty rectangle when no manager is set. Vertical lines use
 * verticalColor and verticalLineWidth, and horizontal lines use horizontalColor and
 * horizontalLineWidth. A null color hides that direction. Each public setter stores its value and
 * then calls damaged().
 */
package com.sydalor.gf.go;

import com.sydalor.gf.base.GF2DGraphicObject;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Color;

public class GFGridGO extends GF2DGraphicObject {
	/**
	 * width is the distance between vertical lines and height the distance between horizontal
	 * lines.
	 */
	protected GF2DDimension gridSpacing;
	/**
	 * Vertical lines fall at x = origin.x + k * width, and horizontal lines at y = origin.y + k *
	 * height, for integers k.
	 */
	protected GF2DPoint gridOrigin;
	protected Color verticalColor = Color.black;
	protected Color horizontalColor = Color.black;
	/**
	 * Both widths stay 0 until they are set.
	 */
	protected float verticalLineWidth;
	protected float horizontalLineWidth;
/**
 * GFGridGO Constructor.
 * 
 * @param spacing  a GF2DDimension.
 * @param origin an GF2DPoint.
 */
public GFGridGO( GF2DDimension  spacing , GF2DPoint origin )
{
	// The basic setters are used so that construction calls no damaged().
	super();
	basicSetGridSpacing(spacing);
	basicSetGridOrigin(origin);
}
/**
 * GFGridGO convenience Constructor.
 * 
 * @param hSpacing spacing of vertical lines.
 * @param vSpacing spacing of horizontal lines.
 * @param originX x coordinate of the grid origin.
 * @param originY y coordinate of the grid origin.
 */
public GFGridGO( float hSpacing , float vSpacing , float originX , float originY )
{
	this( new GF2DDimension( hSpacing , vSpacing ) , new GF2DPoint( originX , originY ) );
}
/**
 * GFGridGO convenience Constructor.
 * 
 * @param spacing spacing of grid lines
 */
public GFGridGO( GF2DDimension spacing )
{
	// This grid has its lines through (0, 0).
	this( spacing , new GF2DPoint( 0.0f , 0.0f ) );
}
/**
 * GFGridGO convenience Constructor.
 * 
 * @param hSpacing spacing of vertical lines.
 * @param vSpacing spacing of horizontal lines.
 */
public GFGridGO( float hSpacing , float vSpacing )
{
	this( new GF2DDimension( hSpacing , vSpacing ) );
}
/**
 * Override from Framework
 */
public GFGO copyForCreation()
{
	// The new grid shares this grid's spacing and origin objects.
	return copyForCreationInto( new GFGridGO(gridSpacing,gridOrigin) );
}
/**
 * Override from Framework
 */
protected	GFGO	copyForCreationInto( GFGO	target )
{
	// Colors and widths are copied through the public setters, so each one also calls damaged() on
	// the target.
	super.copyForCreationInto(target);
	((GFGridGO) target).setVerticalColor( getVerticalColor() );
	((GFGridGO) target).setHorizontalColor( getHorizontalColor() );
	((GFGridGO) target).setVerticalLineWidth( getVerticalLineWidth() );
	((GFGridGO) target).setHorizontalLineWidth( getHorizontalLineWidth() );
	return target;
}

public GF2DDimension getGridSpacing()
{
	return gridSpacing;
}
protected void basicSetGridSpacing( GF2DDimension  spacing )
{
	gridSpacing = spacing;
}
public void setGridSpacing( GF2DDimension  spacing )
{
	basicSetGridSpacing( spacing );
	damaged();
}
public void setGridSpacing( float hSpacing , float vSpacing )
{
	this.setGridSpacing( new GF2DDimension( hSpacing , vSpacing ) );
}

public GF2DPoint getGridOrigin()
{
	return gridOrigin;
}
protected void basicSetGridOrigin( GF2DPoint origin )
{
	gridOrigin = origin;
}
public void setGridOrigin( GF2DPoint origin )
{
	basicSetGridOrigin( origin );
	damaged();
}
public void setGridOrigin( float x , float y )
{
	this.setGridOrigin( new GF2DPoint( x , y ) );
}
public Color getVerticalColor()
{
	return verticalColor;
}
public void setVerticalColor( Color aColor )
{
	verticalColor = aColor;
	damaged();
}
public Color getHorizontalColor()
{
	return horizontalColor;
}
public void setHorizontalColor( Color aColor )
{
	horizontalColor = aColor;
	damaged();
}
public float getVerticalLineWidth()
{
	return verticalLineWidth;
}
public void setVerticalLineWidth( float aWidth )
{
	verticalLineWidth = aWidth;
	damaged();
}
public float getHorizontalLineWidth()
{
	return horizontalLineWidth;
}
public void setHorizontalLineWidth( float aWidth )
{
	horizontalLineWidth = aWidth;
	damaged();
}
/**
 * Override from Framework.
 */
public GF2DRectangle displayBox()
{
	// The grid claims the whole world port, since it has no size of its own.
	GFDrawingManager aManager = this.getManager();
	if (aManager == null)
		return GF2DRectangle.getEmptyRectangle();
	else
		return aManager.getWorldPort();
}

/*
 * Override from Framework
 * lineColor draws the vertical lines, fillColor the horizontal ones.
 */
protected void basicDisplay( GFGraphics g , Color lineColor , Color fillColor )
{
	// Line positions are computed from the clip rectangle, so only lines crossing it are drawn.
	GF2DRectangle aClipRect = g.getClipRect();
	int startAt;
	float aLoc;
	if (lineColor != null) {
		g.setColor(lineColor);
		g.setLineWidth( this.getVerticalLineWidth() );
		// The cast truncates toward zero. With clip left 25, origin.x 10 and width 10: (25 - 10) /
		// 10 = 1.5, giving 1, so the first line is at 20. Left of the origin, -2.5 becomes -2, so
		// the first line starts at or right of the clip edge.
		startAt = (int) ((aClipRect.left() - gridOrigin.x) / gridSpacing.width);
		aLoc = gridOrigin.x + startAt * gridSpacing.width;
		while (aLoc <= aClipRect.right()) {
			g.drawLine(aLoc,aClipRect.top(),aLoc,aClipRect.bottom());	
			// Each position is recomputed from its index rather than by adding width, so float
			// rounding does not build up across lines.
			aLoc = gridOrigin.x + (++startAt) * gridSpacing.width;
		}
	}
	// A null fill color hides the horizontal lines; the vertical lines above are drawn either way.
	if (fillColor == null) return;
	g.setColor(fillColor);
	g.setLineWidth( this.getHorizontalLineWidth() );
	// This uses the same index arithmetic as the vertical pass, on y, with the clip top and
	// spacing height.
	startAt = (int) ((aClipRect.top() - gridOrigin.y) / gridSpacing.height);
	aLoc = gridOrigin.y + startAt * gridSpacing.height;
	while (aLoc <= aClipRect.bottom()) {
		g.drawLine(aClipRect.left(),aLoc,aClipRect.right(),aLoc);	
		aLoc = gridOrigin.y + (++startAt) * gridSpacing.height;
	}
}
/*
 * Override from Framework
 */
public void display( GFGraphics g )
{
	// The vertical color goes in the line-color slot and the horizontal color in the fill-color
	// slot.
	basicDisplay( g , verticalColor , horizontalColor );
}
/*
 * Override from Framework
 */
public void displayShape( GFGraphics g )
{
	// Each direction whose color is set is drawn in black, and a direction whose color is null
	// stays hidden.
	basicDisplay( g , (verticalColor == null) ? null : Color.black , (horizontalColor == null) ? null : Color.black );
}
}
