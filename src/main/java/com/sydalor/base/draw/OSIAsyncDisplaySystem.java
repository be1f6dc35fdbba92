package com.sydalor.base.draw;

import java.awt.Graphics;
import java.awt.Rectangle;

/** 
 * A display system that carves out the
 * biggest possible repaint region for each region of damage,
 * and also allows asynch scrolling. This makes it very convenient
 * for building simple autonomous animations.
 *
 * Note that since an OSIAsyncDisplaySystem may scroll, it must reset
 * the canvas damage region each time an async scroll bounds change occurs.
 * If you don't care about re-setting the canvas damage region,
 * you can slightly simplify implementations of OSIAsyncDisplaySystem subclasses
 * by doing all graphics transforms in their paintContents methods
 * instead of using canvas coordinates. However in either case,
 * damage regions must be described with respect
 * to the DisplaySystem's canvas coordinates.
 *
 * Note: this class IS MISNAMED. It is best thought of as somehow
 * combining synch and asynch graphics behavior.
 *
 * See OSISimpleDisplaySystem for a general overview of DisplaySystem support.
 *
 * @see OSIDisplaySystem
 * @see OSISimpleDisplaySystem
 * @see OSIBufferedDisplaySystem
 **/

public class OSIAsyncDisplaySystem extends OSIGraphicsDisplaySystem
{
  /** 
   * Override of OSIDisplaySystem.getCanvasDamageLimit
   **/

  protected Rectangle getCanvasDamageLimit()
    {
      // The limit is in canvas coordinates because damage regions are always described in canvas
      // coordinates, even after a scroll.
      return( getBounds() ); // use canvas coords, not content coords
    }

  /** 
   * Override of OSIDisplaySystem.getContentDamageLimit
   **/

  protected Rectangle getContentDamageLimit()
    {
      return ( getContentBounds() );
    }

  /** 
   * Override of OSIDisplaySystem.updateDamagedRegionFromBoundsChange
   **/

  protected void updateDamagedRegionFromBoundsChange(Rectangle oldBounds,
                                                     Rectangle oldContentBounds,
                                                     Rectangle newBounds,
                                                     Rectangle newContentBounds)
    {
      // Pending damage is dropped and the whole new area is marked.
      damagedRegion.invalidate();
      damagedRegion.add(newBounds);
    }

  /** 
   * Override of OSIDisplaySystem.repaintCanvas
   **/

  protected void repaintCanvas(long msec, int x, int y, int w, int h)
    {
      // Repaint requests are passed straight to the parent, so this class never paints
      // synchronously on its own.
      getParent().repaintCanvas(msec, x, y, w, h);
    }

  /** 
   * Override of DisplaySystem.paint from OSIDisplaySystem
   **/

  protected void paint(Graphics g)
    {
      /*
         To make things look as uniform as possible
         within subclass implementations of paintContents(),
         we will make sure that paintContents gets a graphics context
         normalized to content-coordinates, which may be either
         the same graphics context that we are called with, or
         a new one.
      */

      // Paint background first using canvas coordinates
      paintBackground(g);

      // Normalize the graphics coords for paintContents
      Graphics gc = (paintContentsUsingCanvasCoordinates)? g : 
        createContentGraphics(g);
      // The try/finally makes sure a content graphics context created above is disposed even if a
      // paint step throws.
      try
        {
          // paint the contents using content coords
          paintContents(gc);
          // Paint the children using canvas coords
          paintChildren(g);
          // Paint the overlays using content coords
          paintOverlays(gc);
        }
      finally
        {
          // Only the context created by createContentGraphics is disposed; the caller's g is never
          // disposed here.
          if (! paintContentsUsingCanvasCoordinates) gc.dispose();
        }

      // Paint border last using canvas coordinates
      paintBorder(g);
    }

  /** 
   * Override of DisplaySystem.repairCanvasDamage
   **/

  protected void repairCanvasDamage(Rectangle damaged)
    {
      // A zero delay asks the parent to repaint the damaged area as soon as it can.
      repaintCanvas(0, damaged.x, damaged.y, damaged.width, damaged.height);
    }

  /** 
   * Override of DisplaySystem.awtPaint
   **/

  public synchronized void awtPaint(Graphics g)
    {
      paint(g);
    }

  /** 
   * Override of DisplaySystem.scroll
   * Signal the content area to be damaged
   **/

  public synchronized void scroll(int dx, int dy)
    {
      // A zero scroll in both directions changes nothing, so no damage is recorded.
      if (dx != 0 || dy != 0)
        {
          // The whole content area is damaged because scrolling moves every pixel in it.
          damageCanvasRegion(getContentBounds());
        }
    }

}
