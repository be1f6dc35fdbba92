package com.sydalor.gf.base;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.event.GF2DGOEvent;
import com.sydalor.gf.go.event.GF2DGOEventMulticaster;
import com.sydalor.gf.go.event.GF2DGOLocationListener;
import com.sydalor.gf.go.event.GF2DGOReshapingEvent;
import com.sydalor.gf.go.event.GF2DGORotatingEvent;
import com.sydalor.gf.go.event.GF2DGOTranslatingEvent;
import com.sydalor.gf.tool.GF2DReshapeHandle;
import com.sydalor.gf.tool.GF2DXlateHandle;
import com.sydalor.gf.tool.GFConnectionHandle;

import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * GF2DGraphicObject is the root 2D graphic object class.
 *
 */
 
public abstract
class GF2DGraphicObject extends GFGraphicObject implements GF2DGO {


	//
	//	instance storage
	//	----------------
	//
	protected transient GF2DGOLocationListener locationListener;

	/**
	 * Public fields; a container's ordering code can also read and write them directly.
	 */
	public float zOrderIndex;	//Z-Order index that determines the GO's position in a compositeGO
	public GF2DGO nextGO;		//Pointer to the GO in front in that same compositeGO
	public GF2DGO prevGO;		//Pointer to the GO in back in that same compositeGO



	//
	//	class variables
	//	---------------
	//
	protected static final String locationListenerK = "locationL";


	//
	//	Base Object Methods	
	//	-------------------
	//


	/**
	 * True if I'm the first GO in my container
	 */
	public boolean isFirst () {
		// A GO without a container counts as both first and last.
		GFGOContainer container = getContainer();
		if (container != null)
			return (container.firstGO() == this);
		else
			return true;
	}






	/**
	 * True if I'm the last GO in my container.
	 */
	public boolean isLast () {
		GFGOContainer container = getContainer();
		if (container != null)
			return (container.lastGO() == this);
		else
			return true;
	}







	/**
	 * Send me to the front of my container.
	 */
	public void bringToFront () {
		// Without a container these z-order moves do nothing.
		GFGOContainer container = getContainer();
		if (container != null)
			container.bringToFront(this);
	}






	/**
	 * Bring me one step in front in my container.
	 */
	public void bringForward () {
		GFGOContainer container = getContainer();
		if (container != null)
			container.bringForward(this);
	}







	/**
	 * Send me one step to the back in my container.
	 */
	public void sendBackward () {
		GFGOContainer container = getContainer();
		if (container != null)
			container.sendBackward(this);
	}







	/**
	 *  Send me to the back of my container.
	 */
	public void sendToBack () {
		GFGOContainer container = getContainer();
		if (container != null)
			container.sendToBack(this);
	}

	/**
	 * Get a triplet of objects.  The first entry of the triplet is the root
	 * container of the GF2DGOs.  The second/third entries are the two objects
	 * whose z-order index's are to be compared.
	 */
	public GF2DGO[] getCommonParent (GF2DGO go) {
		// Returns {common composite parent, this or its ancestor, go or its ancestor}, both
		// ancestors being direct children of that parent, or null.
		GF2DGO go1 = this,
			go2 = null;
		boolean found = false;
		GFGOParent parent1 = this.getParent(),
			parent2 = null;
		// Only GFCompositeGO parents count, so a non-composite root is never reported as the
		// common parent.
		while (!found  &&  parent1 instanceof GFCompositeGO) {
			// go's ancestor chain is climbed again from the start for each level of this one's
			// chain.
			go2 = go;
			parent2 = go2.getParent();
			while (!found  &&  parent2 instanceof GFCompositeGO) {
				if (parent1 == parent2)
					found = true;
				else {
					go2 = (GF2DGO)parent2;
					parent2 = go2.getParent();
				}
			}
			if (!found) {
				// Example: this in C1, C1 in C, go directly in C; the second pass finds C, giving
				// {C, C1, go}.
				go1 = (GF2DGO)parent1;
				parent1 = go1.getParent();
			}
		}
		if (found) {
			GF2DGO[] commonGOs = new GF2DGO[3];
			commonGOs[0] = (GF2DGO)parent1;
			commonGOs[1] = go1;
			commonGOs[2] = go2;
			return commonGOs;
		} else
			return null;
	}







