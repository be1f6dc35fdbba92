/*
 * Holds an x/y displacement for locators; every offset setter routes through setOffsets, which
 * fires one changed event per call.
 */
package com.sydalor.gf.connect;

public abstract class GFOffsetLocator extends GFLocator {
	protected float xOffset;
	protected float yOffset;
public float getXOffset() {
	return xOffset;
}
public float getYOffset() {
	return yOffset;
}
public void setOffsets(float x, float y) {
	xOffset = x;
	yOffset = y;
	triggerChangedEvent();
} 
public void setXOffset(float x) {
	setOffsets(x, yOffset);
}
public void setYOffset(float y) {
	setOffsets(xOffset, y);
}
}
