/*
 * Base event whose source is a graphic object container, which getGFGOContainer returns already
 * cast.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GFGOContainer;

import java.util.EventObject;

public class GFGOContainerEvent extends EventObject {
	
	public GFGOContainerEvent (GFGOContainer source) {
		super (source);
	}
	
	public GFGOContainer getGFGOContainer () {
		return (GFGOContainer)getSource ();
	}

}
