/*
 * A plug that always writes to the current last point of an indexed-point object instead of a
 * fixed index.
 */
package com.sydalor.gf.connect;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.go.GF2DIndexedPointGO;
import com.sydalor.gf.go.event.GFGOHandleEvent;

public class GF2DFinalPointPlug extends GF2DIndexedPointPlug {
public GF2DFinalPointPlug(GF2DIndexedPointGO aTarget) {
	// The 0 passed here is overwritten by computeFinalPoint on the next line.
	super(aTarget, 0);
	computeFinalPoint();
}
public GFPlug copyForTarget(GFGO aTarget) {
	return copyForTargetInto(new GF2DFinalPointPlug((GF2DIndexedPointGO) aTarget));
}
protected void computeFinalPoint() {
	// The count is re-read before every use, so the index follows points added or removed; with
	// zero points it becomes -1, and with a null target it keeps its old value.
	if (target != null)
		pointIndex = target.getNumPoints() - 1;
}
public void setPoint(GF2DPoint p) {
	computeFinalPoint();
	super.setPoint(p);
}
protected void targetNeedsHandles(GFGOHandleEvent e) {
	computeFinalPoint();
	super.targetNeedsHandles(e);
}
}