	/**
	 * True if I'm an object's common parent in front of an input object.
	 */
	public boolean isInFrontOf (GF2DGO go) {
		GF2DGO[] commonGOs = getCommonParent(go);
		// A higher index is in front; equal indices or no common parent give false.
		if (commonGOs != null)
			return commonGOs[1].getZOrderIndex() > commonGOs[2].getZOrderIndex();
		else
			return false;
	}








	/**
	 * True if I'm an object's common parent in back of an input object.
	 */
	public boolean isInBackOf (GF2DGO go) {
		GF2DGO[] commonGOs = getCommonParent(go);
		if (commonGOs != null)
			return commonGOs[1].getZOrderIndex() < commonGOs[2].getZOrderIndex();
		else
			return false;
	}









	/**
	 * Get the GO in front of me.
	 */
	public GF2DGO getNextGO () {
		return nextGO;
	}







	/**
	 * Basic set method. Set the GO in front of me.
	 */
	public void basicSetNextGO (GF2DGO go2d) {
		// Only this link is set; the neighbour's matching prev link is left to the caller.
		nextGO = go2d;
	}







	/**
	 * Get the GO in back of me.
	 */
	public GF2DGO getPrevGO () {
		return prevGO;
	}




	/**
	 * Basic set method. Set the GO in back of me.
	 */
	public void basicSetPrevGO (GF2DGO go2d) {
		prevGO = go2d;
	}



	/**
	 * Get my z-order index.
	 */
	public float getZOrderIndex () {
		return zOrderIndex;
	}







	/**
	 * Basic set method. Set my z-order index. 
	 */
	public void basicSetZOrderIndex (float zOrderIndex) {
		// Stores the index only; no neighbour link or container order is adjusted.
		this.zOrderIndex = zOrderIndex;
	}






	/**
	 * Basic method.  Reshape the object without sending events to listeners.
	 */
	public boolean basicReshape (float x, float y, float w, float h) {
		//This needs to be overridden by the subclass.
		return false;
	}




	/**
	 * Basic method.  Translate the object without sending events to listeners.
	 */
	public boolean basicTranslate (float x, float y) {
		//This needs to be overridden by the subclass.  
		return false;
	}







	/**
	 * Basic method.  Rotate the object without sending events to listeners.
	 */
	public boolean basicRotate (float rotation, GF2DPoint rotationAxis) {
		//This needs to be overridden by the subclass.  
		return false;
	}







	/** 
	 * Get the coordinates to be used for positioning the initial token of 
	 * an object that is being created.
	 */
	public GF2DPoint creationOrigin () {
		// Creation is positioned by the center, while translationOrigin uses the left-top corner.
		return displayCenter();
	}




	/**
	 * Resize the my bounding box to the given dimensions.
	 */
	public void reshape (float x, float y, float w, float h) {
		// Listeners may veto the reshape or replace the box, so the event's box is applied rather
		// than the arguments.
		GF2DGOReshapingEvent event = triggerAboutToReshapeEvent(new GF2DRectangle(x, y, w, h)); 
		if (event.isVetoed())
			return;
		GF2DRectangle box = event.getBoundingBox();
		// endDamage runs even when basicReshape reports failure.
		beginDamage();
		boolean success = basicReshape (
			box.x, 
			box.y, 
			box.width, 
			box.height 
		);
		endDamage();
		// The base basicReshape returns false, so without an override no reshaped event is sent.
		if (success)
			triggerReshapedEvent(); 
	}





	/**
	 * Reshape the my bounding box to the given bounding box.
	 */
	public void reshape (GF2DRectangle box) {
		reshape (
			box.x,
			box.y,
			box.width,
			box.height
		);
	}







	/**
	 * Translate the object by some x and y pixels.
	 */
	public void translate (float x, float y) {
		// Listeners may veto or change the offsets; the event's values are applied.
		GF2DGOTranslatingEvent event = triggerAboutToTranslateEvent(x, y); 
		if (event.isVetoed())
			return;
		beginDamage();
		boolean success = basicTranslate (
			event.getXTranslation(),
			event.getYTranslation()
		);
		endDamage();
		if (success)
			triggerTranslatedEvent(); 
	}








