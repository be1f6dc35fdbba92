/*
 * Chains two UI input listeners into one that forwards every mouse and key callback. add wraps a
 * pair and returns the normalized result, and remove goes through removeInternal. Each callback
 * calls a first, then b, with the same event object, so a handled flag set by a is visible to b.
 */
package com.sydalor.gf.base.event;

import com.sydalor.base.event.OSIEventMulticaster;

import java.util.EventListener;

public class GFUIEventMulticaster extends OSIEventMulticaster implements GFUIEventListener {

	public GFUIEventMulticaster(EventListener a, EventListener b) {
		super(a,b);
	}
	public GFUIEventMulticaster() { }
  /**
   * Repeated adds nest multicasters, so a single listener field can hold any number of listeners.
   */
  public static GFUIEventListener add(GFUIEventListener a, GFUIEventListener b) {
    return (GFUIEventListener)(new GFUIEventMulticaster(a, b).normalize());
  }
	public static GFUIEventListener remove(GFUIEventListener a, GFUIEventListener b) {
    return (GFUIEventListener) removeInternal(a, b);
  }
	/**
	 * Both parts must implement GFUIEventListener, or the cast throws ClassCastException on the
	 * first callback.
	 */
	public void processMouseDown(GFDrawingMouseEvent e) {
    ((GFUIEventListener)a).processMouseDown(e);
    ((GFUIEventListener)b).processMouseDown(e);
	}
	public void processMouseDrag(GFDrawingMouseEvent e) {
    ((GFUIEventListener)a).processMouseDrag(e);
    ((GFUIEventListener)b).processMouseDrag(e);
	}
	public void processMouseUp(GFDrawingMouseEvent e) {
    ((GFUIEventListener)a).processMouseUp(e);
    ((GFUIEventListener)b).processMouseUp(e);
	}
	public void processMouseClick(GFDrawingMouseEvent e) {
    ((GFUIEventListener)a).processMouseClick(e);
    ((GFUIEventListener)b).processMouseClick(e);
	}
	public void processMouseMove(GFDrawingMouseEvent e) {
    ((GFUIEventListener)a).processMouseMove(e);
    ((GFUIEventListener)b).processMouseMove(e);
	}
	public void processMouseEnter(GFDrawingMouseEvent e) {
    ((GFUIEventListener)a).processMouseEnter(e);
    ((GFUIEventListener)b).processMouseEnter(e);
	}
	public void processMouseExit(GFDrawingMouseEvent e) {
    ((GFUIEventListener)a).processMouseExit(e);
    ((GFUIEventListener)b).processMouseExit(e);
	}
	/**
	 * Key callbacks forward the same GFDrawingKeyEvent to both listeners in the same order as the
	 * mouse callbacks.
	 */
	public void processKeyTyped(GFDrawingKeyEvent e) {
    ((GFUIEventListener)a).processKeyTyped(e);
    ((GFUIEventListener)b).processKeyTyped(e);
	}
	public void processKeyDown(GFDrawingKeyEvent e) {
    ((GFUIEventListener)a).processKeyDown(e);
    ((GFUIEventListener)b).processKeyDown(e);
	}
	public void processKeyUp(GFDrawingKeyEvent e) {
    ((GFUIEventListener)a).processKeyUp(e);
    ((GFUIEventListener)b).processKeyUp(e);
	}
}
