package com.sydalor.gf.connect.event;

import com.sydalor.gf.connect.GFLocator;

import java.util.EventObject;

/**
 * Event whose source is always the GFLocator that changed.
 */
public class GFLocatorEvent extends EventObject {

	/**
	 * @param source Must be a GFLocator instance.
	 * 
	 * @see com.sydalor.gf.connect.GFLocator
	 */
	public GFLocatorEvent (GFLocator source) {
		super(source);
	}

	/**
	 * Get the locator that caused this event.
	 * 
	 * @return com.sydalor.gf.connect.GFLocator
	 */
	public GFLocator getLocator(){
		// The cast holds because the only constructor accepts a GFLocator as the source.
		return (GFLocator)getSource();
	}
}
