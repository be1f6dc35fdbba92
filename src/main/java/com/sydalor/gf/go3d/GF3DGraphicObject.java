/*
 * Stores yaw, pitch and roll angles for a figure, each with a cached sine and cosine. The basicSet
 * methods recompute each pair together with its angle, which keeps them in step. The constructor
 * zeroes all three angles, leaving the sines at 0 and the cosines at 1.
 */
package com.sydalor.gf.go3d;

import com.sydalor.gf.base.GF2DGraphicObject;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.connect.GFDisplayBoxLocator;
import com.sydalor.gf.tool.GF2DXlateHandle;

public abstract class GF3DGraphicObject extends GF2DGraphicObject{
	/**
	 * (1 + 2.236) / 2 ≈ 1.618.
	 */
	protected static final float goldenRatio = (float)((1+Math.sqrt(5))/2);

	protected float yaw;
	protected float sinYaw;
	protected float cosYaw;
	protected float pitch;
	protected float sinPitch;
	protected float cosPitch;
	protected float roll;
	protected float sinRoll;
	protected float cosRoll;
public GF3DGraphicObject() {
	super();
	basicSetYaw(0);
	basicSetPitch(0);
	basicSetRoll(0);
}
/**
 * Each angle goes straight into Math.sin and Math.cos, so angles are in radians. Assign an angle
 * only through its basicSet method, or its cached sine and cosine go stale.
 */
protected void basicSetPitch(float theValue) {
	pitch=theValue;
	sinPitch = (float)Math.sin(pitch);
	cosPitch = (float)Math.cos(pitch);

}
protected void basicSetRoll(float theValue) {
	roll=theValue;
	sinRoll = (float)Math.sin(roll);
	cosRoll = (float)Math.cos(roll);

}
protected void basicSetYaw(float theValue) {
	yaw=theValue;
	sinYaw = (float)Math.sin(yaw);
	cosYaw = (float)Math.cos(yaw);
}
public float getPitch() {
	return pitch;
}
public float getRoll() {
	return roll;
}
public float getYaw() {
	return yaw;
}
/**
 * Returns a new translate handle on every call, built on a display-box locator for this object.
 */
public GFHandle defaultPositionHandle(){
		return 
			new GF2DXlateHandle
				(
					new GFDisplayBoxLocator(this, 0.5f, 0.5f,0,0),
					1f,
					1f
				);
	
}
}
