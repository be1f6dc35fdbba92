/*
 * Carries a proposed bounding box and optional polygon points for a graphic object before it is
 * reshaped, so listeners can replace either value or veto the change.
 */
package com.sydalor.gf.go.event;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;

public class GF2DGOReshapingEvent extends GF2DGOEvent {

	protected GF2DRectangle boundingBox;	// New bounding box
	protected GF2DPoint[] points;			// New polygon points

	protected boolean vetoed = false;

	
	public GF2DGOReshapingEvent (GF2DGO go, GF2DRectangle boundingBox) {
		super (go);
		setBoundingBox (boundingBox);
	}


	public GF2DGOReshapingEvent (GF2DGO go, GF2DRectangle boundingBox,
							   	GF2DPoint[] points) {
		super (go);
		setBoundingBox (boundingBox);
		// Set directly, because setPoints rejects any non-null array while no points are held yet.
		this.points = points;
	}



	/** The new bounding box. */
	public GF2DRectangle getBoundingBox () {
		return boundingBox;
	}
	
	public void setBoundingBox (GF2DRectangle boundingBox) {
		this.boundingBox = boundingBox;
	}

	
	/** The new points of the polygon. */
	public GF2DPoint[] getPoints () {
		return points;
	}
	
	/**
	 * Replacement points must keep the current array's shape: the same length, and nulls at the
	 * same indexes. If no points were given at construction, only null is accepted, and it changes
	 * nothing. Example: current {p, null} accepts {q, null} but rejects {q, r} or an array of
	 * length three.
	 */
	public void setPoints (GF2DPoint[] points) {
		if (this.points != null) {
			if ((points == null) || (points.length != this.points.length)) {
				throw new IllegalArgumentException ();
			}
			
			for (int i = 0; i < this.points.length; i++) {
				if ( ((points [i] == null) ? true : false) != 
					((this.points [i] == null) ? true : false)) {
						throw new IllegalArgumentException ();
				}
			}
			
			this.points = points;
		}
		else {
			if (points != null) {
				throw new IllegalArgumentException ();
			}
		}
	}
	
	

	public boolean isVetoed () {
		return vetoed;
	}


	public void veto () {
		vetoed = true;
	}


}
