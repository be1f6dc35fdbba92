/*
 * Runnable that shows an AWT PopupMenu inside an OSIContainer, either called directly or run on
 * its own thread by OSIContainer.show.
 */
package com.sydalor.java.osi;

import java.awt.Point;
import java.awt.PopupMenu;

class OSIPopupInvoker implements Runnable {
    PopupMenu menu;
    OSIContainer component;
    Point location;
    
    OSIPopupInvoker(OSIContainer component, PopupMenu menu, Point location) {
        this.component = component;
        this.menu = menu;
        this.location = location;
    }

    public void run() {
        // Locks the same monitor as OSIContainer.show, so a popup swap cannot interleave with
        // another.
        synchronized (component) {
            if (component.popupMenu != null) {
                // Removing the previous menu first keeps at most one popup attached; it must be
                // added before show.
                component.remove(component.popupMenu);
            }
            component.popupMenu = menu;
            component.add(menu);

            menu.show(component,location.x,location.y);
        }
    }

}
