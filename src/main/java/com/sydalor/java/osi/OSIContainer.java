package com.sydalor.java.osi;

import com.sydalor.base.lang.OSIPlatform;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;

/**
 * Portable container class that extends AWT.
 */
public class OSIContainer extends Container implements ComponentListener {

  /** True if the AWT supports Cursor mechanisms.
   */
  public static boolean cursorSupport = OSIPlatform.isJDK11CursorSupported();

  // Copy of the bounds, kept up to date by the bounds setters below.

  Rectangle _bounds = new Rectangle();

  /** ID of the last event processed - see processEvent for details.
    */
  protected transient int previousEventID;

  /** The popup menu most recently shown in this container.
    */
  protected PopupMenu popupMenu;

  /**
   * Create an OSIContainer with no layout manager
   */
  public OSIContainer() {
    this(null);
  }

  /**
   * Create an OSIContainer with the specified layout manager
   */
  public OSIContainer(LayoutManager layoutmanager) {
    // Each instance gets a name from the shared counter, for example "#0", then "#1".
    setName(base + nameCounter++);
    setLayout(layoutmanager);
    // Listens to its own component events so a resize calls resized().
    addComponentListener(this);
  }

  protected boolean isPaintRequired(Graphics g) {
    return true;
  }

  protected void resized() {
  }

  /**
   * The following methods also record the new bounds in _bounds.
   */
  public void setBounds(Rectangle r) {
    // Holds the tree lock so _bounds and the real bounds change together and getX/getWidth stay in
    // step.
    synchronized (getTreeLock()) {
      _bounds.setBounds(r);
      super.setBounds(r);
    }
  }

  public void setBounds(int x, int y, int width, int height) {
    synchronized (getTreeLock()) {
      _bounds.setBounds(x, y, width, height);
      super.setBounds(x, y, width, height);
    }
  }

  /**
   * Overridden as well as setBounds, because callers that use reshape would otherwise leave
   * _bounds stale.
   */
  public void reshape(int x, int y, int width, int height) {
    synchronized (getTreeLock()) {
      _bounds.setBounds(x, y, width, height);
      super.reshape(x, y, width, height);
    }
  }

  /**
   * Read from _bounds, so this reflects only bounds set through the overrides in this class.
   */
  public int getX() {
    return _bounds.x;
  }

  public int getY() {
    return _bounds.y;
  }

  public int getWidth() {
    return _bounds.width;
  }

  public int getHeight() {
    return _bounds.height;
  }

  // Event plumbing for component events

  public void componentResized(ComponentEvent e) {
    resized();
  }

  public void componentMoved(ComponentEvent e) {
  }

  public void componentShown(ComponentEvent e) {
  }

  public void componentHidden(ComponentEvent e) {
  }

  // Paint group - paints the background (if opaque), the component
  // and then the children.

  public boolean isOpaque() {
    return true;
  }

  protected void paintBackground(Graphics g) {
    if (isOpaque()) {
      g.setColor(getBackground());
      g.fillRect(0,0, getWidth(), getHeight());
    }
  }

  protected void paintComponent(Graphics g) {
  }

  public void paintChildren(Graphics g) {
    // Container.paint is what paints the children, since paint is overridden here.
    super.paint(g);
  }

  public void paint(Graphics g) {
    paintBackground(g);
    paintComponent(g);
    paintChildren(g);
  }

  /**
   * Skips AWT's default clear; paintBackground fills the area when opaque.
   */
  public void update(Graphics g) {
    paint(g);
  }

  /**
   * Access to protected method
   */
  protected void enableUIEvents(long eventmask) {
    enableEvents(eventmask);
  }

  protected void processEvent(AWTEvent e) {
    if (e instanceof MouseEvent)
	switch (e.getID()) {
	    // Other mouse events pass straight through; only presses get this extra check.
	    case MouseEvent.MOUSE_PRESSED:
		// A press directly following a MOUSE_EXITED is ignored.
		if (previousEventID == MouseEvent.MOUSE_EXITED) {
		  previousEventID = e.getID();
		  return;
		}
		requestFocus();
		break;
	}
    // Recorded for every event, so only a press right after an exit is dropped.
    previousEventID = e.getID();
    super.processEvent(e);
  }

  // Replacement setCursor: conditionally disables the invocation
  // of Component.setCursor when cursors are not supported, and
  // skips it when the cursor type is unchanged.

  public synchronized void setCursor(Cursor iCursor) {
    if (!cursorSupport) {
      return;
    }
    Cursor cur = getCursor();
    // A null iCursor restores the inherited cursor, so it is always passed on.
    if ((cur == null) || (iCursor == null) || (cur.getType() != iCursor.getType()))
	super.setCursor(iCursor);
  }

  /**
   * popupNow true shows the menu on the calling thread; false starts a new thread.
   */
  public synchronized void show(PopupMenu menu, Point location,
                                boolean popupNow)
  {
    OSIPopupInvoker p = new OSIPopupInvoker(this, menu, location);
    if (popupNow) {
      p.run();
    }
    else {
      new Thread(p,"Popup Menu Shower").start();
    }
  }

  // Looks for a double-buffered Swing parent via reflection and asks
  // its RepaintManager whether double buffering is enabled.
  public boolean isDoubleBufferingInEffect() {
    Component comp = getParent();

    while (comp != null) {
      try {
        Class cl = comp.getClass();
        // Any parent lacking the method, or failing the call, is skipped by the catch and the
        // search goes on upward.
        Method m = cl.getMethod("isDoubleBuffered", null);
        Object o = m.invoke(comp, null);
        if (((Boolean) o).booleanValue()) {
          String className = cl.getName();
          int i = className.indexOf(".swing");
          if (i > -1) {
            // For example "javax.swing.JPanel" gives index 5 and prefix "javax.swing.".
            String pkgPrefix = className.substring(0,i+".swing.".length());
            return isDoubleBufferingEnabled(pkgPrefix, comp);
          }
        }
      } catch (Exception ex) {
      }
      comp = comp.getParent();
    }
    return false;
  }

  public boolean isDoubleBufferingEnabled(String pkgPrefix, Component comp) {
    try {
      // Reached by reflection using the prefix found above; any failure returns false.
      Class cl = Class.forName(pkgPrefix + "RepaintManager");
      Method m = cl.getMethod("currentManager",
            new Class[] { Class.forName(pkgPrefix + "JComponent") });
      Object o = m.invoke(cl, new Object[] { comp });
      m = cl.getMethod("isDoubleBufferingEnabled", null);
      o = m.invoke(o, null);
      return ((Boolean) o).booleanValue();
    } catch (Exception ex) {
    }
    return false;
  }

  private static final String base = "#";
  private static int nameCounter = 0;

}
