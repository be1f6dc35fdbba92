/*
 * Display system that keeps an offscreen image of the content area and copies it to the canvas, so
 * only damaged or newly exposed content is repainted. reshapeContentBuffer keeps the image the
 * size of the content area. awtPaint and repairCanvasDamage first refresh the damaged part of the
 * image through repairContentBuffer and then blit it with repairCanvas, which also draws children,
 * overlays and border straight onto the canvas. Scrolling shifts the existing pixels with copyArea
 * and repaints only the exposed strips.
 */
package com.sydalor.base.draw;

import com.sydalor.java.osi.OSIToolkit;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

public class OSIScrolledDisplaySystem extends OSIGraphicsDisplaySystem {
  /**
   * Image in content coordinates; null while the content area is empty or no image could be made.
   */
  protected transient Image
      contentBuffer;
  /**
   * Buffer size, compared with the current content size to skip reallocation when nothing changed.
   */
  protected transient int
      contentBufferWidth, contentBufferHeight;

  protected Rectangle getCanvasDamageLimit() {
    return getBounds();
  }

  protected Rectangle getContentDamageLimit() {
    return getContentBounds();
  }

  // /////////////////////////////////////////////////////////////////////////
  // Content buffer allocation handling
  // /////////////////////////////////////////////////////////////////////////

  protected void reshapeContentBuffer() {
    Dimension size = getContentSize();
    if (contentBufferWidth == size.width && contentBufferHeight == size.height) {
      return;
    }
    Image newImage;
    // An empty content area skips createImage and is treated like a failed allocation.
    if (size.width < 1 || size.height < 1) {
      newImage = null;
    } else {
      newImage = createImage(size.width, size.height);
    }
    // Any existing buffer is dropped and its size zeroed, so a later call tries again.
    if (newImage == null) {
      if (contentBuffer != null) {
        contentBuffer.flush();
        contentBuffer = null;
        contentBufferWidth = 0;
        contentBufferHeight = 0;
      }
      return;
    }
    int oldWidth = contentBufferWidth;
    int oldHeight = contentBufferHeight;
    contentBufferWidth = size.width;
    contentBufferHeight = size.height;
    // Old pixels are copied to the top-left of the new image and only the newly exposed strips are
    // repainted. Example: 100x50 growing to 120x60 repaints (0, 50, 120, 10) and (100, 0, 20, 60).
    // Shrinking repaints nothing.
    if (contentBuffer != null) {
      Graphics g = OSIToolkit.createOSIGraphics(newImage.getGraphics());
      g.clipRect(0, 0, contentBufferWidth, contentBufferHeight);
      g.drawImage(contentBuffer, 0, 0, null);
      g.dispose();
      contentBuffer.flush();
      contentBuffer = newImage;
      if (contentBufferHeight > oldHeight) {
        repairContentBuffer(0, oldHeight, contentBufferWidth, contentBufferHeight - oldHeight);
      }
      if (contentBufferWidth > oldWidth) {
        repairContentBuffer(oldWidth, 0, contentBufferWidth - oldWidth, contentBufferHeight);
      }
    } else {
      // A first buffer has no pixels to keep, so all of it is painted.
      contentBuffer = newImage;
      repairContentBuffer(0, 0, contentBufferWidth, contentBufferHeight);
    }
  }

  // /////////////////////////////////////////////////////////////////////////
  // Content buffer repair handling
  // /////////////////////////////////////////////////////////////////////////

  protected void repairContentBuffer(int x, int y, int width, int height) {
    // Arguments are buffer pixels, i.e. content coordinates.
    if (contentBuffer == null) {
      return;
    }
    Graphics g = OSIToolkit.createOSIGraphics(contentBuffer.getGraphics());
    g.clipRect(x, y, width, height);
    try {
      // The background fills the clip in buffer coordinates before the optional translation; the
      // translation by minus the content origin places contents drawn in canvas coordinates on the
      // right buffer pixels.
      paintBackground(g);
      if (this.paintContentsUsingCanvasCoordinates) {
        g.translate(-contentBounds.x, -contentBounds.y);
      }
      paintContents(g);
    } finally {
      g.dispose();
    }
  }

  protected void repairContentBuffer(Rectangle cr) {
    repairContentBuffer(cr.x, cr.y, cr.width, cr.height);
  }

  // /////////////////////////////////////////////////////////////////////////
  // Content buffer scroll handling
  // /////////////////////////////////////////////////////////////////////////

