/*
 * A tool that notifies its button listeners directly on the thread that activates it. Unlike a
 * threaded variant, it does not call complete. Listeners are chained through
 * GFToolEventMulticaster in a transient field, and are saved and restored under a string key.
 */
package com.sydalor.gf.tool;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.tool.event.GFButtonToolListener;
import com.sydalor.gf.tool.event.GFToolEvent;
import com.sydalor.gf.tool.event.GFToolEventMulticaster;

import java.io.IOException;
import java.io.ObjectOutputStream;

public class GFClickTool extends GFTool
{
	protected transient GFButtonToolListener buttonToolListener;


public GFClickTool()
{
    super();
}

public GFClickTool(java.awt.Image imageIn)
{
	super();
	setImage(imageIn);
}

public GFClickTool(java.lang.String imageName)
{
	super();
	setImage(imageName);
}

public void addButtonToolListener(GFButtonToolListener aButtonListener)
{
	buttonToolListener = GFToolEventMulticaster.add(buttonToolListener, aButtonListener);
}

/**
 * Listeners run synchronously on the caller's thread before this returns.
 */
protected void basicActivated(GFDrawingManager aWindow)
{
	triggerButtonPressedEvent();
}

/**
 * This key has the same text as the one GFButtonTool uses.
 */
protected static final String buttonListenerK = "buttonL";

protected boolean registerEventListener(String key, Object value) throws IOException 
{
  if (super.registerEventListener(key, value))return true;
  // The match is by reference, so only the same String instance as buttonListenerK is recognised.
  if (key == buttonListenerK) 
  {
    addButtonToolListener((GFButtonToolListener) value);
    return true;
  }
  return false;
}

public void removeButtonToolListener(GFButtonToolListener aButtonListener)
{
	buttonToolListener = GFToolEventMulticaster.remove(buttonToolListener, aButtonListener);
}

/*****************************************************************

    protected void triggerButtonPressedEvent().
    <b>Class:</b>  GFClickTool
    <b>Description:</b>  This will send a buttonPressedEvent to all of the GFButtonToolListener objects.

*****************************************************************/

protected void triggerButtonPressedEvent()
{
    // The local copy keeps a concurrent add or remove from clearing the field between the check
    // and the call.
    GFButtonToolListener listener = buttonToolListener;
    if (listener != null)
    {
        listener.toolButtonPressed(new GFToolEvent(this));
    }
}

protected void writeEventListeners(ObjectOutputStream s) throws IOException 
{
  super.writeEventListeners(s);
  OSIEventMulticaster.save(s, buttonListenerK, buttonToolListener); 
}

}
