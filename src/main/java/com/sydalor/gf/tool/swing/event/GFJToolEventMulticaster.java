/*
 * Chains popup tool listeners so one reference can stand for many. add pairs two listeners and
 * normalizes the pair. remove delegates to removeInternal. Each chain node passes the same event
 * to a and then to b, so a later listener sees the earlier one's menu choice and can override it.
 */
package com.sydalor.gf.tool.swing.event;

import com.sydalor.base.event.OSIEventMulticaster;

import java.util.EventListener;

public class GFJToolEventMulticaster
  extends OSIEventMulticaster
  implements GFJPopupMenuToolListener
{

  public GFJToolEventMulticaster(EventListener a, EventListener b) {
    super(a, b);
  }

  public GFJToolEventMulticaster() {
  }

  public static GFJPopupMenuToolListener add(
    GFJPopupMenuToolListener a,
    GFJPopupMenuToolListener b
  ) {
    return (GFJPopupMenuToolListener) (
      new GFJToolEventMulticaster(a, b)
    ).normalize();
  }

  public static GFJPopupMenuToolListener remove(
    GFJPopupMenuToolListener l,
    GFJPopupMenuToolListener oldl
  ) {
    // Returns the chain without oldl; the result is cast back to the listener type.
    return (GFJPopupMenuToolListener) removeInternal(l, oldl);
  }

  // Event handlers

  public void toolNeedsMenu(GFJPopupMenuToolEvent ev) {
    ((GFJPopupMenuToolListener) a).toolNeedsMenu(ev);
    ((GFJPopupMenuToolListener) b).toolNeedsMenu(ev);
  }

}