	/**
	 * Translate the object by the x & y values of the given point.
	 */
	public void translate (GF2DPoint point) {
		translate (point.x, point.y);
	}






	/**
	 * Translate the object's center to the given (x,y) coordinate.
	 */
	public void translateCenter (float x, float y) {
		// Example: center (10,20) and target (50,50) give translate(40,30).
		GF2DPoint point = displayCenter();
		translate (
			x - point.x,
			y - point.y
		);
	}








	/**
	 * Translate the object's center to the given point.
	 */
	public void translateCenter (GF2DPoint point) {
		translateCenter (point.x, point.y);
	}







	/**
	 * Translate the object's left-bottom corner to the given (x,y) coordinate.
	 */
	public void translateLeftBottom (float x, float y) {
		GF2DPoint point = displayLeftBottom();
		translate (
			x - point.x,
			y - point.y
		);
	}







	/**
	 * Translate the object's left-bottom corner to the given point.
	 */
	public void translateLeftBottom (GF2DPoint point) {
		translateLeftBottom (point.x, point.y);
	}









	/**
	 * Translate the object's left-top corner to the given (x,y) coordinate.
	 */
	public void translateLeftTop (float x, float y) {
		GF2DPoint point = displayLeftTop();
		translate (
			x - point.x,
			y - point.y
		);
	}








	/**
	 * Translate the object's left-top corner to the given point.
	 */
	public void translateLeftTop (GF2DPoint point) {
		translateLeftTop (point.x, point.y);
	}








	/**
	 * Translate the object's right-bottom corner to the given (x,y) coordinate
	 */
	public void translateRightBottom (float x, float y) {
		GF2DPoint point = displayRightBottom();
		translate (
			x - point.x,
			y - point.y
		);
	}








	/** 
	 * Translate the object's right-bottom corner to the given point.
	 */
	public void translateRightBottom (GF2DPoint point) {
		translateRightBottom (point.x, point.y);
	}








	/** 
	 * Translate the object's right-top corner to the given (x,y) coordinate
	 */
	public void translateRightTop (float x, float y) {
		GF2DPoint point = displayRightTop();
		translate (
			x - point.x,
			y - point.y
		);
	}







	/** 
	 * Translate the object's right-top corner to the given point.
	 */
	public void translateRightTop (GF2DPoint point) {
		translateRightTop (point.x, point.y);
	}








	/**
	 * Get the coordinates to be used for positioning the 'grab' token when
	 * an existing object is being translated. 
	 */
	public GF2DPoint translationOrigin () {
		return displayLeftTop();
	}








	/**
	 * Rotate the object by the given number of degrees around the given point.
	 */
	public void rotate (float rotation, GF2DPoint rotationAxis) {
		// Listeners may veto or change both the angle and the axis; the event's values are
		// applied.
		GF2DGORotatingEvent event = triggerAboutToRotateEvent(rotation, rotationAxis); 
		if (event.isVetoed())
			return;
		beginDamage();
		boolean success = basicRotate (
			event.getRotation(),
			event.getRotationAxis()
		);
		endDamage();
		if (success)
			triggerRotatedEvent(); 
	}







	/**
	 * Rotate the object by the given number of degrees around the given point.
	 */
	public void rotate (float rotation, float x, float y) {
		rotate (rotation, new GF2DPoint(x, y));
	}







	/**
	 * Display the shape, centered at the given point.
	 */
	public void displayShapeCenteredAt (GFGraphics drawingArea, GF2DPoint location) {
		
		// The move is temporary and uses basicTranslate, so no location events are sent.
		GF2DPoint vector = location.subtract(displayCenter());

		// Example: center (10,10), target (30,40) gives vector (20,30), undone below with
		// (-20,-30).
		basicTranslate(vector.x, vector.y);
		displayShape(drawingArea);
		// If basicTranslate returns false, as in the base class, the shape is drawn at its own
		// position.
		basicTranslate(-vector.x, -vector.y);
	}







