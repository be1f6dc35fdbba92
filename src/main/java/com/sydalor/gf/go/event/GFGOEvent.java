/*
 * Event whose source is a graphic object, which getGraphicObject returns already cast.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GFGO;

import java.util.EventObject;

public class GFGOEvent extends EventObject {
	
	public GFGOEvent (GFGO go) {
		super (go);
	}
	
	public GFGO getGraphicObject () {
		return (GFGO)getSource ();
	}

}
