/*
 * Draws an image at a movable origin, sizing itself to the image's pixel size converted to world
 * units, and repaints progressively while the image loads. Listener registration follows the
 * drawing manager: basicSetManager and basicSetImage add this object as an image listener only
 * while a manager is set and remove it otherwise. osiImageLoading limits repaints during loading
 * to one per redrawThreshold milliseconds, but repaints whenever the image reports it is loaded.
 * Translation moves only the origin, and each image-taking constructor funnels into the one taking
 * an OSIImage and an origin.
 */
package com.sydalor.gf.go;

import com.sydalor.base.image.OSIImage;
import com.sydalor.base.image.event.OSIImageEvent;
import com.sydalor.base.image.event.OSIImageListener;
import com.sydalor.gf.base.GF2DGraphicObject;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.tool.GF2DXlateCreationHandle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.net.URL;
import java.util.Date;

public class GFCachedGO extends GF2DGraphicObject implements OSIImageListener {

/**
 * Minimum milliseconds between progressive repaints while loading; each instance copies it at
 * construction.
 */
public static int defaultRedrawThreshold = 500;

protected OSIImage image;
protected GF2DPoint origin;
protected int redrawThreshold = defaultRedrawThreshold;
/**
 * Time of the last load-triggered repaint in milliseconds; starting at 0 makes the first loading
 * event pass the threshold.
 */
protected long lastRedraw;

/**
 * Used internally by <code>copyForCreation</code>.
 */
public GFCachedGO () {
	// Origin defaults to (0, 0) and the image stays null; copyForCreationInto sets both.
	origin = new GF2DPoint(0.0F, 0.0F);
}


public GFCachedGO (OSIImage image, GF2DPoint origin) {
	this.origin = origin;
	// Uses basicSetImage so no damage is raised and listener registration follows the manager
	// rule.
	basicSetImage(image);
}


public GFCachedGO (OSIImage image, float llx, float lly) {
	this (image, new GF2DPoint(llx, lly));
}


public GFCachedGO (OSIImage image) {
	this(image, new GF2DPoint(0.0F, 0.0F));
}


public GFCachedGO (Image image, GF2DPoint origin) {
	this(new OSIImage(image), origin);
}


public GFCachedGO (Image image, float llx, float lly) {
	this(new OSIImage(image), llx, lly);
}


public GFCachedGO (Image image) {
	this(new OSIImage(image));
}


public GFCachedGO (URL url, GF2DPoint origin) {
	this (new OSIImage(url), origin);
}


public GFCachedGO (URL url, float llx, float lly) {
	this(new OSIImage(url), llx, lly);
}


public GFCachedGO (URL url) {
	this(new OSIImage(url));
}


public GFCachedGO (String filePath, GF2DPoint origin) {
	this(new OSIImage(filePath), origin);
}


public GFCachedGO (String filePath, float llx, float lly) {
	this (new OSIImage(filePath), llx, lly);
}


public GFCachedGO (String filePath) {
	this(new OSIImage(filePath));
}


public GFGO copyForCreation () {
	return copyForCreationInto(new GFCachedGO());
}


protected GFGO copyForCreationInto (GFGO go) {
	super.copyForCreationInto(go);
	GFCachedGO i = (GFCachedGO)go;
	// The origin point is shared by reference with the copy.
	i.origin = origin;
	i.redrawThreshold = redrawThreshold;
	// basicSetImage registers the copy as a listener only if the copy already has a manager.
	i.basicSetImage(image);
	return go;
}


public boolean basicTranslate (float dx, float dy) {
	// Only the origin moves, because the extent comes from the image; translation therefore always
	// reports success.
	origin = origin.translateBy(dx, dy);
	return true;
}


public GF2DRectangle displayBox () {
	return new GF2DRectangle(displayLeftTop(), displayExtent());
}


public GF2DDimension displayExtent () {
	// With no image set this is derived from a 0 by 0 view size.
	return getImageWorldSize();
}


public GF2DPoint displayLeftTop () {
	return origin;
}


protected GF2DPoint getImageLeftTop (){
	return displayLeftTop();
}


protected GF2DDimension getImageExtent (){
	return displayExtent();
}


protected Dimension getImageViewExtent (){
	return getImageSize();
}


public void basicSetManager (GFDrawingManager manager) {
	// Keeps registration in step with attachment: added when a manager is set, removed when it is
	// cleared.
	if (image != null) {
		if (manager != null)
			image.addImageListener(this);
		else
			image.removeImageListener(this);
	}
	super.basicSetManager(manager);
}


public OSIImage getImage (){
	return image;
}


/**
 * Same as setImage except that it does not
 * damage the associated drawing, i.e. client must already be sure
 * that the old image has been damaged so that
 * it will be erased before the new image in drawn.
 * 
 * @param image OSIImage
 */
protected void basicSetImage (OSIImage image){
	// Detaches from the old image first so the old image stops notifying this object.
	if (this.image != null)
		this.image.removeImageListener(this);
	this.image = null;
	if (image != null) {
		this.image = image;
		// Registers only while attached to a manager, matching basicSetManager.
		if (getManager() != null)
			this.image.addImageListener(this);
	}
}


public void setImage (OSIImage image){
	// Damages the old area before the swap and the new area after it, because the extent follows
	// the image size and may change.
	if (this.image != null)
		damaged();
	basicSetImage(image);
	if (image != null)
		damaged();
}


public void setImage (Image image){
	setImage(new OSIImage(image));
}


public void setImage (String filePath) {
	setImage(new OSIImage (filePath));
}


public void setImage (URL url){
	setImage(new OSIImage(url));
}


public Dimension getImageSize () {
	if (image == null)
		return new Dimension (0, 0);
	else
		return new Dimension(image.basicGetWidth(), image.basicGetHeight());
}


public GF2DDimension getImageWorldSize() {
	return viewToWorld(getImageSize());
}


public void osiImageLoading (OSIImageEvent evt) {
	long currentTime = new Date().getTime();
	if (getManager() == null)
		return;
	// Example with threshold 500: after a repaint at 1000 ms, an event at 1300 is skipped (300 <
	// 500), one at 1600 repaints and sets lastRedraw to 1600, and a loaded event repaints at any
	// time.
	if (   evt.getOSIImage().isLoaded()
	    || currentTime - lastRedraw >= redrawThreshold) {
		// Damages only the image area, then asks for an immediate redraw so partly loaded pixels
		// appear.
		damaged(new GF2DRectangle(getImageLeftTop(), getImageExtent()));
		redraw();
		lastRedraw = currentTime;
	}
}


protected void displayImage (GFGraphics g) {
	if (image != null) {
		GF2DPoint left_top = getImageLeftTop();
		// Draws the image at its corner with no size passed, so no scaling to the extent is asked
		// for.
		g.drawImage(image, left_top.x, left_top.y);
	}
}


public void display (GFGraphics g) {
	displayImage(g);
}


public void displayShape (GFGraphics g) {
	// Shape rendering fills the whole display box in black instead of drawing the image.
	g.setColor(Color.black);
	g.fillRect(displayBox());
}


public GFHandle defaultCreationHandle() {
    return new GF2DXlateCreationHandle(this);
}

}
