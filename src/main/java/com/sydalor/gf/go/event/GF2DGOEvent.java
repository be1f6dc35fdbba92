/*
 * Wraps a graphic object as the event source and casts it back when getGraphicObject is called.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GF2DGO;

import java.util.EventObject;

public class GF2DGOEvent extends EventObject {
	
	public GF2DGOEvent (GF2DGO go) {
		super (go);
	}
	
	public GF2DGO getGraphicObject () {
		return (GF2DGO)getSource ();
	}

}
