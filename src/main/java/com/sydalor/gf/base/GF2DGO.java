package com.sydalor.gf.base;

import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.event.GF2DGOLocationListener;

/**
 * A GF2DGO is a GFGO that can be completely defined in a 2D coordinate 
 * system.  This means that this class extends GFGO with methods to move, 
 * resize and rotate in 2D.
 *
 */

public
interface GF2DGO extends GFGO {

	/**
	 * True if I'm the first GO in my container
	 */
	public abstract boolean isFirst ();
	
	
	/**
	 * True if I'm the last GO in my container.
	 */
	public abstract boolean isLast ();
	
	
	/**
	 * Send me to the front of my container.
	 */
	public abstract void bringToFront ();
	
	
	/**
	 * Bring me one step in front in my container.
	 */
	public abstract void bringForward ();
	
	
	/**
	 * Send me one step to the back in my container.
	 */
	public abstract void sendBackward ();
	
	
	/**
	 *  Send me to the back of my container.
	 */
	public abstract void sendToBack ();
	
	
	/**
	 * Get a triplet of objects.  The first entry of the triplet is the root
	 * container of the GF2DGOs.  The second/third entries are the two objects
	 * whose z-order index's are to be compared.
	 */
	public abstract GF2DGO[] getCommonParent (GF2DGO go);
	
	
	/**
	 * True if I'm an object's common parent in front of an input object.
	 */
	public abstract boolean isInFrontOf (GF2DGO go);
	
	
	/**
	 * True if I'm an object's common parent in back of an input object.
	 */
	public abstract boolean isInBackOf (GF2DGO go);
	
	
	/**
	 * Get the GO in front of me.
	 */
	public abstract GF2DGO getNextGO ();
	
	
	/**
	 * Basic set method. Set the GO in front of me.
	 */
	public abstract void basicSetNextGO (GF2DGO go);
	
	
	/**
	 * Get the GO in back of me.
	 */
	public abstract GF2DGO getPrevGO ();
	
	
	/**
	 * Basic set method. Set the GO in back of me.
	 */
	public abstract void basicSetPrevGO (GF2DGO go);
	
	
	/**
	 * Get my z-order index.
	 */
	public abstract float getZOrderIndex ();
	
	
	/**
	 * Basic set method. Set my z-order index. 
	 */
	public abstract void basicSetZOrderIndex (float index);
	
	
	/**
	 * Basic method.  Reshape the object without sending events to listeners.
	 */
	public abstract boolean basicReshape (float x, float y, float w, float h);
	
	
	/**
	 * Basic method.  Translate the object without sending events to listeners.
	 */
	public abstract boolean basicTranslate (float x, float y);


	/**
	 * Basic method.  Rotate the object without sending events to listeners.
	 */
	public abstract boolean basicRotate (float rotation, GF2DPoint rotationAxis);
	
	
	/** 
	 * Get the coordinates to be used for positioning the initial token of 
	 * an object that is being created.
	 */
	public abstract GF2DPoint creationOrigin ();
	
	
	/**
	 * Resize the my bounding box to the given dimensions.
	 */
	public abstract void reshape (float x, float y, float w, float h);
	
	
	/**
	 * Reshape the my bounding box to the given bounding box.
	 */
	public abstract void reshape (GF2DRectangle r);
	
	
	/**
	 * Translate the object by some x and y pixels.
	 */
	public abstract void translate (float x, float y);
	
	
	/**
	 * Translate the object by the x & y values of the given point.
	 */
	public abstract void translate (GF2DPoint p);
	
	
	/**
	 * Translate the object's center to the given (x,y) coordinate.
	 */
	public abstract void translateCenter (float x, float y);
	
	
	/**
	 * Translate the object's center to the given point.
	 */
	public abstract void translateCenter (GF2DPoint p);
	
	
	/**
	 * Translate the object's left-bottom corner to the given (x,y) coordinate.
	 */
	public abstract void translateLeftBottom (float x, float y);
	
	
	/**
	 * Translate the object's left-bottom corner to the given point.
	 */
	public abstract void translateLeftBottom (GF2DPoint p);
	
	
	/**
	 * Translate the object's left-top corner to the given (x,y) coordinate.
	 */
	public abstract void translateLeftTop (float x, float y);
	
	
	/**
	 * Translate the object's left-top corner to the given point.
	 */
	public abstract void translateLeftTop (GF2DPoint p);
	
	
	/**
	 * Translate the object's right-bottom corner to the given (x,y) coordinate
	 */
	public abstract void translateRightBottom (float x, float y);
	
	
	/** 
	 * Translate the object's right-bottom corner to the given point.
	 */
	public abstract void translateRightBottom (GF2DPoint p);
	
	
	/** 
	 * Translate the object's right-top corner to the given (x,y) coordinate
	 */
	public abstract void translateRightTop (float x, float y);
	
	
	/** 
	 * Translate the object's right-top corner to the given point.
	 */
	public abstract void translateRightTop (GF2DPoint p);
	
	
	/**
	 * Get the coordinates to be used for positioning the 'grab' token when
	 * an existing object is being translated. 
	 */
	public abstract GF2DPoint translationOrigin ();
	
	
	/**
	 * Rotate the object by the given number of degrees around the given point.
	 */
	public abstract void rotate (float degreeIncrement, GF2DPoint location);
	
	
	/**
	 * Rotate the object by the given number of degrees around the given point.
	 */
	public abstract void rotate (float degreeIncrement, float x, float y);
	
	
	/**
	 * Display the shape of the object centered in the given location.
	 */
	public abstract void displayShapeCenteredAt (GFGraphics drawingArea, GF2DPoint location);
	
	
	/**
	 * Display the object center aligned with the given location.
	 */
	public abstract void displayCenteredAt (GFGraphics drawingArea, GF2DPoint location);
	
	
	/**
	 * Get the default set of reshape handles for the object.
	 */
	public abstract GFGOArray defaultReshapeHandles ();
	
	
	/**
	 * Register a listener to listen to object location events are. Make sure
	 * to remove the listener when the proper time comes.
	 */
	public abstract void addLocationListener (GF2DGOLocationListener l);
	
	
	/**
	 * Remove a GOLocationListener.
	 */
	public abstract void removeLocationListener (GF2DGOLocationListener l);

}
