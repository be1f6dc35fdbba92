package com.sydalor.gf.go.adapter;

import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.event.GF2DGOEvent;
import com.sydalor.gf.go.event.GF2DGOLocationListener;
import com.sydalor.gf.go.event.GF2DGOReshapingEvent;
import com.sydalor.gf.go.event.GF2DGORotatingEvent;
import com.sydalor.gf.go.event.GF2DGOTranslatingEvent;

import java.io.Serializable;

/**
 * Snaps a graphic object's edges to a grid defined by cell spacing and an origin. It is attached
 * as a location listener and rewrites pending translations and reshapes; rotations are left alone.
 */
public class GF2DGridConstraint implements Serializable, GF2DGOLocationListener {

	protected GF2DDimension gridSpacing; 	// Width and height of grid's cells
	/**
	 * Grid lines lie at origin + k * spacing for every integer k, so any point on a grid line
	 * works as the origin.
	 */
	protected GF2DPoint gridOrigin;		// One grid position on x and y axis
	
	protected boolean constrainTranslation = true;
	protected boolean constrainReshaping = true;


	//*************************************************************************
	// Initializing
	//*************************************************************************
	
	public GF2DGridConstraint () {
	}

	public GF2DGridConstraint (GF2DDimension gridSpacing, GF2DPoint gridOrigin) {
		setGridSpacing (gridSpacing);
		setGridOrigin (gridOrigin);
	}

	public GF2DGridConstraint (	float gridWidth, float gridHeight, 
							float gridOriginX, float gridOriginY) {
		this (new GF2DDimension (gridWidth, gridHeight), 
				new GF2DPoint (gridOriginX, gridOriginY));
	}

	/**
	 * The origin defaults to (0, 0), putting grid lines at multiples of the spacing.
	 */
	public GF2DGridConstraint (GF2DDimension gridSpacing) {
		this (gridSpacing, new GF2DPoint (0f, 0f));
	}

	public GF2DGridConstraint (float gridWidth, float gridHeight) {
		this (new GF2DDimension (gridWidth, gridHeight));
	}


	//*************************************************************************
	// Accessing
	//*************************************************************************
	public GF2DDimension getGridSpacing () {
		return gridSpacing;
	}

	public void setGridSpacing (GF2DDimension gridSpacing) {
		this.gridSpacing = gridSpacing;
	}

	public void setGridSpacing (float width, float height) {
		setGridSpacing (new GF2DDimension (width, height));
	}


	
	public GF2DPoint getGridOrigin () {
		return gridOrigin;
	}

	public void setGridOrigin (GF2DPoint gridOrigin) {
		this.gridOrigin = gridOrigin;
	}

	public void setGridOrigin (float x, float y) {
		setGridOrigin (new GF2DPoint (x, y));
	}



	//*************************************************************************
	// Constraining
	//*************************************************************************

	public boolean getConstrainTranslation ( ) {
		return constrainTranslation;
	}

	public void setConstrainTranslation (boolean constrain) {
		constrainTranslation = constrain;
	}


	public boolean getConstrainReshaping ( ) {
		return constrainReshaping;
	}

	public void setConstrainReshaping (boolean constrain) {
		constrainReshaping = constrain;
	}



	//*************************************************************************
	// GF2DGOLocationListener Implementation
	//*************************************************************************

	/**
	 * Called when the bounding-box of a GF2DGO is about to be changed.
	 */
	public void aboutToReshapeGO (GF2DGOReshapingEvent event) {
		// With reshaping unconstrained, the event's points and bounding box are passed on
		// unchanged.
		if (!getConstrainReshaping ()) {
			return;
		}

		// The points and the bounding box are snapped separately, each point to its own nearest
		// grid position.
		event.setPoints (constrainToGrid (event.getPoints ()));
		event.setBoundingBox (constrainToGrid (event.getBoundingBox ()));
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
		// With translation unconstrained, the requested delta is passed on unchanged.
		if (!getConstrainTranslation ()) {
			return;
		}
		
		// The deltas are measured from the current display box, so the result replaces the
		// requested translation rather than adding to it.
		GF2DRectangle origBox = event.getGraphicObject ().displayBox ();
		GF2DRectangle newBox = origBox.translateBy (event.getTranslation ());
		// Each edge of the moved box is rounded to its nearest grid line index.
		int leftIndex = Math.round ((newBox.left () - gridOrigin.x) / gridSpacing.width);
		int rightIndex = Math.round ((newBox.right () - gridOrigin.x) / gridSpacing.width);
		int topIndex = Math.round ((newBox.top () - gridOrigin.y) / gridSpacing.height);
		int bottomIndex = Math.round ((newBox.bottom () - gridOrigin.y) / gridSpacing.height);

		float left = gridOrigin.x + leftIndex * gridSpacing.width;
		float right = gridOrigin.x + rightIndex * gridSpacing.width;
		float top = gridOrigin.y + topIndex * gridSpacing.height;
		float bottom = gridOrigin.y + bottomIndex * gridSpacing.height;
		
		// Delta that would put each edge exactly on its nearest grid line.
		float leftDelta = left - origBox.left ();
		float rightDelta = right - origBox.right ();
		float topDelta = top - origBox.top ();
		float bottomDelta = bottom - origBox.bottom ();
		
		// Only one edge per axis is snapped, the one needing the smaller correction of the asked
		// delta, so the box keeps its size. Example: origin 0, spacing 10, box left 3 right 17,
		// dx 4. The moved edges are 7 and 21 and snap to 10 and 20, giving deltas 7 and 3, that is
		// corrections 3 and -1; xDelta is 3, putting the right edge on 20.
		GF2DPoint asked = event.getTranslation ();
		float xDelta = (Math.abs (leftDelta - asked.x) <= Math.abs (rightDelta - asked.x)) ? 
				leftDelta : rightDelta;
		float yDelta = (Math.abs (topDelta - asked.y) <= Math.abs (bottomDelta - asked.y)) ? 
					topDelta : bottomDelta;

			
		event.setTranslation (xDelta, yDelta);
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



	//*************************************************************************
	// Overridables
	//*************************************************************************

	GF2DPoint constrainToGrid (GF2DPoint point) {
		// Math.round picks the nearest index; with spacing 10 and origin 0, x = 14 gives index 1
		// (x 10) and x = 15 gives index 2 (x 20).
		int xIndex = Math.round ((point.x - gridOrigin.x) / gridSpacing.width);
		int yIndex = Math.round ((point.y - gridOrigin.y) / gridSpacing.height);
		float x = gridOrigin.x + xIndex * gridSpacing.width;
		float y = gridOrigin.y + yIndex * gridSpacing.height;

		return new GF2DPoint (x, y);
	}

	/**
	 * Snaps the two corners independently, so the width and height can change by up to one cell.
	 */
	GF2DRectangle constrainToGrid (GF2DRectangle box) {
		GF2DPoint topLeft = constrainToGrid (box.leftTop ());
		GF2DPoint bottomRight = constrainToGrid (box.rightBottom ());
		return new GF2DRectangle (topLeft, bottomRight);
	}

	GF2DPoint[] constrainToGrid (GF2DPoint[] points) {
		// A null array means the event carries no polygon points, so null is passed through.
		if (points == null) {
			return null;
		}
		
		GF2DPoint[] constrainedPoints = new GF2DPoint [points.length];
		for (int i = 0; i < constrainedPoints.length; i++) {
			GF2DPoint	point = points [i];
			// Null entries stay null at the same index, keeping the array shape the event expects.
			if (point != null) {
				constrainedPoints [i] = constrainToGrid (point);
			}
		}

		return constrainedPoints;
	}

	
}
