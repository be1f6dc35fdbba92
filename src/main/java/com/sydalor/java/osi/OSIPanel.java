package com.sydalor.java.osi;

import com.sydalor.base.draw.OSIAsyncDisplaySystem;
import com.sydalor.base.draw.OSIBorderPolicy;
import com.sydalor.base.draw.OSIDisplaySystemParent;
import com.sydalor.base.draw.OSIGraphicsDisplaySystem;
import com.sydalor.base.draw.OSIScrolledDisplaySystem;

import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Container that paints and converts coordinates through a pluggable display system.
 */
public class OSIPanel extends OSIContainer implements OSIDisplaySystemParent {
    /**
     * By default a scrolled display system is used.
     */
    public OSIPanel() { this(null); }
    public OSIPanel(LayoutManager layoutmanager) {
        super(layoutmanager);
        // Renames the instance with this class's own counter, replacing the name set by the
        // superclass.
        setName(base + nameCounter++);
	initializeDefaultDisplaySystem();
    }

    /**
     * Set the internal reference to the display system used to work with the canvas
     */
    protected void initializeDefaultDisplaySystem() {
	setDisplaySystem(getDefaultDisplaySystem());
	// Set after setDisplaySystem, which clears it, so the check for Swing still runs on first
	// paint.
	switchDisplaySystemIfSwing = true;
    }
    protected OSIGraphicsDisplaySystem getDefaultDisplaySystem() {
	return (new OSIScrolledDisplaySystem());
    }

    /**
     * Access to the display system used to paint the canvas.
     */
  public OSIGraphicsDisplaySystem getDisplaySystem() {
      return displaySystem;
  }
  public void setDisplaySystem(OSIGraphicsDisplaySystem system) {

    // Setting the same system again is a no-op, so it is not released.
    if ( displaySystem == system )
      return;

    // The old system is released before the new one is attached.
    releaseDisplaySystem();

    system.setParent(this);
    // Sized to the panel's current size, with origin 0,0.
    system.setBounds( new Rectangle( size() ) );
    displaySystem = system;
    // A system set explicitly is kept, and no automatic switch happens on paint.
    switchDisplaySystemIfSwing = false;
  }
  public void releaseDisplaySystem() {
    if ( displaySystem != null ) {
      displaySystem.release();
      displaySystem = null;
    }
  }

  public OSIBorderPolicy getBorder() {
      // Like the other delegates below, this needs a display system; after releaseDisplaySystem it
      // throws.
      return displaySystem.getBorder();
  }
  public void setBorder(OSIBorderPolicy b) {
      displaySystem.setBorder(b);
  }

  /**
   * Declares damage in canvas coordinates.
   */
  public void damageCanvasRegion(Rectangle region) {
      displaySystem.damageCanvasRegion(region);
  }
  /**
   * Declares damage in content coordinates.
   */
  public void damageContentRegion(Rectangle region) {
      displaySystem.damageContentRegion(region);
  }

  /**
   * Damages the whole area.
   */
  public void damageAll() {
      displaySystem.damageAll();
  }
  /**
   * Damages all of the contents.
   */
  public void damageAllContents() {
      displaySystem.damageAllContents();
  }

  public void disableRepair() {
      displaySystem.disableRepair();
  }
  public void enableRepair() {
      displaySystem.enableRepair();
  }

  /**
   * Repairs the accumulated damage.
   */
  public void repairDamage() {
      displaySystem.repairDamage();
  }

  /**
   * Convert the coordinates from the content to the canvas
   */
  public Rectangle contentToCanvas(int cx, int cy, int cwidth, int cheight) {
      return displaySystem.contentToCanvas(cx, cy, cwidth, cheight);
  }
  public Rectangle contentToCanvas(Rectangle r) {
      return displaySystem.contentToCanvas(r);
  }
  public Point contentToCanvas(int x, int y) {
      return displaySystem.contentToCanvas(x, y);
  }
  public Point contentToCanvas(Point loc) {
      return displaySystem.contentToCanvas(loc);
  }

  /**
   * Convert the coordinates from the canvas to the content
   */
  public Rectangle canvasToContent(int cx, int cy, int cwidth, int cheight) {
      return displaySystem.canvasToContent(cx, cy, cwidth, cheight);
  }
  public Rectangle canvasToContent(Rectangle r) {
      return displaySystem.canvasToContent(r);
  }
  public Point canvasToContent(int x, int y) {
      return displaySystem.canvasToContent(x, y);
  }
  public Point canvasToContent(Point loc) {
      return displaySystem.canvasToContent(loc);
  }
  /**
   * This method returns a copy of the event carrying content coordinates.
   */
  public MouseEvent canvasToContent(MouseEvent event) {
      Point p = canvasToContent(event.getX(), event.getY());
      // The original event is left unchanged; only x and y are converted.
      return (new MouseEvent(
          event.getComponent(), event.getID(), event.getWhen(),
          event.getModifiers(), p.x, p.y, event.getClickCount(),
          event.isPopupTrigger()
      ));
  }

  public void scroll(int dx, int dy) {
      displaySystem.scroll(dx, dy);
  }

  public Graphics getCanvasGraphics() {
      return getGraphics();
  }

  /**
   * Called when the content bounds change; does nothing by default.
   */
  public void contentBoundsChanged(Rectangle old, Rectangle r) {
  }

  /** Resizes the display system to the new size of the panel.
    */
  protected void resized() {
      // Local coordinates with origin 0,0, matching the bounds set in setDisplaySystem.
      Rectangle r = new Rectangle(0, 0, getWidth(), getHeight());
      displaySystem.setBounds(r);
  }

  /**
   * On the first paint, switches to an async display system if a
   * double-buffering Swing parent is found, then paints through the
   * display system.
   */
  public void paint(Graphics g) {

    if ( switchDisplaySystemIfSwing ) {
	// Cleared first, so the check runs at most once per panel.
	switchDisplaySystemIfSwing = false;
	if ( isDoubleBufferingInEffect() ) {
	  OSIGraphicsDisplaySystem system = new OSIAsyncDisplaySystem();
	  // Carries the border over before the old system is released.
	  system.setBorder( getDisplaySystem().getBorder() );
	  setDisplaySystem(system);	// this also sets the bounds
	}
    }
    displaySystem.awtPaint(g);
  }

  public void repaintCanvas(long msecs, int x, int y, int w, int h) {
      repaint(msecs, x, y, w, h);
  }

  /**
   * Paint this arbitrary content into the paint region.
   */
  public void paintContents(Graphics g) {
  }
  /**
   * Paints overlays; does nothing by default.
   */
  public void paintOverlays(Graphics g) {
  }

    protected OSIGraphicsDisplaySystem displaySystem;
    /**
     * True until the first paint or an explicit setDisplaySystem.
     */
    private boolean switchDisplaySystemIfSwing = true;

  private static final String base = "#";
  private static int nameCounter = 0;
}
