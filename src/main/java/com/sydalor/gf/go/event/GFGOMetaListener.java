/*
 * Declares three requests sent to listeners, each carrying a GFGOMetaEvent whose meta object a
 * listener may set.
 */
package com.sydalor.gf.go.event;

import java.util.EventListener;

public interface GFGOMetaListener extends EventListener {
public void goNeedsAttributeState(GFGOMetaEvent evt);
public void goNeedsMetaObject(GFGOMetaEvent evt);
public void goNeedsPositionState(GFGOMetaEvent evt);  
};
