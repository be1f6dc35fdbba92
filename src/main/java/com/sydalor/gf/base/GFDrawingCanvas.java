/*
 * Provides an AWT panel through which a drawing manager paints and receives input. Construction
 * binds a default manager, sets the preferred size, enables mouse, mouse-motion and key events and
 * drops the layout manager. Painting and mouse events, mapped to content coordinates, go to the
 * manager before the panel's own handling. Components the manager hosts are tracked in a set that
 * also decides whether the panel paints its children. With autoRelease on, removing the panel's
 * peer also releases the manager.
 */
package com.sydalor.gf.base;

import com.sydalor.java.osi.OSIPanel;
import java.util.Collection;
import java.util.HashSet;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class GFDrawingCanvas  extends OSIPanel {
    /**
     * These default Dimension objects are shared by every canvas: minimumSize and preferredSize
     * start out referencing them, so mutating a returned size before a setter replaces it changes
     * the default for all canvases.
     */
    protected static Dimension defaultMinimumSize = new Dimension(10,10);
    protected static Dimension defaultPreferredSize = new Dimension(100,100);

    protected GFDrawingManager manager;
    protected boolean autoRelease = false;

    /**
     * Collection of managed children
     */
    protected Collection managedChildren = new HashSet();
//---------------------------------------------------------------------
    public GFDrawingCanvas() {
        // Uses the shared 100 by 100 default as the preferred size.
        this(defaultPreferredSize);
    }

    public GFDrawingCanvas(int width, int height) {
        this(new Dimension(width, height));
    }

    public GFDrawingCanvas(Dimension preferredSize) {
        super();
        // The manager is bound before the size is set; defaultManager can be overridden to supply
        // a different manager.
        initializeDefaultManager();
        setPreferredSize(preferredSize);
        this.enableUIEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        // A null layout means child components keep whatever bounds are given to them.
        setLayout(null);
    }
    protected void initializeDefaultManager() {
        setManager(defaultManager());
    }

    public void addManaged(Component aChild, Object constraints, int index) {
        // The membership test and the insertion happen under one lock, so a component already
        // managed is not added to the panel again.
        synchronized (managedChildren) {
            if (managedChildren.contains(aChild)) {
                return;
            }
            managedChildren.add(aChild);
        }
        // The index argument is not used; the child is always inserted at position 0 of the panel.
        add(aChild, constraints, 0);
    }

    public void removeManaged(Component aChild) {
        remove(aChild);
        synchronized (managedChildren) {
            managedChildren.remove(aChild);
        }
    }

    /** Children are only painted here while no children are managed. */
    public void paintChildren(Graphics g) {
        if (managedChildren.size() == 0) {
            super.paintChildren(g);
        }
    }

        protected GFDrawingManager defaultManager() {
        return new GFDrawingManager();
    }

    public GFDrawingManager getManager() {
        return manager;
    }
    /**
     * Returns early when the manager is unchanged; otherwise the binding goes through
     * aManager.setCanvas. Passing null throws NullPointerException unless the current manager is
     * also null.
     */
    public void setManager(GFDrawingManager aManager) {
        if (manager == aManager) {
            return;
        }
        aManager.setCanvas(this);
    }
    protected void basicSetManager(GFDrawingManager aManager) {
        manager = aManager;
    }
    public void releaseManager() {
        if (manager != null) {
            manager.releaseCanvas();
        }
    }
    protected void basicReleaseManager() {
        basicSetManager(null);
    }

    public void setAutoRelease(boolean aBoolean) {
        autoRelease = aBoolean;
    }
    public boolean getAutoRelease() {
        return autoRelease;
    }
    public void paintContents(Graphics g) {
        GFDrawingManager drawingManager = getManager();
        if (g == null || drawingManager == null) {
            return;
        }
        drawingManager.display(g);
    }
    public void paintOverlays(Graphics g) {
    }
    /**
     * Only the new size is passed on: new bounds of (5, 7, 200, 100) reach the manager as (0, 0,
     * 200, 100).
     */
    public void contentBoundsChanged(Rectangle oldBounds, Rectangle newBounds) {
        GFDrawingManager drawingManager = getManager();
        if (drawingManager != null) {
            drawingManager.displaySystemResized(
                new Rectangle(0, 0, newBounds.width, newBounds.height));
        }
    }

    //---------------------------------------------------------------------
    // Implement the extent specifiable methods
    //---------------------------------------------------------------------
    protected Dimension minimumSize = defaultMinimumSize;
    protected Dimension preferredSize = defaultPreferredSize;

    public Dimension minimumSize() {
        return minimumSize;
    }
    public void setMinimumSize(Dimension minSize) {
        minimumSize = minSize;
        // Invalidating a valid panel marks it for layout again, so the next validation picks up
        // the new size.
        if (isValid()) {
            invalidate();
        }
    }
    public void setMinimumSize(int width, int height) {
        setMinimumSize(new Dimension(width, height));
    }
    public Dimension preferredSize() {
        return preferredSize;
    }
    public void setPreferredSize(Dimension prefSize) {
        preferredSize = prefSize;
        if (isValid()) {
            invalidate();
        }
    }
    public void setPreferredSize(int width, int height) {
        setPreferredSize(new Dimension(width, height));
    }
    //---------------------------------------------------------------------
    // Overriding AWT component behaviour
    //---------------------------------------------------------------------
    public synchronized void removeNotify() {
        // With autoRelease on, the manager is released before the superclass tears down the peer.
        if (autoRelease) {
            releaseManager();
        }
        super.removeNotify();
    }
//---------------------------------------------------------------------
// User interaction processing.
//---------------------------------------------------------------------
    protected void processMouseEvent(MouseEvent e) {
        GFDrawingManager drawingManager = getManager();
        if (drawingManager != null) {
            // The manager sees the event in content coordinates, while the unconverted event still
            // reaches the panel's listeners through the superclass call.
            drawingManager.processMouseEvent(canvasToContent(e));
        }
        super.processMouseEvent(e);
    }
    protected void processMouseMotionEvent(MouseEvent e) {
        GFDrawingManager drawingManager = getManager();
        if (drawingManager != null) {
            drawingManager.processMouseEvent(canvasToContent(e));
        }
        super.processMouseMotionEvent(e);
    }
    protected void processKeyEvent(KeyEvent e) {
        GFDrawingManager drawingManager = getManager();
        if (drawingManager != null) {
            drawingManager.processKeyEvent(e);
        }
        super.processKeyEvent(e);
    }
}
