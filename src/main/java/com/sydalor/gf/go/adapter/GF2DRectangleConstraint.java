package com.sydalor.gf.go.adapter;

import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.event.GF2DGOEvent;
import com.sydalor.gf.go.event.GF2DGOLocationListener;
import com.sydalor.gf.go.event.GF2DGOReshapingEvent;
import com.sydalor.gf.go.event.GF2DGORotatingEvent;
import com.sydalor.gf.go.event.GF2DGOTranslatingEvent;

/**
 * Keeps a graphic object within constraintRect. Reshapes are clipped to the rectangle and
 * translations are limited so the box does not leave it.
 */
public class GF2DRectangleConstraint implements GF2DGOLocationListener {

	protected GF2DRectangle constraintRect;		// Constraining rectangle


	//*************************************************************************
	// Initializing
	//*************************************************************************
	public GF2DRectangleConstraint (GF2DRectangle constraintRect) {
		setConstraintRect (constraintRect);
	}

	
	//*************************************************************************
	// Accessing
	//*************************************************************************
	public GF2DRectangle getConstraintRect ( ) {
		return constraintRect;
	}

	public void setConstraintRect (GF2DRectangle constraintRect) {
		this.constraintRect = constraintRect;
	}



	//*************************************************************************
	// GF2DGOLocationListener Implementation
	//*************************************************************************

	/**
	 * Called when the bounding-box of a GF2DGO is about to be changed.
	 */
	public void aboutToReshapeGO (GF2DGOReshapingEvent event) {
		GF2DRectangle origBox = event.getBoundingBox ();
		
		// Empty boxes are passed through without intersecting.
		if (origBox.isEmpty ()) {
			return;
		}

		// The new bounding box is the part of the requested box that lies inside constraintRect.
		GF2DRectangle newBox = constraintRect.intersection (origBox);
		event.setBoundingBox (newBox);
	}


	/**
	 * Called when a GF2DGO's bounding-box has changed.
	 */
	public void goReshaped (GF2DGOEvent event) {
	}


	/**
	 * Called when a GF2DGO is about to be translated
	 */
	public void aboutToTranslateGO (GF2DGOTranslatingEvent event) {
		GF2DRectangle	origBox;
		float			dx;
		float			dy;
		float			left;
		float			top;
		float			right;
		float			bottom;

		origBox = event.getGraphicObject ().displayBox ();
		dx = event.getXTranslation ();
		dy = event.getYTranslation ();
		
		// left and right bound dx, and top and bottom bound dy: the shifts that would bring each
		// edge of the current box onto the matching edge of constraintRect. Example: constraint x
		// 0 width 100, box x 90 width 20 gives right = 100 - 110 = -10.
		left = (constraintRect.x - origBox.x);
		right = (constraintRect.x + constraintRect.width -
					(origBox.x + origBox.width));
		top = (constraintRect.y - origBox.y);
		bottom = (constraintRect.y + constraintRect.height -
						(origBox.y + origBox.height));
		
		// The requested delta is limited by these edge shifts, first on the left or top and then
		// on the right or bottom.
		dx = GF2DPoint.rightMost (dx, left);
		dx = GF2DPoint.leftMost (dx, right);
		dy = GF2DPoint.lowest (dy, top);
		dy = GF2DPoint.highest (dy, bottom);
		
		event.setTranslation (dx, dy);
	}

	/**
	 * Called when a GF2DGO's location was changed.
	 */
	public void goTranslated (GF2DGOEvent event) {
	}



	/**
	 * Called when a GF2DGO is about to be rotated.
	 */
	public void aboutToRotateGO (GF2DGORotatingEvent event) {
		// Rotations are not constrained.
	}


	/**
	 * Called when a GF2DGO's location was rotated.
	 */
	public void goRotated (GF2DGOEvent event) {
	}



}
