/*
 * Selects the graphic object under the pointer on a popup gesture and shows a Swing popup menu on
 * the manager's canvas. A popup press or a trigger release calls processPopupTrigger, which gets
 * its menu from triggerNeedsMenuEvent. When listeners are registered, they are passed one event
 * that holds the tool's current menu, and the menu that event ends with is used. With no
 * listeners, the stored backgroundMenu is used. A null menu shows nothing.
 */
package com.sydalor.gf.tool.swing;

import com.sydalor.base.event.OSIEventMulticaster;
import com.sydalor.gf.base.GFGO;
import com.sydalor.gf.base.event.GFDrawingMouseEvent;
import com.sydalor.gf.tool.GFSelectionTool;
import com.sydalor.gf.tool.GFTool;
import com.sydalor.gf.tool.swing.event.GFJPopupMenuToolEvent;
import com.sydalor.gf.tool.swing.event.GFJPopupMenuToolListener;
import com.sydalor.gf.tool.swing.event.GFJToolEventMulticaster;
import com.sydalor.java.osi.OSIContainer;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.swing.JPopupMenu;

public class GFJPopupMenuTool extends GFTool {

  /**
   * Static, so all instances share it; it is filled on the first getDefaultImageName call with the
   * selection tool's image name.
   */
  protected static String defaultImageName;

  /**
   * Holds one listener or a multicaster chain; being transient, it is saved by writeEventListeners
   * under menuListenerK instead.
   */
  protected transient GFJPopupMenuToolListener menuListener;

  protected JPopupMenu backgroundMenu;

  public GFJPopupMenuTool() {
    this(null);
  }

  public GFJPopupMenuTool(JPopupMenu iMenu) {
    setMenu(iMenu);
  }

  public void setMenu(JPopupMenu iMenu) {
    backgroundMenu = iMenu;
  }

  public JPopupMenu getMenu() {
    return backgroundMenu;
  }

  public String getDefaultImageName() {
    if (defaultImageName == null) {
      defaultImageName = new GFSelectionTool().getDefaultImageName();
    }
    return defaultImageName;
  }

  protected void basicProcessMouseDown(GFDrawingMouseEvent e) {
    GFGO go;
    // Presses that are not popup presses fall through unhandled for other processing.
    if (e.isPopupDown()) {
      if ((go = e.getGraphicObject()) != null) {
        selectGO(go, e);
      }
      // Where the trigger comes on press the menu shows now; otherwise basicProcessMouseUp shows
      // it on release.
      if (e.isPopupTrigger()) {
        processPopupTrigger(e);
      }
      // Set even when no menu is shown, so the popup press is always consumed.
      e.setHandled(true);
    }
  }

  protected void basicProcessMouseUp(GFDrawingMouseEvent e) {
    if (e.isPopupTrigger()) {
      processPopupTrigger(e);
      e.setHandled(true);
    }
  }

  protected void processPopupTrigger(GFDrawingMouseEvent e) {
    JPopupMenu menu = null;
    OSIContainer canvas;

    if (menu == null) {
      menu = triggerNeedsMenuEvent(e);
    }

    // A vetoed event or an unset menu gives null, and then nothing is shown.
    if (menu != null) {
      canvas = getManager().getCanvas();
      // Shown later on the event dispatch thread by OSIJPopupInvoker, so this call returns before
      // the menu appears.
      OSIJPopupInvoker.show(canvas, menu, e.getViewLocation());
      e.setHandled(true);
    }
  }

  public void addPopupMenuToolListener(GFJPopupMenuToolListener l) {
    menuListener = GFJToolEventMulticaster.add(menuListener, l);
  }

  public void removePopupMenuToolListener(GFJPopupMenuToolListener l) {
    menuListener = GFJToolEventMulticaster.remove(menuListener, l);
  }

  protected JPopupMenu triggerNeedsMenuEvent(GFDrawingMouseEvent e) {
    GFJPopupMenuToolListener l;
    GFJPopupMenuToolEvent ev;

    if ((l = menuListener) != null) {
      ev = new GFJPopupMenuToolEvent(this, e);
      l.toolNeedsMenu(ev);
      // The event starts with getMenu(); listeners may replace it, for this trigger only or on the
      // tool too, or veto it to null.
      return ev.getMenu();
    } else {
      return getMenu();
    }
  }

  protected void writeEventListeners(ObjectOutputStream s) throws IOException {
    super.writeEventListeners(s);
    OSIEventMulticaster.save(s, menuListenerK, menuListener);
  }

  protected boolean registerEventListener(String key, Object l)
      throws IOException
  {
    // The superclass gets each key first; false tells the caller no class here knew the key.
    if (super.registerEventListener(key, l)) {
      return true;
    }
    if (key == menuListenerK) {
      addPopupMenuToolListener((GFJPopupMenuToolListener) l);
      return true;
    } else {
      return false;
    }
  }

  protected static final String menuListenerK = "menuL";
}
