/*
 * Reports a drawing change to listeners, with the GFDrawingManager as the source that getManager
 * casts back.
 */
package com.sydalor.gf.base.event;

import com.sydalor.gf.base.GFDrawingManager;

import java.util.EventObject;

/**
* handle drawing events in 2d
*/
public class GFDrawingEvent extends EventObject {
public GFDrawingEvent(GFDrawingManager source) { super(source); }
public GFDrawingManager getManager() { return (GFDrawingManager)getSource(); }
}
