package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.event.GFDrawingKeyEvent;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.base.geometry.GF2DDimension;
import com.sydalor.gf.base.geometry.GF2DRectangle;

import java.awt.Dimension;

public class GFRubberZoomTool extends GFTool {
	// Instance Variables
	protected boolean constrainRubberbandAspectRatio;
	// Addition Behaviors
	// TODO: consider using unique label to interpret behavior;
	//		behavior could be weak dictionary entries, or tools could be composed of unique (generic) template.
	// TODO: make behavior dynamic by using strategy pattern
	protected boolean constrainXYScales;
	protected Dimension panZoomThreshold = new Dimension(5, 5);
							// TODO: empirically determine a good default for this

	protected float zoomOutRatio = 1.25f;

	// Performance
	protected GFRubberHandle rubberband;

public GFRubberZoomTool() {
	this(true, true);	// defaults
	}
	public GFRubberZoomTool(boolean maintainRubberbandAspectRatio, boolean maintainXYScales) {
		setConstrainRubberbandAspectRatio(maintainRubberbandAspectRatio);
		setConstrainXYScales(maintainXYScales);
		}

/**
 * Use true if you want the rubberband to remain the same aspect ratio as
 * the world port.
 * <p>
 * You may change this value on the fly.
 */
public void setConstrainRubberbandAspectRatio(boolean b){
	constrainRubberbandAspectRatio = b;
	}
public boolean getConstrainRubberbandAspectRatio(){
	return constrainRubberbandAspectRatio;
	}

/**
 * Use true if you want the result of zooming in or out to preserve the
 * aspect ratio of the viewport (i.e. don't destroy the aspect ratio of
 * the screen axes).
 * <p>
 * You may change this value on the fly.
 */
public void setConstrainXYScales(boolean b){
	constrainXYScales = b;
	}
public boolean getConstrainXYScales(){
	return constrainXYScales;
	}
/**
 * Anything in _x or _y below this threshold will cause a simple pan, i.e.
 * a recenter, without a zoom.
 */
public void setPanZoomThreshold(Dimension _anExtent){
	// The values are copied into the existing Dimension, so the caller's object is never kept; the
	// getter likewise returns a copy.
	panZoomThreshold.width = _anExtent.width;
	panZoomThreshold.height = _anExtent.height;
	}
public Dimension getPanZoomThreshold(){
	return new Dimension(panZoomThreshold);
	}

public void setZoomOutRatio(float _zoomOutRatio){
	zoomOutRatio = _zoomOutRatio;
	}
public float getZoomOutRatio(){
	return zoomOutRatio;
	}

/**
 * Escape cancels only while a rubberband exists; complete() takes the handle away without zooming.
 */
public void basicProcessKeyDown(GFDrawingKeyEvent _evt){
	if (rubberband != null) {
		if (_evt.isEscapeKey()) {
			complete();
			_evt.setHandled(true);
			}
		}
	}
protected void basicProcessMouseDown(GFDrawingMouseEvent _evt) {
	// TODO: Allow switch to invert role of regular and shifted mouse button
	//		(Regular new zoom out, & pan)
	GFDrawingManager _manager = getManager();

	if (constrainRubberbandAspectRatio) {
		// Matches the band to the world port's shape, width / height. A port with zero height
		// makes this ratio infinite.
		GF2DDimension _worldPortExtent = _manager.getWorldPort().extent();
		rubberband =
			new GFRubberHandle((_worldPortExtent.width/_worldPortExtent.height));
		}
	else
		rubberband = new GFRubberHandle();

	_manager.add(rubberband);
	processMouseDownInDelegate(rubberband, _evt);
	_evt.setHandled(true);
	}

protected void basicProcessMouseUp(GFDrawingMouseEvent _evt) {
	if (rubberband == null)
		return;	// no rubberband in progress

	GFDrawingManager _manager = getManager();
	GF2DRectangle _rubberbandRect = rubberband.displayBox();
	if (_evt.isShiftDown()) {
		// Shifted up, Zoom out
		if (constrainXYScales)
			zoomOutConstrained(_rubberbandRect);
		else
			zoomOutUnconstrained(_rubberbandRect);
		}
	else {
		// Regular up, Zoom in
		Dimension _rubberbandDeviceExtent = _manager.getWorldViewTransform().world2View(_rubberbandRect.extent());
		// Compares in device units, so the threshold does not depend on zoom. Example: with the
		// default 5x5, a 4-pixel-wide band recenters the view instead of zooming.
		if (	(_rubberbandDeviceExtent.width >= panZoomThreshold.width)
			&& (_rubberbandDeviceExtent.height >= panZoomThreshold.height)) {
			if (constrainXYScales)
				zoomInConstrained(_rubberbandRect);
			else
				zoomInUnconstrained(_rubberbandRect);
			}
		else
			_manager.setWorldPortCenter(_rubberbandRect.center());
		}
	_evt.setHandled(true);
	}
protected void completed() {
	GFDrawingManager _manager = getManager();
	if ((rubberband != null) && _manager.includes(rubberband)){
		_manager.remove(rubberband);
		rubberband = null;
		}
	else
		rubberband = null;
	}

/**
 * Set the world port to the given rectangle.
 */
protected void zoomInUnconstrained(GF2DRectangle _window){
	getManager().setWorldPort(_window);
	}

protected void zoomInConstrained(GF2DRectangle _window){
	// TODO: ?? split into separate commands
	// TODO: improve to (1) center on window, without changing scale
	//					(2) fit to closest of possible angles
	GFDrawingManager _manager = getManager();
	// Averages the two axis ratios so both axes keep one scale. Example: a 200x100 window in a
	// 400x400 viewport gives 0.5 * (0.5 + 0.25) = 0.375.
	float newScale = 0.5f * ((_window.width / _manager.getViewPort().width)
	+ (_window.height / _manager.getViewPort().height));
	// The window's aspect is not kept exactly; the averaged scale is centered on the window
	// instead.
	_manager.setWorld2ViewCentered(_window.center(), newScale, newScale);
	}

/**
 * Multiply the X and Y scales by the zoom out ratio, centered
 * on the given rectangle.
 */
protected void zoomOutUnconstrained(GF2DRectangle _window){
	GFDrawingManager _manager = getManager();
	float newXScale = zoomOutRatio * _manager.getWorld2ViewXScale();
	float newYScale = zoomOutRatio * _manager.getWorld2ViewYScale();
	_manager.setWorld2ViewCentered(_window.center(), newXScale, newYScale);
	}
protected void zoomOutConstrained(GF2DRectangle _window){
	GFDrawingManager _manager = getManager();
	// Averaging the current X and Y scales before multiplying makes the two axes equal again.
	// Example: scales 1 and 2 with ratio 1.25 give 1.875 for both.
	float newScale = 0.5f * zoomOutRatio *
		(_manager.getWorld2ViewXScale() + _manager.getWorld2ViewYScale());
	_manager.setWorld2ViewCentered(_window.center(), newScale, newScale);
	}

}
