/*
 * Carries a mouse event and a menu choice from the popup tool to its listeners.
 */
package com.sydalor.gf.tool.swing.event;

import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.event.GFToolEvent;
import com.sydalor.gf.tool.swing.GFJPopupMenuTool;

import javax.swing.JPopupMenu;

public class GFJPopupMenuToolEvent extends GFToolEvent {

  protected GFDrawingMouseEvent mouseEvent;
  protected JPopupMenu menu;

  public GFJPopupMenuToolEvent(
    GFJPopupMenuTool tool,
    GFDrawingMouseEvent iMouseEvent
  ) {
    super(tool);

    mouseEvent = iMouseEvent;
    // Starts from the tool's stored menu, so an untouched event yields that menu.
    menu = tool.getMenu();
  }

  public GFDrawingMouseEvent getMouseEvent() {
    return mouseEvent;
  }

  public JPopupMenu getMenu() {
    return menu;
  }

  public void setMenu(JPopupMenu iMenu) {
    // Also stores the menu on the tool, so later triggers start from it; setMenuOnce affects this
    // event only.
    menu = iMenu;
    ((GFJPopupMenuTool) getTool()).setMenu(menu);
  }

  public void setMenuOnce(JPopupMenu iMenu) {
    menu = iMenu;
  }

  public boolean isVetoed() {
    // True exactly when the menu is null, including a tool with no menu set.
    return menu != null ? false : true;
  }

  public void veto() {
    menu = null;
  }

}
