/*
 * Turns the bordered image into a two-state button whose state is held only by which border policy
 * is current. Every public constructor ends in initialize, which installs the default raised
 * border and light gray background. setState switches between the instance's downBorder and
 * upBorder through setBorder, which repaints, and getState reads the state back by comparing the
 * current border with downBorder. Copies carry over both state borders along with the inherited
 * border and background.
 */
package com.sydalor.gf.go;

import com.sydalor.base.draw.OSIBorderPolicy;
import com.sydalor.base.image.OSIImage;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Color;
import java.awt.Image;
import java.net.URL;

/**
 * An object which displays an image and changes border
 * depending on whether it is on or off.
 */
public class GFButtonGO extends GFBorderedImageGO {

// static defaults

public static OSIBorderPolicy defaultButtonBorder = OSIBorderPolicy.BUTTON_OUT;
/**
 * Static defaults are read when an instance is constructed, so changing them affects only buttons
 * created afterwards.
 */
public static OSIBorderPolicy defaultButtonDownBorder = OSIBorderPolicy.BUTTON_IN;
public static Color defaultButtonBackColor = Color.lightGray;

// instance defaults

public OSIBorderPolicy downBorder = defaultButtonDownBorder;
/**
 * The two policies setState switches between; assigning these fields does not change the border
 * currently shown.
 */
public OSIBorderPolicy upBorder = defaultButtonBorder;


/**
 * Used internally by <code>copyForCreation</code>.
 */
protected GFButtonGO () {
	// Skips initialize; copyForCreationInto supplies border, background and both state borders
	// from the source.
	super();
}


public GFButtonGO (OSIImage image, GF2DRectangle box) {
	super(image, box);
	initialize();
}


public GFButtonGO (OSIImage image, GF2DPoint leftTop, GF2DDimension extent) {
	super (image, leftTop, extent);
	initialize();
}


public GFButtonGO (OSIImage image, float llx, float lly, float width, float height) {
	super (image, llx, lly, width, height);
	initialize();
}


public GFButtonGO (OSIImage image, GF2DPoint leftTop) {
	super(image, leftTop);
	initialize();
}


public GFButtonGO (OSIImage image, float llx, float lly) {
	super(image, llx, lly);
	initialize();
}


public GFButtonGO (OSIImage image) {
	super(image);
	initialize();
}


public GFButtonGO (Image image, GF2DRectangle box) {
	super(image, box);
	initialize();
}


public GFButtonGO (Image image, GF2DPoint leftTop, GF2DDimension extent) {
	super (image, leftTop, extent);
	initialize();
}


public GFButtonGO (Image image, float llx, float lly, float width, float height) {
	super (image, llx, lly, width, height);
	initialize();
}


public GFButtonGO (Image image, GF2DPoint leftTop) {
	super(image, leftTop);
	initialize();
}


public GFButtonGO (Image image, float llx, float lly) {
	super(image, llx, lly);
	initialize();
}


public GFButtonGO (Image image) {
	super(image);
	initialize();
}


public GFButtonGO (URL url, String fileName) {
	this (url, fileName, 0.0F, 0.0F);
}


public GFButtonGO (URL url, String fileName, float llx, float lly) {
	// Passes a null extent to the superclass along with the corner point.
	this (url, fileName, new GF2DPoint(llx, lly), null);
}


public GFButtonGO (URL url, String fileName, float llx, float lly, float width, float height) {
	this (url, fileName, new GF2DPoint(llx, lly), new GF2DDimension(width, height));
}


public GFButtonGO (URL url, String fileName, GF2DPoint leftTop, GF2DDimension extent) {
	super (url, fileName, leftTop, extent);
	initialize();
}


protected void initialize () {
	// Starts in the up state, since upBorder was initialized from the same static default.
	border = defaultButtonBorder;
	backColor = defaultButtonBackColor;
}


public GFGO copyForCreation () {
	return copyForCreationInto(new GFButtonGO());
}


protected GFGO copyForCreationInto (GFGO go) {
	super.copyForCreationInto(go);
	GFButtonGO b = (GFButtonGO)go;
	// Copies both state borders so setState on the copy switches between the same policies; border
	// and backColor come from the superclass copy.
	b.downBorder = downBorder;
	b.upBorder = upBorder;
	return go;
}


/**
 * Get the state of the button.
 * 
 * @return true is down, false is up
 */
public boolean getState () {
	// Identity comparison: any border that is not exactly downBorder, including one set directly
	// through setBorder, reads as up.
	if (border != downBorder)
		return false;
	else
		return true;
}


/**
 * Set the border down or up depending on the state.
 * @param state true if button is down, false if up
 */
public void setState (boolean state) {
	// setBorder repaints only when the policy actually changes, so requesting the current state
	// again does nothing.
	setBorder(state ? downBorder : upBorder);
}
}
