/*
 * Declares four requests for handles of a graphic object; each one passes a GFGOHandleEvent that a
 * listener can fill with GFHandle objects.
 */
package com.sydalor.gf.go.event;

import java.util.EventListener;

public interface GFGOHandleListener extends EventListener {
public void goNeedsHandles(GFGOHandleEvent evt);
public void goNeedsPositionHandle(GFGOHandleEvent evt);
public void goNeedsStartConnectionHandles(GFGOHandleEvent evt);
public void goNeedsEndConnectionHandles(GFGOHandleEvent evt);  
};
