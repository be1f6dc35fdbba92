/*
 * Draws a single image at a world-space origin and extent, keeping a pre-scaled copy of the image
 * cached in the superclass. Each constructor family (OSIImage, AWT Image, URL, file location
 * string) produces an OSIImage. If an extent is given, the image is resized to that extent;
 * otherwise the extent is taken from the image's own size. Reshaping only records the new origin
 * and extent. The cached image is resized lazily in display, whenever its pixel size no longer
 * matches the view size of the extent.
 */
package com.sydalor.gf.go;

import com.sydalor.base.image.OSIImage;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGraphics;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Dimension;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

//
//	GFImageGO is a Graphic Framework graphic object that simply renders an image.
//	The image is rescaled to the current view extent when it is displayed.
public class GFImageGO extends GFCachedGO {
	//
	//	Width and height of the rectangle where the image is drawn.
	protected GF2DDimension extent;
	
/**
 * Used by copyForCreation; the zero extent is overwritten by copyForCreationInto, and no image is
 * set here.
 */
protected GFImageGO() {
	super();
	extent = new GF2DDimension(0f, 0f);
}
//
//	The point/dimension approach to creating image objects.  
public GFImageGO(OSIImage im, GF2DRectangle box)
	{this(im, box.leftTop(), box.extent());}
public GFImageGO(OSIImage im, GF2DPoint origin, GF2DDimension extent) {
	super();
	this.origin = origin;
	// A null extent means the image keeps its natural size, so the extent is read back from it;
	// otherwise the image is resized to the extent converted to a whole-pixel Dimension before it
	// is cached.
	if (extent == null) {
		this.extent = new GF2DDimension(im.getSize());
		basicSetImage(im);
	} else {
		this.extent = extent;
		basicSetImage(new OSIImage(im, extent.toDimension()));
	}
}
public GFImageGO(OSIImage im, float x, float y, float w, float h)
	{this(im, new GF2DPoint(x, y), new GF2DDimension(w, h));}
public GFImageGO(OSIImage im, GF2DPoint origin)
	{this(im, origin, null);}
public GFImageGO(OSIImage im, float x, float y)
	{this(im, new GF2DPoint(x, y));}
public GFImageGO(OSIImage im)
	{this(im, new GF2DPoint(0f, 0f));}
//
//	The AWT approach to building a GFImageGO
public GFImageGO(Image image, GF2DRectangle box)
	{this(image, box.leftTop(), box.extent());}
public GFImageGO(Image image, GF2DPoint origin, GF2DDimension extent) {
	super();
	this.origin = origin;
	OSIImage im;
	if (extent == null) {
		im = new OSIImage(image);
		this.extent = new GF2DDimension(im.getSize());
	} else {
		im = new OSIImage(image, extent.toDimension());
		this.extent = extent;
	}
	basicSetImage(im);
}
public GFImageGO(Image image, float x, float y, float w, float h)
	{this(image, new GF2DPoint(x, y), new GF2DDimension(w, h));}
public GFImageGO(Image image, GF2DPoint origin)
	{this(image, origin, null);}
public GFImageGO(Image image, float x, float y)
	{this(image, new GF2DPoint(x, y));}
public GFImageGO(Image image)
	{this(image, new GF2DPoint( 0f, 0f));}
//
//	The URL approach to building a GFImageGO.  Note that if the following
//	constructor fails, then the image will be empty (except for this error
//	message).
public GFImageGO(URL context, String imageLocation, GF2DRectangle box)
	{this(context, imageLocation, box.leftTop(), box.extent());}
public GFImageGO(URL context, String imageLocation, GF2DPoint origin, GF2DDimension extent) {
	super();
	this.origin = origin;
	// If the context and location do not form a valid URL, no image is set and the extent stays
	// zero, so display draws nothing.
	try {
		URL url = new URL(context, imageLocation);
		OSIImage im;
		if (extent == null) {
			im = new OSIImage(url);
			this.extent = new GF2DDimension(im.getSize());
		} else {
			im = new OSIImage(url, extent.toDimension());
			this.extent = extent;
		}
		basicSetImage(im);
	} catch (MalformedURLException e) {
		this.extent = new GF2DDimension(0f, 0f);
		System.out.println(e);
	}
}
public GFImageGO(URL context, String imageLocation, float x, float y, float width, float height)
	{this(context, imageLocation, new GF2DPoint(x, y),  new GF2DDimension(width, height));}
public GFImageGO(URL context, String imageLocation, GF2DPoint origin)
	{this(context, imageLocation, origin, null);}
public GFImageGO(URL context, String imageLocation, float x, float y)
	{this(context, imageLocation, new GF2DPoint(x, y));}
public GFImageGO(URL context, String imageLocation)
	{this(context, imageLocation, new GF2DPoint(0f, 0f));}
//
//	The String approach to building a GFImageGO
public GFImageGO(String imageLocation, GF2DRectangle box)
	{this(imageLocation, box.leftTop(), box.extent());}
public GFImageGO(String imageLocation, GF2DPoint origin, GF2DDimension extent) {
	super();
	this.origin = origin;
	OSIImage im;
	if (extent == null) {
		im = new OSIImage(imageLocation);
		this.extent = new GF2DDimension(im.getSize());
	} else {
		im = new OSIImage(imageLocation, extent.toDimension());
		this.extent = extent;
	}
	basicSetImage(im);
}
public GFImageGO(String imageLocation, float x, float y, float width, float height)
	{this(imageLocation, new GF2DPoint(x, y),  new GF2DDimension(width, height));}
public GFImageGO(String imageLocation, GF2DPoint origin)
	{this(imageLocation, origin, null);}
public GFImageGO(String imageLocation, float x, float y)
	{this(imageLocation, new GF2DPoint(x, y));}
public GFImageGO(String imageLocation)
	{this(imageLocation, new GF2DPoint(0f, 0f));}
public GFGO copyForCreation()
	{return copyForCreationInto(new GFImageGO());}
/**
 * The extent reference is shared with the original. basicReshape assigns a fresh GF2DDimension
 * rather than changing the existing one.
 */
protected GFGO copyForCreationInto(GFGO target) {
	super.copyForCreationInto(target);
	((GFImageGO)target).extent = extent;
	return target;
}
//
//	Move and resize a graphic object to the specified display box (an area in the
//	coordinate system of the parent/drawing manager).
public boolean basicReshape(float newx, float newy, float neww, float newh) {
	// The cached image is not resized here; display rescales it on the next paint, once the new
	// extent maps to a different view size.
	origin = new GF2DPoint(newx, newy);
	extent = new GF2DDimension(neww, newh);
	return true;
}
public GF2DDimension displayExtent()
	{return extent;}
protected Dimension getImageViewExtent()
	{return worldToView(getImageExtent());}
public void display(GFGraphics gfg) {
	if (image == null) return;
	// Compares the pixel size of the cached image with the size its world extent takes in the
	// view. For example, if worldToView maps the extent to 200 by 100 and the cached image is 100
	// by 50, it is replaced by a 200 by 100 copy made from the current cached image.
	Dimension dispExtent = getImageViewExtent(), curImageExtent = getImageSize();
	// A negative width or height skips both the rescale and the drawing.
	if (curImageExtent.width < 0 || curImageExtent.height < 0) return;
	if (curImageExtent.equals(dispExtent) == false)
		basicSetImage(new OSIImage(image, dispExtent.width, dispExtent.height));
	super.display(gfg);
}
}
