package com.sydalor.gf.go.lineend;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.geometry.GF2DPoint;

import java.io.Serializable;

/** 
 * A superclass for LineEndPolicies that
 * implements most of the methods of the interface.
 * This class supports the copying API: copyForLineEnd and copyForLineEndInto.
 */
public abstract class GFAbstractLineEndPolicy implements GFGOLineEndPolicy, Serializable
{
	/**
	 * Back-reference to the owning line end. It is set through basicSetLineEnd by
	 * GFGOLineEnd.setLineEndPolicy and cleared when the policy is replaced.
	 */
	protected GFGOLineEnd lineEnd;

	/** Creates a LineEndPolicy like the receiver. */
	public abstract GFGOLineEndPolicy copyForLineEnd();

	/** Copying hook that receives the new policy and returns it. */
	protected GFGOLineEndPolicy copyForLineEndInto(GFGOLineEndPolicy lep) {
		return lep;
	}


	public void basicSetLineEnd(GFGOLineEnd e) {this.lineEnd = e;}
	/**
	 * Ownership is changed from the line end's side, so the old policy is detached and this one is
	 * attached in a single place.
	 */
	public void setLineEnd(GFGOLineEnd e) {e.setLineEndPolicy(this);}
		/** Get the GFGOLineEnd. */
	public GFGOLineEnd getLineEnd() {
		return lineEnd;
	}
	/**
	 * This method subclasses must override.
	 * The resulting GO should be at the location computed by the
	 * GFGOLineEnd's GFLineEnd's getPoint method.
	 */
	public abstract GF2DGO computeDisplayedGO(GF2DGO s);
	/**
	 * Convienent method that accesses GFGOLineEnd's GFLineEnd's
	 * getTangentialTheta method.
	 */
	public float getTangentialTheta() {return getLineEnd().getTangentialTheta();}
	/**
	 * Convienent method that accesses GFGOLineEnd's GFLineEnd's
	 * setLineEndAttachment: method.
	 */
	protected void setLineEndAttachment(GF2DPoint worldPoint) {
		// Fails with a NullPointerException if the policy has no line end yet.
		getLineEnd().setLineEndAttachment(worldPoint);
	}
}
