package com.sydalor.gf.tool;

import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;

/**
 * Handles that place their object themselves. For these the tool skips moving the object's
 * creation origin to the mouse.
 */
public interface GFCreationHandle {

/**
 The drawing owning the handle is giving the 
 handle the opertunity to initalize any creation activity.
 This method is called within GFCreationTool mouseDown 
 processing, prior to the handle being processed further.
 */ 
public void initializeCreationTarget (GFDrawingManager drawing, GFDrawingMouseEvent evt);
}
