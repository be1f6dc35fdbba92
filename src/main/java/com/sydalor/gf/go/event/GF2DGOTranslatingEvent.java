/*
 * Describes a pending move of a graphic object by a delta that listeners may rewrite or veto
 * before it is applied.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.geometry.GF2DPoint;

public class GF2DGOTranslatingEvent extends GF2DGOEvent {

	protected float dx, dy;			// Translation delta

	protected boolean vetoed = false;

	
	public GF2DGOTranslatingEvent (GF2DGO go, float dx, float dy) {
		super (go);
		setTranslation (dx, dy);
	}


	/** The translation in the x-axis. */
	public float getXTranslation () {
		return dx;
	}

	/** The translation in the y-axis. */
	public float getYTranslation () {
		return dy;
	}

	/** The translation. */
	public GF2DPoint getTranslation () {
		// Builds a new point on every call, so editing the returned point leaves the stored delta
		// unchanged; call setTranslation to change it.
		return new GF2DPoint (dx, dy);
	}

	
	public void setTranslation (float dx, float dy) {
		this.dx = dx;
		this.dy = dy;
	}

	public void setTranslation (GF2DPoint dLoc) {
		setTranslation (dLoc.x, dLoc.y);
	}



	public boolean isVetoed () {
		return vetoed;
	}


	public void veto () {
		vetoed = true;
	}

}
