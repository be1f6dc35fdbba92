/*
 * Wraps an AWT input event together with the drawing manager that received it. ID, component,
 * modifiers, time and modifier keys are read from the wrapped event. A handled flag lets
 * processors mark that the input was consumed.
 */
package com.sydalor.gf.base.event;

import com.sydalor.gf.base.GFDrawingManager;

import java.awt.Component;
import java.awt.event.InputEvent;

public abstract class GFDrawingInputEvent extends GFDrawingEvent {

	// The original AWT event; the accessors below delegate to it.
	protected InputEvent awtEvent;

public GFDrawingInputEvent(GFDrawingManager source, InputEvent e) {
	super(source);
	awtEvent = e;
}
public int getID() { return awtEvent.getID(); }
public Component getComponent() { return awtEvent.getComponent(); }
public int getModifiers() { return awtEvent.getModifiers(); } // flags field
public long getWhen() { return awtEvent.getWhen(); }

public boolean isAltDown() { return awtEvent.isAltDown(); }
public boolean isControlDown() { return awtEvent.isControlDown(); }
public boolean isMetaDown() { return awtEvent.isMetaDown(); }
public boolean isShiftDown() { return awtEvent.isShiftDown(); }

/**
 * The flag starts false, and nothing here sets it; callers set and read it through the accessors
 * below.
 */
protected boolean handled = false;	// set once the event has been handled
public void setHandled(boolean handled) { this.handled = handled; }
public boolean isHandled() { return handled; }

/**
 * The result is the concrete subclass name followed by the AWT event's own text in brackets.
 */
public String toString() {
	return getClass().getName() + "[" + awtEvent.toString() + "]";
}
}
