/*
 * A plug that writes each delivered point into one vertex of an indexed-point object. While
 * connected, it also swaps the editing handle for that vertex with a no-op handle on the same
 * locator.
 */
package com.sydalor.gf.connect;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.GFGOArray;
import com.sydalor.gf.base.GFHandle;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.go.GF2DIndexedPointGO;
import com.sydalor.gf.go.event.GFGOHandleEvent;
import com.sydalor.gf.tool.GFNoOpHandle;

public class GF2DIndexedPointPlug extends GF2DPlug {
	protected GF2DIndexedPointGO target;
	protected int pointIndex;
public GF2DIndexedPointPlug(GF2DIndexedPointGO aTarget, int anIndex) {
	super();
	target = aTarget;
	pointIndex = anIndex;
}
public GFPlug copyForTarget(GFGO aTarget) {
	return copyForTargetInto(new GF2DIndexedPointPlug((GF2DIndexedPointGO) aTarget, pointIndex));
}
public GFGO getTarget() {
	return target;
}
public int getPointIndex() {
	return pointIndex;
}
public void setPoint(GF2DPoint p) {
	target.setPoint(pointIndex, p);
}
protected void targetNeedsHandles(GFGOHandleEvent e) {
	GFGOArray handles = e.getHandles();
	GFHandle h;
	GFLocator loc;
	// The handle list is read first, then the event is reset and refilled: each handle passes
	// through unchanged except one whose locator is an indexed-point locator at this plug's index,
	// which is replaced.
	e.setHandle(null);
	for (int i = 0; i < handles.size(); i++) {
		h = (GFHandle) handles.elementAt(i);
		loc = h.getLocator();
		if ((loc instanceof GF2DIndexedPointLocator)
			&& (((GF2DIndexedPointLocator) loc).getPointIndex() == pointIndex))
			e.addHandle(new GFNoOpHandle(loc));
		else
			e.addHandle(h);
	}
}
}
