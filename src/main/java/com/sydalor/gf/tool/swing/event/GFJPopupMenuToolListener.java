/*
 * Callback asking a listener to supply, change or veto the popup menu.
 */
package com.sydalor.gf.tool.swing.event;

import java.util.EventListener;

public interface GFJPopupMenuToolListener extends EventListener {
  public void toolNeedsMenu(GFJPopupMenuToolEvent ev);
}
