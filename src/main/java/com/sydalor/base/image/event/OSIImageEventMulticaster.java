package com.sydalor.base.image.event;

import com.sydalor.base.event.OSIEventMulticaster;

import java.util.EventListener;

/**
 * OSIImageEventMulticaster adds event management capabilities to objects 
 * that handle more than one event of the same type.  The OSIImageEventMulticaster 
 * is the class that implements OSIImageListener, and its chief task is to broadcast 
 * OSIImageEvents to all OSIImageListeners.
 *
 */

public
class OSIImageEventMulticaster 
		extends OSIEventMulticaster
		implements OSIImageListener {
		
	//
	//	Constructor
	//	-----------
	//
		
	/** Instantiate an OSIImageEventMulticaster with two OSIImageListeners. */
	public OSIImageEventMulticaster (EventListener l1, EventListener l2) {
		// Both listeners receive every event that osiImageLoading relays, a first and then b.
		super(l1, l2);
	}

	/** 
	 * Instantiate an empty OSIImageEventMulticaster.
	 */
	public OSIImageEventMulticaster () {
	}

	
	//
	//	OSIImageListener Class Interface
	//	--------------------------------	
	//
	
	/**
	 * Add a new OSIImageListener to an existing listener.  If either of
	 * the input listeners is null, return the other.
	 */
	public static OSIImageListener add (OSIImageListener l1, OSIImageListener l2) {
		// The value from normalize is cast back, so it must always be an OSIImageListener or null.
		return (OSIImageListener)(new OSIImageEventMulticaster(l1,l2)).normalize();
	}


	/**
	 * Remove an OSIImageListener from an existing listener.
	 */
	public static OSIImageListener remove (OSIImageListener l, OSIImageListener oldl) {
		// The result of removeInternal is cast back to OSIImageListener and may be null once no
		// listener is left.
		return (OSIImageListener)removeInternal (l, oldl);
	}
	
	
	//
	//	OSIImageListener Instance Interface
	//	-----------------------------------
	//

	/**
	 * Broadcast an OSIImageEvent to all OSIImageListeners.
	 */
	public void osiImageLoading (OSIImageEvent osiie) {
		((OSIImageListener)a).osiImageLoading (osiie);
		((OSIImageListener)b).osiImageLoading (osiie);
	}

}
