package com.sydalor.base.image.event;

import com.sydalor.base.image.OSIImage;

import java.awt.Image;
import java.util.EventObject;

/**
 * An OSIImageEvent is broadcasted to an OSIImageListener whenever it's image 
 * data is received, or an error is encountered while reading image data.
 *
 */
public
class OSIImageEvent extends EventObject {
	/**
	 * Status codes are distinct single bits (1, 2, 4, 8, 16), so no two codes share a bit.
	 */
	public static final int LOADING = 1;
	public static final int ABORT = 2;
	public static final int ERROR = 4;
	public static final int COMPLETE = 8;
	public static final int COMPLETE_FRAME = 16;
	
	//
	//	Instance Storage
	//	----------------
	//
	protected int loadStatus;
	
	
	//
	//	Constructor
	//	-----------

	/**
	 * Instantiate an OSIImageEvent.
	 * 
	 * @param newOSIImage the OSIImage instance that is broadcasting 
	 *	the event.
	 * @param newLoadStatus an integer indicating the current loading status of
	 *	the image data.
	 */
	public OSIImageEvent (OSIImage newOSIImage, int newLoadStatus) {
		// The OSIImage becomes the event source, which getOSIImage relies on when it casts
		// getSource back.
		super(newOSIImage);
		loadStatus = newLoadStatus;
	}
	
	//
	//	General Accessing
	//	-----------------
	//
	
	/**
	 * Get the OSIImage for which image data is being loaded.  This is the 
	 * OSIImage instance that has broadcasted this OSIImageEvent.
	 */
	public OSIImage getOSIImage () {
		// The cast holds because the constructor accepts only an OSIImage as source.
		return (OSIImage)getSource();
	}
	
	
	/**
	 * Same method as OSIImage.getImage().
	 */

	public Image getImage () {
		return getOSIImage().getImage();
	}
	
	
	/**
	 * Return an integer indicating the current loading status of the
	 * image being loaded.
	 */
	public int getStatus () { 
		return loadStatus; 
	}
	
	
}
