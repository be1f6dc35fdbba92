package com.sydalor.gf.tool.swing;

import com.sydalor.java.osi.OSIContainer;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Shows a JPopupMenu under the nearest JComponent ancestor of a container, then detaches itself
 * once the menu hides.
 */
class OSIJPopupInvoker implements PopupMenuListener, Runnable {

    /** Kicks off the popup on the event dispatch thread, after the current event.
     */
    public static void show(OSIContainer parent, JPopupMenu menu, Point loc) {
        OSIJPopupInvoker p = new OSIJPopupInvoker(parent,menu,loc);
        // Without a JComponent parent there is nowhere to show the menu.
        if (p.component != null)
            SwingUtilities.invokeLater(p);
    }

    JPopupMenu menu;
    JComponent component;
    Point location;

    OSIJPopupInvoker(OSIContainer parent, JPopupMenu menu, Point location) {
        component = getJParent(parent);
        // Only reported; show then does not run the popup.
        if (component == null) {
            System.out.println("JPopupMenus MUST have a JComponent parent - no JComponent parent found");
        }
        this.menu = menu;
        // The location is given in the container's coordinates and the menu is shown in the
        // ancestor's.
        this.location = component == null ? location : SwingUtilities.convertPoint(parent, location, component);
    }

    public static JComponent getJParent(Component c) {
      // Starts from the parent, so c itself is never returned even if it is a JComponent.
      Component result = c.getParent();

      while ((result != null) && (!(result instanceof JComponent))) {
        result = result.getParent();
      }

      if (result == null) {
        return null;
      }
      else {
        return ((JComponent)result);
      }
    }

    /** Performs the popup.
     */
    public void run() {
        // Locks the component so two popups do not show at once.
        synchronized (component) {
            menu.addPopupMenuListener(this);
            menu.show(component,location.x,location.y);
        }
    }

    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    /** Remove the popup menu from the component.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        // Undoes the attachment made by show and drops this listener, so repeated popups do not
        // accumulate listeners.
        component.remove(menu);
        menu.removePopupMenuListener(this);
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }
}
