/*
 * Base for the receiving end of a connector: a plug names its target and can adjust the target's
 * handles while connected.
 */
package com.sydalor.gf.connect;

import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.go.event.GFGOHandleEvent;
import com.sydalor.gf.tool.GFNoOpHandle;

import java.io.Serializable;

public abstract class GFPlug implements Serializable {
public abstract GFPlug copyForTarget(GFGO aTarget);
protected GFPlug copyForTargetInto(GFPlug plug) {
	return plug;
}
public abstract GFGO getTarget();
/**
 * By default the handle list is left untouched.
 */
protected void targetNeedsHandles(GFGOHandleEvent e) {
}
protected void targetNeedsPositionHandle(GFGOHandleEvent e) {
	// By default the position handle is replaced with a no-op handle centered on the graphic
	// object.
	e.setHandle(GFNoOpHandle.centerOf(e.getGraphicObject()));
}
}
