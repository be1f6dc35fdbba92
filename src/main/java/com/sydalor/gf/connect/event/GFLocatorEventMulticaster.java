package com.sydalor.gf.connect.event;

import com.sydalor.base.event.OSIEventMulticaster;

import java.util.EventListener;

/**
 * Pairs two listeners, a and b, so that one reference can stand for a chain; each locatorChanged
 * call is passed on to both.
 */
public class GFLocatorEventMulticaster extends OSIEventMulticaster implements GFLocatorChangedListener {

	/**
	 * Creates an event multicaster instance which chains listener-a
	 * with listener-b.
	 * 
	 * @param a event listener-a must not be null
	 * @param b event listener-b must not be null
	 */
	public GFLocatorEventMulticaster(EventListener a, EventListener b) {
		super(a, b);
	}
	
	public GFLocatorEventMulticaster(){
		super();
	}

	/**
	 * Add a locator-listener to be informed when a locator changes.
	 * 
	 * @param a com.sydalor.gf.connect.event.GFLocatorChangedListener
	 * @param b com.sydalor.gf.connect.event.GFLocatorChangedListener
	 * 
	 * @return com.sydalor.gf.connect.event.GFLocatorChangedListener
	 */
	public static GFLocatorChangedListener add (GFLocatorChangedListener a, GFLocatorChangedListener b) {
		// normalize() runs on the new pair before it is returned, so the result may not be the
		// multicaster created here.
		return (GFLocatorChangedListener)new GFLocatorEventMulticaster(a, b).normalize();
	}

	/**
	 * Remove a locator-listener.
	 * Return not-null unless the resulting chain is empty.
	 * If either a or b is null, or a not found in b,
	 * then return a.
	 * 
	 * @param a com.sydalor.gf.connect.event.GFLocatorChangedListener
	 * @param b com.sydalor.gf.connect.event.GFLocatorChangedListener
	 * 
	 * @return com.sydalor.gf.connect.event.GFLocatorChangedListener
	 */
	public static GFLocatorChangedListener remove(GFLocatorChangedListener a, GFLocatorChangedListener b) {
		// The cast holds only if removeInternal returns one of the listeners or a chain of this
		// type; the result is null once the chain is empty.
		return (GFLocatorChangedListener)removeInternal(a, b);
	}

	/**
	 * Handle a locator changed event.
	 */
	public void locatorChanged(GFLocatorEvent evt) {
		((GFLocatorChangedListener)a).locatorChanged(evt);
		((GFLocatorChangedListener)b).locatorChanged(evt);
	}
}
