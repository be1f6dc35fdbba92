/*
 * Adds an optional border policy and background color to the image object, drawn behind and around
 * the image. The border's insets shrink the image area: getImageLeftTop adds the left and top
 * insets to the display corner, and getImageExtent subtracts the summed insets from the display
 * extent. display fills the background, then draws the border over the full display box, and only
 * then lets the superclass draw the image on top. The constructors only forward to the superclass,
 * so border and background start as null.
 */
package com.sydalor.gf.go;

import com.sydalor.base.draw.OSIBorderPolicy;
import com.sydalor.base.image.OSIImage;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.net.URL;

public class GFBorderedImageGO extends GFImageGO {

/**
 * Border around the image. It sets the image position.
 * Default is none.
 */
protected OSIBorderPolicy border;

/**
 * border and image background. Default is <code>null</code>.
 */
protected Color backColor;

/**
 * Used internally by <code>copyForCreation</code>.
 */
protected GFBorderedImageGO () {
	// Leaves border and backColor null; copyForCreationInto fills them in from the source object.
	super();
}


public GFBorderedImageGO (OSIImage image, GF2DRectangle box) {
	super(image, box);
}


public GFBorderedImageGO (OSIImage image, GF2DPoint leftTop, GF2DDimension extent) {
	super (image, leftTop, extent);
}


public GFBorderedImageGO (OSIImage image, float llx, float lly, float width, float height) {
	super (image, llx, lly, width, height);
}


public GFBorderedImageGO (OSIImage image, GF2DPoint leftTop) {
	super(image, leftTop);
}


public GFBorderedImageGO (OSIImage image, float llx, float lly) {
	super(image, llx, lly);
}


public GFBorderedImageGO (OSIImage image) {
	super(image);
}


public GFBorderedImageGO (Image image, GF2DRectangle box) {
	super(image, box);
}


public GFBorderedImageGO (Image image, GF2DPoint leftTop, GF2DDimension extent) {
	super (image, leftTop, extent);
}


public GFBorderedImageGO (Image image, float llx, float lly, float width, float height) {
	super (image, llx, lly, width, height);
}


public GFBorderedImageGO (Image image, GF2DPoint leftTop) {
	super(image, leftTop);
}


public GFBorderedImageGO (Image image, float llx, float lly) {
	super(image, llx, lly);
}


public GFBorderedImageGO (Image image) {
	super(image);
}


public GFBorderedImageGO (URL url, String fileName, GF2DRectangle box) {
	super (url, fileName, box);
}


public GFBorderedImageGO (URL url, String fileName, GF2DPoint leftTop, GF2DDimension extent) {
	super (url, fileName, leftTop, extent);
}


public GFBorderedImageGO (URL url, String fileName, float llx, float lly, float width, float height) {
	super (url, fileName, llx, lly, width, height);
}


public GFBorderedImageGO (URL url, String fileName, GF2DPoint leftTop) {
	super(url, fileName, leftTop);
}


public GFBorderedImageGO (URL url, String fileName, float llx, float lly) {
	super(url, fileName, llx, lly);
}


public GFBorderedImageGO (URL url, String fileName) {
	super(url, fileName);
}


public GFBorderedImageGO (String fileName, GF2DRectangle box) {
	super (fileName, box);
}


public GFBorderedImageGO (String fileName, GF2DPoint leftTop, GF2DDimension extent) {
	super(fileName, leftTop, extent);
}


public GFBorderedImageGO (String fileName, float llx, float lly, float width, float height) {
	super(fileName, llx, lly, width, height);
}


public GFBorderedImageGO (String fileName, GF2DPoint leftTop) {
	super (fileName, leftTop);
}


public GFBorderedImageGO (String fileName, float llx, float lly) {
	super (fileName, llx, lly);
}


public GFBorderedImageGO (String fileName) {
	super (fileName);
}


public GFGO copyForCreation () {
	// Builds a blank instance through the protected constructor, then copies this object's
	// creation state into it.
	return copyForCreationInto(new GFBorderedImageGO());
}


protected GFGO copyForCreationInto (GFGO go) {
	super.copyForCreationInto(go);
	GFBorderedImageGO b = (GFBorderedImageGO)go;
	// The border policy and color are shared by reference with the copy, not duplicated.
	b.border = border;
	b.backColor = backColor;
	return go;
}


/**
 * Get the current border.
 * 
 * @return com.sydalor.base.draw.OSIBorderPolicy
 */
public OSIBorderPolicy getBorder () {
	return border;
}


/**
 * Set the border around the image. This changes the position
 * of the image.
 * 
 * @param policy com.sydalor.base.draw.OSIBorderPolicy
 */
public void setBorder (OSIBorderPolicy policy) {
	// Identity comparison, so setting the same policy again causes no repaint.
	if (border != policy) {
		// Marks damage once while the old border is still set and again after the new one is in
		// place; a null border on either side skips that call.
		if (border != null)
			damaged();
		border = policy;
		if (policy != null)
			damaged();
	}
}

/**
 * Get the image background color. <code>null</code> displays no background.
 * 
 * @return java.awt.Color
 */
public Color getBackColor (){
	return backColor;
}

/**
 * Set the image background color. <code>null</code> displays no background.
 */
public void setBackColor (Color color){
	// Only the reference is compared, so an equal color held in a different object still causes a
	// repaint.
	if (backColor != color) {
		backColor = color;
		damaged();
	}
}

protected static Insets getBorderInsets (OSIBorderPolicy policy) {
	// A null policy yields zero insets, so the image area equals the whole display box.
	if (policy != null)
		return policy.insets();
	else
		return new Insets(0, 0, 0, 0);
}


protected Insets getBorderInsets (){
	return getBorderInsets(border);
}


protected GF2DPoint getImageLeftTop (){
	Insets insets = getBorderInsets();
	// Example: display corner (10, 20) with left inset 3 and top inset 5 gives image corner (13,
	// 25).
	return displayLeftTop().add(insets.left, insets.top);
}


protected GF2DDimension getImageExtent (){
	Insets insets = getBorderInsets();
	// Example: extent 100 by 50 with insets left 3, right 3, top 5 and bottom 5 gives 94 by 40.
	return displayExtent().subtract(insets.left + insets.right, insets.top + insets.bottom);
}


public void display (GFGraphics g) {
	GF2DRectangle box = displayBox();
	// The background goes first so the border and the image paint over it.
	if (backColor != null) {
		g.setColor(backColor);
		g.fillRect(box.x, box.y, box.width, box.height);
	}
	if (border != null)
		g.drawBorder(box.x, box.y, box.width, box.height, border);
	// The image is drawn last, on top of background and border.
	super.display (g);
}
}
