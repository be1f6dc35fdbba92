package com.sydalor.gf.go.event;

import java.util.EventListener;

/**
 * The aboutTo methods run before the change, and a listener may rewrite the event to alter the
 * change. The other methods report a change that has already been made.
 */
public interface GF2DGOLocationListener extends EventListener {

	
	/**
	 * Called when the bounding-box of a GF2DGO is about to be changed.
	 */
	public void aboutToReshapeGO (GF2DGOReshapingEvent event);
	
	/**
	 * Called when a GF2DGO's bounding-box has changed.
	 */
	public void goReshaped (GF2DGOEvent event);

	/**
	 * Called when a GF2DGO is about to be translated
	 */
	public void aboutToTranslateGO (GF2DGOTranslatingEvent event);

	/**
	 * Called when a GF2DGO's location was changed.
	 */
	public void goTranslated (GF2DGOEvent event);


	/**
	 * Called when a GF2DGO is about to be rotated.
	 */
	public void aboutToRotateGO (GF2DGORotatingEvent event);


	/**
	 * Called when a GF2DGO's location was rotated.
	 */
	public void goRotated (GF2DGOEvent event);

}
