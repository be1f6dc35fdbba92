package com.sydalor.gf.connect.event;

import java.util.EventListener;

/**
 * Listener for changes to the locator of an object; chained through GFLocatorEventMulticaster so
 * one field can hold several listeners.
 */
public interface GFLocatorChangedListener extends EventListener {

	/**
	 * This method is invoked when the locator for an object changes. For example,
	 * when the line that a line end is attached to changes.
	 * <p>
	 * 
	 * @param evt a GFLocatorEvent
	 * 
	 * @see com.sydalor.gf.connect.event.GFLocatorEvent
	 *
	 * @methodtype callback
	 */
	public void locatorChanged(GFLocatorEvent evt);
}
