/*
 * Finds a point on or around a graphic object's display box, recomputing it from the current box
 * on every toPoint call. While it has changed listeners it subscribes to the object's damage
 * events and reports each damage as a locator change, so connectors re-read the point. The static
 * factories build common anchors: center, edge midpoints, corners, and a center offset that
 * reproduces a given absolute point.
 */
package com.sydalor.gf.connect;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.event.GFGODamageListener;
import com.sydalor.gf.go.event.GFGOEvent;

/**
 * Locates a point relative to the target's displayBox: the ratios pick a
 * point inside the box and the offsets are added to it.
 */
public class GFDisplayBoxLocator extends GFOffsetLocator implements GFGODamageListener {
	protected GFGO target;
	/**
	 * Fractions of the box size: 0 picks the box's x (or y) and 1 adds the full width (or height);
	 * values outside 0..1 land outside the box.
	 */
	protected float xRatio;
	protected float yRatio;
	/**
	 * Defaults read by the one-argument constructor when it runs, so changing them affects only
	 * later locators.
	 */
	public static float defaultXRatio = 0.5f;
	public static float defaultYRatio = 0.5f;
	public static float defaultXOffset = 0;
	public static float defaultYOffset = 0;
public GFDisplayBoxLocator(GFGO aTarget) {
	this(aTarget, defaultXRatio, defaultYRatio, defaultXOffset, defaultYOffset);
}
public GFDisplayBoxLocator(GFGO aTarget, float xr, float yr, float x, float y) {
	super();
	target = aTarget;
	xRatio = xr;
	yRatio = yr;
	xOffset = x;
	yOffset = y;
}
public GFLocator copyForTarget(GFGO aTarget) {
	// The new locator starts with the default ratios and offsets; copyForTargetInto then
	// overwrites all four with this locator's values.
	return copyForTargetInto(new GFDisplayBoxLocator(aTarget));
} 
protected GFLocator copyForTargetInto(GFLocator locator) {
	GFDisplayBoxLocator sibling = (GFDisplayBoxLocator) locator;
	super.copyForTargetInto(sibling);
	sibling.xRatio = xRatio;
	sibling.yRatio = yRatio;
	sibling.xOffset = xOffset;
	sibling.yOffset = yOffset;	
	return locator;
} 
public GF2DPoint toPoint() {
	GF2DRectangle displayBox = target.displayBox();
	// Example: a box at (10, 20) sized 100 by 50, with ratios (0.5, 1) and offsets (0, 4), gives
	// (60, 74).
	float x = displayBox.x + (xRatio * displayBox.width) + xOffset;
	float y = displayBox.y + (yRatio * displayBox.height) + yOffset;
	return new GF2DPoint(x, y);
}
public GFGO getTarget() {
	return target;
}
public float getXRatio() {
	return xRatio;
}
public float getYRatio() {
	return yRatio;
}
public void setRatios(float x, float y) {
	setRatiosAndOffsets(x, y, xOffset, yOffset);
}
public void setRatiosAndOffsets(float rx, float ry, float ox, float oy) {
	xRatio = rx;
	yRatio = ry;
	xOffset = ox;
	yOffset = oy;
	// Every ratio setter in this class funnels here, so each call fires exactly one changed event,
	// even when several values change at once.
	triggerChangedEvent();
}
public void setXRatio(float x) {
	setRatiosAndOffsets(x, yRatio, xOffset, yOffset);
}
public void setYRatio(float y) {
	setRatiosAndOffsets(xRatio, y, xOffset, yOffset);
}
public int hashCode() {
	// Hashes target and both ratios but not the offsets; equal locators still hash equal because
	// equals compares all four values.
	return 37 * (37 * super.hashCode() + Float.valueOf(xRatio).hashCode()) + Float.valueOf(yRatio).hashCode();
}
public boolean equals(Object other) {
	if (!super.equals(other)) return false;
	GFDisplayBoxLocator sibling = (GFDisplayBoxLocator) other;
	if ((xRatio == sibling.xRatio) 
		&& (yRatio == sibling.yRatio) 
		&& (xOffset == sibling.xOffset) 
		&& (yOffset == sibling.yOffset))
		return true;
	return false;
}
protected void listenToTarget() {
	target.addDamageListener(this);
}
protected void unlistenToTarget() {
	target.removeDamageListener(this);
}
/**
 * Any damage is treated as a possible move or resize, so listeners recompute even when the box
 * itself did not change.
 */
public void goDamaged(GFGOEvent e) {
	triggerChangedEvent();
}
public static GFDisplayBoxLocator centerOf(GFGO go) {
	return new GFDisplayBoxLocator(go, 0.5f, 0.5f, 0, 0);
}
public static GFDisplayBoxLocator atCenterRelative(GFGO go, GF2DPoint absLoc) {
	// The offset is absLoc minus the display center. For example, center (50, 50) and absLoc (60,
	// 45) give offset (10, -5).
	return centerOffset(go, absLoc.subtract(go.displayCenter()));
}
public static GFDisplayBoxLocator centerOffset(GFGO go, GF2DPoint offset) {
	return new GFDisplayBoxLocator(go, 0.5f, 0.5f, offset.x, offset.y);
}
public static GFDisplayBoxLocator leftCenterOf(GFGO go) {
	return new GFDisplayBoxLocator(go, 0, 0.5f, 0, 0);
}
public static GFDisplayBoxLocator rightCenterOf(GFGO go) {
	return new GFDisplayBoxLocator(go, 1, 0.5f, 0, 0);
}
public static GFDisplayBoxLocator topCenterOf(GFGO go) {
	return new GFDisplayBoxLocator(go, 0.5f, 0, 0, 0);
}
public static GFDisplayBoxLocator bottomCenterOf(GFGO go) {
	return new GFDisplayBoxLocator(go, 0.5f, 1, 0, 0);
}
public static GFDisplayBoxLocator leftTopOf(GFGO go) {
	return new GFDisplayBoxLocator(go, 0, 0, 0, 0);
}
public static GFDisplayBoxLocator rightTopOf(GFGO go) {
	return new GFDisplayBoxLocator(go, 1, 0, 0, 0);
}
public static GFDisplayBoxLocator leftBottomOf(GFGO go) {
	return new GFDisplayBoxLocator(go, 0, 1, 0, 0);
}
public static GFDisplayBoxLocator rightBottomOf(GFGO go) {
	return new GFDisplayBoxLocator(go, 1, 1, 0, 0);
}
}
