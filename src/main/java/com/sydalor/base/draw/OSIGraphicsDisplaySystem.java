/*
 * Base for a display system that paints a bordered rectangle onto a canvas owned by a parent. The
 * parent supplies graphics, images, background, opacity and the painting of contents, children and
 * overlays. The class keeps the outer bounds and derives inset content bounds from the border
 * policy, converts between canvas and content coordinates, and collects damage in canvas
 * coordinates, clipped to limits that subclasses choose. repairDamage passes the collected damage
 * to repairCanvasDamage while repair is enabled. Subclasses decide how awtPaint, scrolling and
 * bounds changes affect the damage. The bounds, border and damage methods are synchronized on the
 * instance.
 */
package com.sydalor.base.draw;

import com.sydalor.java.osi.OSIPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public abstract class OSIGraphicsDisplaySystem implements Serializable {
  /**
   * Every delegating method except createImage dereferences the parent without a null check, so it
   * must be set before painting or before setBounds.
   */
  protected OSIDisplaySystemParent
      parent;
    
  protected OSIBorderPolicy
      border = OSIBorderPolicy.NORMAL;
  
  /**
   * bounds is the outer rectangle in canvas coordinates; contentBounds is derived from it by
   * updateContentBounds and is null whenever bounds is null.
   */
  protected Rectangle
      bounds = new Rectangle(0, 0, 0, 0),
      contentBounds;
  
  /**
   * When true, content and overlay painting receives the canvas graphics itself instead of one
   * translated and clipped to the content area.
   */
  protected boolean
      paintContentsUsingCanvasCoordinates = false;

  /**
   * Nesting count kept by disableRepair and enableRepair; repair proceeds only at zero.
   */
  protected transient int
      damageLevel;
  /**
   * Collected damage in canvas coordinates, handed to repair and paint code as a Rectangle.
   */
  protected transient OSIDamagedRegion
      damagedRegion = new OSIDamagedRegion();
  

  // Construction and configuration
  
  public OSIGraphicsDisplaySystem () {
    // Field initializers have already set an empty bounds rectangle and the default border, so
    // contentBounds has a value before any setBounds.
    updateContentBounds();
  }

  public OSIDisplaySystemParent getParent () {
    return parent;
  }

  public void setParent (OSIDisplaySystemParent parent) {
    this.parent = parent;
  }

  public void setCanvas (OSIPanel parent) {
    setParent(parent);
  }

  public void release () {}


  // Border handling
  
  public synchronized OSIBorderPolicy getBorder () {
    return border;
  }
  
  public synchronized void setBorder (OSIBorderPolicy border) {
    // Insets are captured before the swap so that content bounds are recomputed only when the new
    // policy changes them; a null policy becomes NONE.
    Insets oi = this.border.insets();
    this.border = border != null ? border : OSIBorderPolicy.NONE;
    if (!this.border.insets().equals(oi)) {
      updateContentBounds();
    }
  }


  // Bounds handling

  public synchronized Rectangle getBounds () {
    return bounds;
  }

  public synchronized Point getOrigin () {
    Rectangle r= getBounds();
    return new Point(r.x, r.y);
  }

  public synchronized Dimension getSize () {
    Rectangle r= getBounds();
    return new Dimension(r.width, r.height);
  }

  public synchronized void setBounds (Rectangle r) {
    // An identical instance or an equal rectangle is a no-op, so the parent is not notified and
    // damage is not touched. The caller's rectangle is stored as is, not copied.
    if ((bounds == r) || (bounds != null && bounds.equals(r))) {
      return;
    }
    // Both old rectangles are captured before updateContentBounds replaces contentBounds, so the
    // parent and the subclass each see the content bounds before and after; the parent is told
    // first.
    Rectangle oldBounds = bounds;
    Rectangle oldContentBounds = contentBounds;
    bounds = r;
    updateContentBounds();
    parent.contentBoundsChanged(oldContentBounds, contentBounds);
    updateDamagedRegionFromBoundsChange(oldBounds, oldContentBounds, bounds, contentBounds);
  }
  
  public synchronized Rectangle getContentBounds () {
    return contentBounds;
  }
  
  public synchronized Point getContentOrigin () {
    Rectangle r = getContentBounds();
    return new Point(r.x, r.y);
  }

  public synchronized Dimension getContentSize () {
    Rectangle r = getContentBounds();
    return new Dimension(r.width, r.height);
  }
  
  protected void updateContentBounds () {
    if (bounds == null) {
      contentBounds = null;
      return;
    }
    // Example: bounds (10, 20, 100, 50) with insets top 2, left 3, bottom 4, right 5 gives content
    // bounds (13, 22, 92, 44).
    Insets i = border.insets();
    contentBounds = new Rectangle(
        bounds.x + i.left, bounds.y + i.top,
        bounds.width - i.left - i.right, bounds.height - i.top - i.bottom);
  }

  public synchronized Rectangle contentToCanvas (int x, int y, int width, int height) {
    // Only the content origin is added and the size is kept: with content at (13, 22), content
    // point (5, 5) becomes canvas (18, 27), and canvasToContent reverses this.
    return new Rectangle(x + contentBounds.x, y + contentBounds.y, width, height);
  }

  public synchronized Rectangle contentToCanvas (Rectangle r) {
    return contentToCanvas(r.x, r.y, r.width, r.height);
  }

  public synchronized Point contentToCanvas (int x, int y) {
    return new Point(x + contentBounds.x, y + contentBounds.y);
  }

  public synchronized Point contentToCanvas (Point p) {
    return contentToCanvas(p.x, p.y);
  }

  public synchronized Rectangle canvasToContent (int x, int y, int width, int height) {
    return new Rectangle(x - contentBounds.x, y - contentBounds.y, width, height);
  }

  public synchronized Rectangle canvasToContent (Rectangle r) {
    return canvasToContent(r.x, r.y, r.width, r.height);
  }

  public synchronized Point canvasToContent (int x, int y) {
    return new Point(x - contentBounds.x, y - contentBounds.y);
  }

  public synchronized Point canvasToContent (Point p) {
    return canvasToContent(p.x, p.y);
  }


  // Damage Repair handling
  
  protected abstract Rectangle getCanvasDamageLimit ();
  protected abstract Rectangle getContentDamageLimit ();

  protected abstract void updateDamagedRegionFromBoundsChange (Rectangle oldBounds, Rectangle oldContentBounds, Rectangle newBounds, Rectangle newContentBounds);
  
  public synchronized void damageCanvasRegion (Rectangle cr) {
    // Intersecting with the subclass limit keeps damage from extending past it.
    damagedRegion.add(getCanvasDamageLimit().intersection(cr));
  }

  public synchronized void damageContentRegion (Rectangle cr) {
    // The rectangle is moved into canvas coordinates before clipping, so the content limit is also
    // expressed in canvas coordinates.
    damagedRegion.add(getContentDamageLimit().intersection(contentToCanvas(cr)));
  }

  public synchronized void damageAll () {
    damageCanvasRegion(getBounds());
  }

  public synchronized void damageAllContents () {
    damageCanvasRegion(getContentBounds());
  }
  
  public synchronized void disableRepair () {
    // Calls nest: two disables need two enables before repairDamage acts, and damage keeps
    // collecting meanwhile.
    damageLevel++;
  }

  public synchronized void enableRepair () {
    // Surplus enable calls are ignored, so the count never drops below zero.
    if (damageLevel > 0) {
      damageLevel--;
    }
  }

  public synchronized void repairDamage () {
    // After a repair the region is invalidated so the same damage is not repaired again.
    if (damageLevel == 0 && damagedRegion.isValid()) {
      repairCanvasDamage(damagedRegion);
      damagedRegion.invalidate();
    }
  }

  protected abstract void repairCanvasDamage (Rectangle damageRegion);

  
  // Imaging and graphics support

  /**
   * This method is used by sub-classes to create offscreen images. It simply
   * delegates the work to its parent, hereby allowing the parent-child structure
   * to determine the appropriate image and/or graphics provider
   */
  public Image createImage (int width, int height) {
    OSIDisplaySystemParent parent = this.getParent();
    // Without a parent no image is made; callers get null and must handle it.
    if (parent == null) {
      return null;
    }
    return parent.createImage (width, height);
  }

  public boolean getPaintContentsUsingCanvasCoordinates () {
    return paintContentsUsingCanvasCoordinates;
  }

  public void setPaintContentsUsingCanvasCoordinates (boolean flag) {
    paintContentsUsingCanvasCoordinates = flag;
  }


  public Graphics getCanvasGraphics () {
    return getParent().getCanvasGraphics();
  }
  
  protected Graphics createContentGraphics (Graphics graphics) {
    if (graphics == null) {
      return null;
    }
    // The new graphics has its origin at the content origin and is clipped to the content size, so
    // content drawn at (0, 0) lands just inside the border.
    return graphics.create(contentBounds.x, contentBounds.y, contentBounds.width,
        contentBounds.height);
  }
  
  public boolean isOpaque () {
    return getParent().isOpaque();
  }

  public Color getBackground () {
    return getParent().getBackground();
  }
  
  // ////////////////////////////////////////////////////////////////////////////////////
  // Display/Repaint handling
  // ////////////////////////////////////////////////////////////////////////////////////

  public abstract void awtPaint (Graphics g);

  protected void paintBackground (Graphics g) {
    Color bc = getBackground();
    Rectangle clip = g.getClipRect();
    // Only an opaque display fills, and only the current clip, with the parent's background.
    if (isOpaque()) {
      g.setColor(bc);
      g.fillRect(clip.x, clip.y, clip.width, clip.height);
    }
  }
  
  protected void paintContents (Graphics g) {
    getParent().paintContents(g);
  }
  
  protected void paintChildren (Graphics g) {
    getParent().paintChildren(g);
  }
  
  public void paintOverlays (Graphics g) {
    getParent().paintOverlays(g);
  }

  protected void paintBorder (Graphics g) {
    // The border spans the full outer bounds in canvas coordinates, so it needs canvas graphics,
    // not content graphics.
    Rectangle r = getBounds();
    getBorder().display(g, r.x, r.y, r.width, r.height);
  }
  
  public abstract void scroll (int dx, int dy);

  // ////////////////////////////////////////////////////////////////////////////////////
  // Serialization support
  // ////////////////////////////////////////////////////////////////////////////////////

  private void readObject (ObjectInputStream ois) throws IOException, ClassNotFoundException {
    // Transient fields are skipped by defaultReadObject, and no field initializer runs here, so
    // damagedRegion would otherwise stay null.
    ois.defaultReadObject();
    damageLevel = 0;
    damagedRegion = new OSIDamagedRegion();
  }
}
