/*
 * A tool whose activation starts a new thread that notifies button listeners and then calls
 * complete. Listeners are chained through GFToolEventMulticaster in a transient field. They are
 * written under a string key when serialized and re-added when that key is read back.
 */
package com.sydalor.gf.tool;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.tool.event.GFButtonToolListener;
import com.sydalor.gf.tool.event.GFToolEvent;
import com.sydalor.gf.tool.event.GFToolEventMulticaster;

import java.io.IOException;
import java.io.ObjectOutputStream;

public class GFButtonTool extends GFTool implements java.lang.Runnable
{
	protected transient GFButtonToolListener buttonToolListener;


public GFButtonTool()
{
    super();
}

public GFButtonTool(java.awt.Image imageIn)
{
	super();
	setImage(imageIn);
}

public GFButtonTool(java.lang.String filename)
{
	super();
	setImage(filename);
}

protected void basicActivated(GFDrawingManager awindow)
{
	// A fresh thread is started on every activation, so listener code runs off the activating
	// thread and must guard any state it shares.
	Thread t=new Thread(this,"ButtonTool Activator");
	t.start();
}

/*****************************************************************

    public void run().
    <b>Class:</b>  GFButtonTool
    <b>Description:</b>  Run a little thread.

*****************************************************************/

public void run()
{
	// Listeners are notified before complete, so the tool is still active while they run.
	triggerButtonPressedEvent();
	complete();
}

public void addButtonToolListener(GFButtonToolListener l)
{
	buttonToolListener = GFToolEventMulticaster.add(buttonToolListener, l);
}

public void removeButtonToolListener(GFButtonToolListener l)
{
	buttonToolListener = GFToolEventMulticaster.remove(buttonToolListener, l);
}

/*****************************************************************

    protected void triggerButtonPressedEvent().
    <b>Class:</b>  GFButtonTool
    <b>Description:</b>  This will send a buttonPressedEvent to all of the GFButtonToolListener objects.

*****************************************************************/

protected void triggerButtonPressedEvent()
{
    // Reading the field once into a local keeps a concurrent add or remove from changing the
    // listener between the null check and the call.
    GFButtonToolListener listener = buttonToolListener;
    if (listener != null)
    {
        listener.toolButtonPressed(new GFToolEvent(this));
    }
}

/**
 * This key is used both to write the listeners and to recognise them on read.
 */
protected static final String buttonListenerK = "buttonL";

protected void writeEventListeners(ObjectOutputStream s)  throws IOException 
{
  super.writeEventListeners(s);
  OSIEventMulticaster.save(s, buttonListenerK, buttonToolListener); 
}

protected boolean registerEventListener(String key, Object value) throws IOException 
{
  // The superclass gets the first chance to claim the key.
  if (super.registerEventListener(key, value))return true;
  // This compares by identity, so it only matches the same String instance, such as the interned
  // literal; an equal string built at run time would not match.
  if (key == buttonListenerK) 
  {
    addButtonToolListener((GFButtonToolListener) value);
    return true;
  }
  return false;
}

}
