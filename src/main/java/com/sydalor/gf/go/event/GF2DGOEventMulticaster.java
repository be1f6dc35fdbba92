/*
 * Chains two location listeners into one, so a single listener reference can pass each location
 * event on to both. The static add and remove build or shrink the chain through the inherited
 * base-class helpers. Each callback hands the same event object first to listener a, then to b.
 * Because the event is shared, any change the first listener makes to an about-to event is what
 * the second one sees.
 */
package com.sydalor.gf.go.event;

import com.sydalor.base.event.OSIEventMulticaster;

import java.util.EventListener;

public class GF2DGOEventMulticaster extends OSIEventMulticaster
							implements GF2DGOLocationListener {

	
	/**
	 * Creates an event multicaster instance which chains a and b
	 * together.
	 */
	protected GF2DGOEventMulticaster (EventListener a, EventListener b) {
		super (a, b);
	}

	public GF2DGOEventMulticaster () {
	}
	
//******************************************************************************
//******************************************************************************
	public static GF2DGOLocationListener add (GF2DGOLocationListener a, 
										GF2DGOLocationListener b) {
		// The result of normalize is cast back to the listener type, so it must be a location
		// listener or the cast throws.
		return (GF2DGOLocationListener)new GF2DGOEventMulticaster (a, b).normalize();
	}

	
	public static GF2DGOLocationListener remove (GF2DGOLocationListener l, 
							GF2DGOLocationListener oldl) {
		// Returns the chain without oldl, cast back to the listener type in the same way as add.
		return (GF2DGOLocationListener)removeInternal (l, oldl);
	}
	

//******************************************************************************
//******************************************************************************
	public void aboutToReshapeGO (GF2DGOReshapingEvent event) {
		((GF2DGOLocationListener)a).aboutToReshapeGO (event);
		((GF2DGOLocationListener)b).aboutToReshapeGO (event);
	}
	
	public void goReshaped (GF2DGOEvent event) {
		((GF2DGOLocationListener)a).goReshaped (event);
		((GF2DGOLocationListener)b).goReshaped (event);
	}

	
	/**
	 * The event is passed on unchanged, so a translation already adjusted by a, for instance
	 * snapped to a grid, is what b reads and may adjust again.
	 */
	public void aboutToTranslateGO (GF2DGOTranslatingEvent event) {
		((GF2DGOLocationListener)a).aboutToTranslateGO (event);
		((GF2DGOLocationListener)b).aboutToTranslateGO (event);
	}
	
	public void goTranslated (GF2DGOEvent event) {
		((GF2DGOLocationListener)a).goTranslated (event);
		((GF2DGOLocationListener)b).goTranslated (event);
	}

	
	public void aboutToRotateGO (GF2DGORotatingEvent event) {
		((GF2DGOLocationListener)a).aboutToRotateGO (event);
		((GF2DGOLocationListener)b).aboutToRotateGO (event);
	}
	
	/**
	 * The after-the-fact callbacks keep the same a-then-b order as the about-to ones.
	 */
	public void goRotated (GF2DGOEvent event) {
		((GF2DGOLocationListener)a).goRotated (event);
		((GF2DGOLocationListener)b).goRotated (event);
	}
}
