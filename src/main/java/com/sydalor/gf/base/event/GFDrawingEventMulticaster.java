/*
 * Chains two listeners into one for drawing transform and selection callbacks. The static add
 * methods wrap a pair in a multicaster and return its normalized form, and the remove methods use
 * removeInternal. Each callback calls a first, then b, with the same event.
 */
package com.sydalor.gf.base.event;

import com.sydalor.base.event.OSIEventMulticaster;

import java.util.EventListener;

public class GFDrawingEventMulticaster extends OSIEventMulticaster
	implements GFDrawingXFormListener, GFDrawingSelectListener {

	public GFDrawingEventMulticaster(EventListener a, EventListener b) {
		super(a,b);
	}
	public GFDrawingEventMulticaster() { }
	/**
	* xform apis
	*/
  public static GFDrawingXFormListener add(GFDrawingXFormListener a, GFDrawingXFormListener b) {
    // The result is cast to the listener type, so callers can store it in a single listener field
    // and call it like any other listener.
    return (GFDrawingXFormListener)(new GFDrawingEventMulticaster(a, b).normalize());
  }
	public static GFDrawingXFormListener remove(GFDrawingXFormListener a, GFDrawingXFormListener b) {
    return (GFDrawingXFormListener) removeInternal(a, b);
  }
	/**
	 * Both parts must implement GFDrawingXFormListener, or the cast throws ClassCastException.
	 */
	public void drawingTransformChanged(GFDrawingEvent e) {
    ((GFDrawingXFormListener)a).drawingTransformChanged(e);
    ((GFDrawingXFormListener)b).drawingTransformChanged(e);
  }
	/**
	* selection apis
	*/
  public static GFDrawingSelectListener add(GFDrawingSelectListener a, GFDrawingSelectListener b) {
    return (GFDrawingSelectListener)(new GFDrawingEventMulticaster(a, b).normalize());
  }
	public static GFDrawingSelectListener remove(GFDrawingSelectListener a, GFDrawingSelectListener b) {
    return (GFDrawingSelectListener) removeInternal(a, b);
  }
	/**
	 * The order is a then b, so listeners added earlier are told before later ones.
	 */
	public void drawingSelectionChanged(GFDrawingEvent e) {
    ((GFDrawingSelectListener)a).drawingSelectionChanged(e);
    ((GFDrawingSelectListener)b).drawingSelectionChanged(e);
  }

}
