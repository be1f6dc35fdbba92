/*
 * Describes a pending rotation of a graphic object by an angle about an axis point. Listeners may
 * replace either value through the setters, or veto the rotation.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.geometry.GF2DPoint;

public class GF2DGORotatingEvent extends GF2DGOEvent {
	
	protected float dTheta;			// Rotation angle
	protected GF2DPoint axis;		// Rotation axis

	/**
	 * Once veto sets this, it stays true, since nothing here clears it.
	 */
	protected boolean vetoed = false;

	
	
	public GF2DGORotatingEvent (GF2DGO go, float dTheta, GF2DPoint axis) {
		super (go);
		// Goes through the combined setter, so the angle and the axis start from the given values.
		setRotation (dTheta, axis);
	}


	/** The rotation angle. */
	public float getRotation () {
		return dTheta;
	}
	
	/** The rotation axis. */
	public GF2DPoint getRotationAxis () {
		return axis;
	}
	
	
	public void setRotation (float dTheta, GF2DPoint axis) {
		setRotation (dTheta);
		setRotationAxis (axis);
	}

	public void setRotation (float dTheta) {
		this.dTheta = dTheta;
	}

	public void setRotationAxis (GF2DPoint axis) {
		this.axis = axis;
	}



	public boolean isVetoed () {
		return vetoed;
	}


	public void veto () {
		vetoed = true;
	}


}
