package com.sydalor.gf.tool;

import java.awt.Color;

/**
 The GF object implementing this interface can be interrogated by 
 the GFFillColorHandle for its fill color. The method 
 can also set the new fill color.
 @see GFFillColorHandle#handleFor(GFGO)
 */

public interface GFFillColorHandleTarget 
{
	/**
	 * Read once at mouse down as the starting colour.
	 */
	public Color getFillColor();
	/**
	 * Called on every drag with the derived colour.
	 */
	public void setFillColor(Color newColor);
}