	/**
	 * Display the object and its contents, centered at the given point.
	 */
	public void displayCenteredAt (GFGraphics drawingArea, GF2DPoint location) {
		
		GF2DPoint vector = location.subtract(displayCenter());

		basicTranslate(vector.x, vector.y);
		display(drawingArea);
		basicTranslate(-vector.x, -vector.y);
	}










	/**
	 * Get the default set of handles for the object.
	 */
	public GFGOArray defaultHandles () {
		// The default handles are the reshape handles.
		return defaultReshapeHandles();
	}
 


	/**
	 * Get the default set of reshape handles for the object.
	 */
	public GFGOArray defaultReshapeHandles () {
		return GF2DReshapeHandle.allCornersOf (this);
	}









	/**
	 * Get the default GFPositionHandle for the object.
	 */
	public GFHandle defaultPositionHandle () {
		return GF2DXlateHandle.centerOf (this);
	}









	/**
	 * Get the default set of connection handles for the object.
	 */
	public GFGOArray defaultConnectionHandles () {
		GFUnsortedGOArray handles = new GFUnsortedGOArray();
		handles.add (GFConnectionHandle.centerOf (this));
		return handles;
	}













	/**
	 * Register a listener to listen to object location events are. Make sure
	 * to remove the listener when the proper time comes.
	 */
	public void addLocationListener (GF2DGOLocationListener l) {
		 // The field is transient; after reading, registerEventListener restores the listeners.
		 locationListener = GF2DGOEventMulticaster.add(locationListener, l);
	}









	/**
	 * Remove a GOLocationListener.
	 */
	public void removeLocationListener (GF2DGOLocationListener l) {
		 locationListener = GF2DGOEventMulticaster.remove(locationListener, l);
	}












	//
	//	Event Triggering
	//	----------------
	//

	protected GF2DGOReshapingEvent triggerAboutToReshapeEvent (GF2DRectangle box) {
		GF2DGOReshapingEvent	event = new GF2DGOReshapingEvent(this, box);
		// The local copy makes the null check and the call use the same listener even if the field
		// changes.
		GF2DGOLocationListener listener = locationListener;
		if (listener != null)
			listener.aboutToReshapeGO(event);
		// The caller reads veto and changed values from this event after the listeners have run.
		return event;
	}






	protected void triggerReshapedEvent () {
		GF2DGOLocationListener listener = locationListener;
		// The event carries no geometry; listeners read the new state from the source.
		if (listener != null)
			listener.goReshaped(new GF2DGOEvent(this));
	}





	protected GF2DGOTranslatingEvent triggerAboutToTranslateEvent (float xTrans, float yTrans) {
		
		GF2DGOTranslatingEvent event = new GF2DGOTranslatingEvent(this, xTrans, yTrans);
		GF2DGOLocationListener listener = locationListener;
		if (listener != null) 
			listener.aboutToTranslateGO(event);
		return event;
	}








	protected void triggerTranslatedEvent () {
		
		GF2DGOLocationListener listener = locationListener;
		if (listener != null)
			listener.goTranslated(new GF2DGOEvent(this));
	}








	protected GF2DGORotatingEvent triggerAboutToRotateEvent (float rotation, GF2DPoint rotationAxis) {
		
		GF2DGORotatingEvent event = new GF2DGORotatingEvent (this, rotation, rotationAxis);
		GF2DGOLocationListener listener = locationListener;
		if (listener != null)
			listener.aboutToRotateGO(event);
		return event;
	}








	protected void triggerRotatedEvent () {
		
		GF2DGOLocationListener listener = locationListener;
		if (listener != null)
			listener.goRotated(new GF2DGOEvent(this));
	}












	//
	//	Streams
	//	-------
	//
	protected void writeEventListeners(ObjectOutputStream s)
		throws IOException {
		//Save GFEvent Listeners
		super.writeEventListeners(s);
		//Save Location Events Listeners
		OSIEventMulticaster.save(s, locationListenerK, locationListener);
	}
	protected boolean registerEventListener (String key, Object a)
		throws IOException {
		// The superclass gets the first chance at each key.
		if (super.registerEventListener(key, a))
			return true;
		// Compared by identity, so the key must be the very String instance locationListenerK.
		if (key == locationListenerK)
			addLocationListener((GF2DGOLocationListener)a);
		else
			return false;
		return true;
	}




}
