/*
 * A plug that answers each delivered point by moving its whole target graphic object to center on
 * that point, rather than editing one vertex.
 */
package com.sydalor.gf.connect;

import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.geometry.GF2DPoint;

public class GF2DCenteringPlug extends GF2DPlug {
	protected GF2DGO target;
public GF2DCenteringPlug(GF2DGO aTarget) {
	super();
	target = aTarget;
}
public GFPlug copyForTarget(GFGO aTarget) {
	// The cast means copying onto a target that is not a GF2DGO throws ClassCastException.
	return copyForTargetInto(new GF2DCenteringPlug((GF2DGO) aTarget));
}
public GFGO getTarget() {
	return target;
}
public void setPoint(GF2DPoint p) {
	target.translateCenter(p);
}
}
