/*
 * Names the child being added to or removed from a composite graphic object and records a veto.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GFCompositeGO;
import com.sydalor.gf.base.GFGO;

public class GFCompositeGOChildEvent extends GFCompositeGOEvent {

	protected GFGO child;
		
	/**
	 * Once veto sets this, it stays true, since nothing here clears it.
	 */
	protected boolean vetoed = false;



	public GFCompositeGOChildEvent (GFCompositeGO compositeGO, GFGO child) {
		super (compositeGO);
		this.child = child;
	}


	public GFGO getChildGO () {
		return child;
	}


	public boolean isVetoed () {
		return vetoed;
	}


	public void veto () {
		vetoed = true;
	}

}
