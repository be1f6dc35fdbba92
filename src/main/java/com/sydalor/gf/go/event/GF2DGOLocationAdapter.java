package com.sydalor.gf.go.event;

/**
 * Empty implementations of every listener method, so subclasses override only the events they
 * need.
 */
public abstract class GF2DGOLocationAdapter implements GF2DGOLocationListener {


	/**
	 * Called when the bounding-box of a GF2DGO is about to be changed.
	 */
	public void aboutToReshapeGO (GF2DGOReshapingEvent event) {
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
	}


	/**
	 * Called when a GF2DGO's location was rotated.
	 */
	public void goRotated (GF2DGOEvent event) {
	}

}
