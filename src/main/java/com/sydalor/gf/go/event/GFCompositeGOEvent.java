/*
 * Base event whose source is a composite graphic object, which getCompositeGO returns already
 * cast.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GFCompositeGO;

import java.util.EventObject;

public class GFCompositeGOEvent extends EventObject {
	
	public GFCompositeGOEvent (GFCompositeGO source) {
		super (source);
	}
	
	public GFCompositeGO getCompositeGO () {
		return (GFCompositeGO)getSource ();
	}

}