  protected void scrollContentBuffer(int dx, int dy) {

    if (contentBuffer == null || (dx == 0 && dy == 0)) {
      return;
    }

    Graphics g = OSIToolkit.createOSIGraphics(contentBuffer.getGraphics());
    g.clipRect(0, 0, contentBufferWidth, contentBufferHeight);
    // Pixels move opposite to the scroll: a positive dy exposes a strip at the bottom, a negative
    // dy a strip at the top.
    g.copyArea(0, 0, contentBufferWidth, contentBufferHeight, -dx, -dy);
    // repairY and repairH restrict the side strip to rows the horizontal strip did not cover.
    // Example: height 100, dy 10, dx -5 repaints rows 90 to 99 across the buffer, then columns 0
    // to 4 of rows 0 to 89.
    int repairY = 0, repairH = contentBufferHeight;
    if (dy > 0) {
      repairY = 0;
      repairH = contentBufferHeight - dy;
      repairContentBuffer(0, contentBufferHeight - dy, contentBufferWidth, dy);
    } else if (dy < 0) {
      repairY = -dy;
      repairH = contentBufferHeight + dy;
      repairContentBuffer(0, 0, contentBufferWidth, -dy);
    }
    if (dx > 0) {
      repairContentBuffer(contentBufferWidth - dx, repairY, dx, repairH);
    } else if (dx < 0) {
      repairContentBuffer(0, repairY, -dx, repairH);
    }
  }

  // /////////////////////////////////////////////////////////////////////////
  // Canvas repair handling
  // /////////////////////////////////////////////////////////////////////////

  protected void repairCanvas(int x, int y, int width, int height) {
    if (contentBuffer == null) {
      return;
    }
    Graphics graphics = getCanvasGraphics();
    if (graphics == null) {
      return;
    }
    // The clip is in canvas coordinates; the whole buffer is drawn at the content origin and the
    // clip limits what changes.
    graphics.clipRect(x, y, width, height);
    graphics.drawImage(contentBuffer, contentBounds.x, contentBounds.y, null);
    // With canvas coordinates in use the same graphics object is shared, so only graphics is
    // disposed.
    Graphics contentGraphics = this.paintContentsUsingCanvasCoordinates ? graphics
        : createContentGraphics(graphics);
    try {
      paintChildren(graphics);
      paintOverlays(contentGraphics);
      paintBorder(graphics);
    } finally {
      if (!this.paintContentsUsingCanvasCoordinates) {
        contentGraphics.dispose();
      }
      graphics.dispose();
    }
  }

  protected void repairCanvas(Rectangle cr) {
    repairCanvas(cr.x, cr.y, cr.width, cr.height);
  }

  // /////////////////////////////////////////////////////////////////////////
  // Config handling
  // /////////////////////////////////////////////////////////////////////////

  protected void updateDamagedRegionFromBoundsChange(Rectangle oldBounds,
      Rectangle oldContentBounds, Rectangle newBounds, Rectangle newContentBounds) {
    // The buffer is first resized to the new content size, repainting exposed parts, and then
    // pending damage is clipped to the new bounds.
    reshapeContentBuffer();
    damagedRegion.intersect(newBounds);
  }

  // /////////////////////////////////////////////////////////////////////////
  // Damage repair handling
  // /////////////////////////////////////////////////////////////////////////

  protected void repairCanvasDamage(Rectangle damageRegion) {
    // A buffer that could not be made before the canvas had a peer is made now.
    reshapeContentBuffer();
    if (contentBuffer == null) {
      return;
    }
    // Damage is in canvas coordinates while the buffer is in content coordinates, so only the
    // buffer refresh needs the conversion.
    repairContentBuffer(canvasToContent(damageRegion));
    repairCanvas(damageRegion);
  }

  // /////////////////////////////////////////////////////////////////////////
  // Display handling
  // /////////////////////////////////////////////////////////////////////////

  public synchronized void awtPaint(Graphics g) {
    reshapeContentBuffer();
    if (contentBuffer == null) {
      return;
    }
    // The clip is widened to cover pending damage, so one blit shows both the requested area and
    // the repaired area; the damage is cleared here regardless of the disable count.
    Rectangle clip = g.getClipRect();
    if (damagedRegion.isValid()) {
      repairContentBuffer(canvasToContent(damagedRegion));
      clip.add(damagedRegion);
      damagedRegion.invalidate();
    }
    repairCanvas(clip);
  }

  // /////////////////////////////////////////////////////////////////////////
  // Scrolling support
  // /////////////////////////////////////////////////////////////////////////

  public synchronized void scroll(int dx, int dy) {
    if (dx == 0 && dy == 0) {
      return;
    }
    // Pending damage moves with the content, so damage at y 50 after a dy of 10 lies at y 40; it
    // is then clipped back to the canvas limit.
    damagedRegion.translate(-dx, -dy);
    damagedRegion.intersect(getCanvasDamageLimit());
    scrollContentBuffer(dx, dy);
    // Every visible content pixel moved, so the whole content area is blitted.
    repairCanvas(contentBounds);
  }
}
