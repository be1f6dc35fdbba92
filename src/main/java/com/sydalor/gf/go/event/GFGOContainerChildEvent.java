/*
 * Names the child being added to or removed from a graphic object container and records a veto.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOContainer;

public class GFGOContainerChildEvent extends GFGOContainerEvent {

	protected GFGO child;
		
	/**
	 * Once veto sets this, it stays true, since nothing here clears it.
	 */
	protected boolean vetoed = false;



	public GFGOContainerChildEvent (GFGOContainer goContainer, GFGO child) {
		super (goContainer);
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
