/*
 * Display system without a buffer: each repair repaints background, contents, children, overlays
 * and border straight onto the canvas graphics, clipped to the damage. awtPaint and scroll only
 * add damage, and repairDamage paints it unless repair is disabled.
 */
package com.sydalor.base.draw;

import java.awt.Graphics;
import java.awt.Rectangle;

public class OSISimpleDisplaySystem extends OSIGraphicsDisplaySystem {
  protected Rectangle getCanvasDamageLimit() {
    return getBounds();
  }

  protected Rectangle getContentDamageLimit() {
    return getContentBounds();
  }

  protected void updateDamagedRegionFromBoundsChange(Rectangle oldBounds,
      Rectangle oldContentBounds, Rectangle newBounds, Rectangle newContentBounds) {
    // Any bounds change discards the old damage and damages the whole new outer area.
    damagedRegion.invalidate();
    damagedRegion.add(newBounds);
  }

  protected void paint(Graphics g) {
    paintBackground(g);
    // Contents and overlays share one content graphics; children and border use the canvas
    // graphics, and the border is painted last so it sits on top.
    Graphics contentGraphics = this.paintContentsUsingCanvasCoordinates ? g
        : createContentGraphics(g);
    try {
      paintContents(contentGraphics);
      paintChildren(g);
      paintOverlays(contentGraphics);
    } finally {
      if (!this.paintContentsUsingCanvasCoordinates) {
        contentGraphics.dispose();
      }
    }
    paintBorder(g);
  }

  protected void repairCanvasDamage(Rectangle damageRegion) {
    Graphics g = getCanvasGraphics();
    if (g == null) {
      return;
    }
    g.clipRect(damageRegion.x, damageRegion.y, damageRegion.width, damageRegion.height);
    try {
      paint(g);
    } finally {
      g.dispose();
    }
  }

  public synchronized void awtPaint(Graphics g) {
    damageCanvasRegion(g.getClipRect());
    repairDamage();
  }

  public synchronized void scroll(int dx, int dy) {
    if (dx == 0 && dy == 0) {
      return;
    }
    damageCanvasRegion(getContentBounds());
  }
}
