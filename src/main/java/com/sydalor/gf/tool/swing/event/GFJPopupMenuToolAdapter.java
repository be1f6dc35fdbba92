/*
 * Empty listener, so subclasses override only the callback they need.
 */
package com.sydalor.gf.tool.swing.event;

public abstract class GFJPopupMenuToolAdapter
  implements GFJPopupMenuToolListener {

  public void toolNeedsMenu(GFJPopupMenuToolEvent ev) {
  }

}
