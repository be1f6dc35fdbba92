package com.sydalor.gf.go;

import com.sydalor.gf.base.GF2DGraphicObject;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphicObject;

import java.awt.Color;

/**
 * Holds the stroke settings shared by path objects: color, width and an optional dash pattern.
 */
public abstract class GFAbstractPathGO extends GF2DGraphicObject {

	protected Color lineColor = GFGraphicObject.getDefaultLineColor();
	protected float lineWidth;

	/**
	 * <code>null</code> by default. Represents solid line.
	 */
	protected float[] lineDash;

protected GFGO copyForCreationInto (GFGO go) {
	super.copyForCreationInto(go);
	GFAbstractPathGO path = (GFAbstractPathGO)go;
	path.lineColor = lineColor;
	path.lineWidth = lineWidth;
	// The dash array is shared with the copy, not cloned; getLineDash hands out copies, so editing
	// a returned array leaves both objects unchanged.
	path.lineDash = lineDash;
	return go;
}

protected void basicSetLineColor (Color color) {
	lineColor = color;
}

/**
 * Set the color of the line.
 */ 
public void setColor (Color color) {
	setLineColor(color);
}


public void setLineColor (Color color) {
	beginDamage();
	basicSetLineColor(color);
	endDamage();
}


/**
 * Get the color of the line. Invoked by clients
 * outside of the graphics model.
 */
public Color getColor () {
	return getLineColor();
}


/**
 * Get the color of the line. Invoked by clients
 * inside of the graphics model, like 
 * <code>display()</code> methods.
 * 
 * @return java.awt.Color
 */
public Color getLineColor () {
	return lineColor;
}

protected void basicSetLineWidth (float width) {
	// Clamps to zero, so basic callers that skip the public check never store a negative width.
	lineWidth = Math.max(0, width);
}

/** 
 * Set the width of the line.
 */
public void setWidth (float width) {
	setLineWidth(width);
}

/**
 * Set the width of the line.
 * @param width the line width.
 */
public void setLineWidth (float width) {
	// The public setter rejects negative widths instead of clamping them, so -1 throws here, while
	// basicSetLineWidth(-1) would store 0.
	if (width< 0)
		throw new IllegalArgumentException("invalid line width " + width);
	// The beginDamage/endDamage pair covers both the old and the new extent, since a width change
	// alters the drawn area.
	beginDamage();
	basicSetLineWidth(width);
	endDamage();
}

/**
 * Get the line width. Invoked by clients
 * outside of the graphics model.
 * @return float width
 */
public float getWidth () {
	return getLineWidth();
}

/**
 * Get the line width. Invoked by clients
 * inside the graphics model, e.g. <code>display()</code>
 * methods.
 * 
 * @return float width
 */
public float getLineWidth () {
	return lineWidth;
}


protected void basicSetLineDash (float[] dash) {
	lineDash = dash;
}

/**
 * java.awt.BasicStroke draws a dash pattern
 * accoring to these rules:
 * 
 * <pre>
 * - If the dash_phase value is zero, then the pattern will
 * consist of the sequence defined by the dash_array values:
 * 
 * alternate dashSegments
 * and gaps (with solid pen when i is even and
 * transparent when i is odd).
 * 
 * - If the dash phase value is nonzero then the pattern begins
 * dash_phase units into the alternating sequence of dash lengths.
 * 
 * - If the dash phase value is positive then the drawing
 * resumes dash_phase units into the dash pattern.
 * 
 * - If the dash phase value is negative essentially the
 * dash start is shifted forward by dash_phase units.
 * </pre>
 * 
 * A null value indicates that the whole line is drawn.
 * 
 * @param dash float[]
 */
public void setLineDash (float[] dash) {
	basicSetLineDash(dash);
	// Only damaged() is called here: a dash change does not alter the extent, so the area before
	// and after is the same.
	damaged();
}


public float[] getLineDash() {
	if (lineDash == null)
		return null;

	// A copy is returned so callers cannot change the stored pattern without going through
	// setLineDash.
	float result[] = new float[lineDash.length];
	System.arraycopy(lineDash, 0, result, 0, lineDash.length); 
	return result;
}
}
