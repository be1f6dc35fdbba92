/*
 * Locates a point as one vertex of an indexed-point graphic object, shifted by a fixed x/y offset.
 * toPoint reads the vertex afresh on each call, so the location follows the object. While it has
 * changed listeners it subscribes to the object's location events and turns each finished reshape,
 * translate or rotate into a changed event. The about-to callbacks do nothing, so listeners only
 * hear after the move is done.
 */
package com.sydalor.gf.connect;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.go.GF2DIndexedPointGO;
import com.sydalor.gf.go.event.GF2DGOEvent;
import com.sydalor.gf.go.event.GF2DGOLocationListener;
import com.sydalor.gf.go.event.GF2DGOReshapingEvent;
import com.sydalor.gf.go.event.GF2DGORotatingEvent;
import com.sydalor.gf.go.event.GF2DGOTranslatingEvent;

public class GF2DIndexedPointLocator extends GFOffsetLocator implements GF2DGOLocationListener {
	protected GF2DIndexedPointGO target;
	protected int pointIndex;
	/**
	 * Class-wide defaults read by the two-argument constructor when it runs; changing them affects
	 * only locators made afterwards.
	 */
	public static float defaultXOffset = 0;
	public static float defaultYOffset = 0;
public GF2DIndexedPointLocator(GF2DIndexedPointGO aTarget, int anIndex) {
	this(aTarget, anIndex, defaultXOffset, defaultYOffset);
}
public GF2DIndexedPointLocator(GF2DIndexedPointGO aTarget, int anIndex, float x, float y) {
	super();
	target = aTarget;
	pointIndex = anIndex;
	xOffset = x;
	yOffset = y;
}
public GFLocator copyForTarget(GFGO aTarget) {
	// The new locator starts with the default offsets; copyForTargetInto then overwrites index and
	// offsets with this locator's values.
	return copyForTargetInto(new GF2DIndexedPointLocator((GF2DIndexedPointGO) aTarget, pointIndex));
}
protected GFLocator copyForTargetInto(GFLocator locator) {
	GF2DIndexedPointLocator sibling = (GF2DIndexedPointLocator) locator;
	super.copyForTargetInto(locator);
	sibling.pointIndex = pointIndex;
	sibling.xOffset = xOffset;
	sibling.yOffset = yOffset;
	return locator;
}
public GF2DPoint toPoint() {
	// Example: vertex (10, 20) with offsets (3, -2) gives (13, 18).
	GF2DPoint basePoint = target.getPoint(pointIndex);
	float x = basePoint.x + xOffset;
	float y = basePoint.y + yOffset;
	return new GF2DPoint(x, y);
}
public GFGO getTarget() {
	return target;
}
public int getPointIndex() {
	return pointIndex;
}
public int hashCode() {
	// Combines the target's hash with the index; the offsets are left out, which still keeps equal
	// locators hashing equal.
	return super.hashCode() * 37 + pointIndex;
}
public boolean equals(Object other) {
	// super.equals has already required the same class and the identical target object, so the
	// cast cannot fail.
	if (!super.equals(other)) return false;
	GF2DIndexedPointLocator sibling = (GF2DIndexedPointLocator) other;
	if ((pointIndex == sibling.pointIndex) 
		&& (xOffset == sibling.xOffset) 
		&& (yOffset == sibling.yOffset))
		return true;
	return false;
}
protected void listenToTarget() {
	target.addLocationListener(this);
}
protected void unlistenToTarget() {
	target.removeLocationListener(this);
}
public void aboutToReshapeGO(GF2DGOReshapingEvent e) {
}
public void goReshaped(GF2DGOEvent e) {
	triggerChangedEvent();
}
public void aboutToTranslateGO(GF2DGOTranslatingEvent e) {
}
public void goTranslated(GF2DGOEvent e) {
	triggerChangedEvent();
}
public void aboutToRotateGO(GF2DGORotatingEvent e) {
}
public void goRotated(GF2DGOEvent e) {
	triggerChangedEvent();
}
}
